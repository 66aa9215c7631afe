// Stand-in for the Google SDK's object wrapper: a(Object) wraps an object to hand it across.
package com.google.android.gms.b;

public final class b_2 {
    public final Object wrapped;

    private b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static b_2 a(Object object) {
        return new b_2(object);
    }
}
