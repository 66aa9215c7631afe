// Stand-in for the Google SDK's control-flow evaluator: a(scope, value) unwraps a return value and
// gives anything else as it is.
package com.google.android.gms.internal.e;

final class y {
    q a(eo scope, q value) {
        return value instanceof r ? ((r) value).a : value;
    }
}
