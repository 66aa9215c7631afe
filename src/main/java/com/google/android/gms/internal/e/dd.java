/*
 * Singleton that accepts a number exactly when de.a(number) is nonzero; df includes a in the array
 * it builds for a(3).
 */
package com.google.android.gms.internal.e;

final class dd implements in {
    static final in a = new dd();

    private dd() {
    }

    public final boolean a(int number) {
        return de.a(number) != 0;
    }
}
