// Stand-in for the Google SDK's precondition helper: a(T) returns its argument and refuses null.
package com.google.android.gms.common.internal;

public final class i {
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
