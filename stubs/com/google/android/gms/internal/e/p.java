// Stand-in for the Google SDK's script value that carries a break or continue out of a statement.
package com.google.android.gms.internal.e;

final class p implements q {
    final String a;

    p(String kind) {
        this.a = kind;
    }
}
