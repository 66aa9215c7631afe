// Stand-in for the Google SDK's script string value.
package com.google.android.gms.internal.e;

final class u implements q {
    final String a;

    u(String value) {
        this.a = value;
    }
}
