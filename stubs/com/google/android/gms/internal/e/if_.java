// Stand-in for the Google SDK's message builder: a is the message being built, b tells that it was
// handed out by z(), so C() copies it before the next change.
package com.google.android.gms.internal.e;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

abstract class if_<M extends ii<M, B>, B extends if_<M, B>> {
    M a;
    boolean b;

    @SuppressWarnings("unchecked")
    if_(M defaultInstance) {
        this.a = (M) defaultInstance.a(4);
    }

    @SuppressWarnings("unchecked")
    final void C() {
        M copy = (M) a.a(4);
        try {
            for (Field field : a.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(a));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        a = copy;
    }

    final M z() {
        b = true;
        return a;
    }
}
