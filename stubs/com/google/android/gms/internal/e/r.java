// Stand-in for the Google SDK's script value that carries a return out of a statement list.
package com.google.android.gms.internal.e;

final class r implements q {
    final q a;

    r(q value) {
        this.a = value;
    }
}
