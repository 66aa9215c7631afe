// Stand-in for the Google SDK's script statement: the value that it evaluates to.
package com.google.android.gms.internal.e;

final class fh {
    final q value;

    fh(q value) {
        this.value = value;
    }
}
