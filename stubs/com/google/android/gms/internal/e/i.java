// Stand-in for the Google SDK's script number value.
package com.google.android.gms.internal.e;

final class i implements q {
    final Double a;

    i(Double value) {
        this.a = value;
    }
}
