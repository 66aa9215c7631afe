// Stand-in for the Google SDK's statement evaluator: a(statement) gives the statement's value.
package com.google.android.gms.internal.e;

final class gn {
    static q a(fh statement) {
        return statement.value;
    }
}
