/*
 * Singleton that accepts a number exactly when dl.a(number) is nonzero; dm includes a in the array
 * it builds for a(3).
 */
package com.google.android.gms.internal.e;

final class dk implements in {
    static final in a = new dk();

    private dk() {
    }

    public final boolean a(int number) {
        return dl.a(number) != 0;
    }
}
