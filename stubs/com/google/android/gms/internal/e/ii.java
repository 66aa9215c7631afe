// Stand-in for the Google SDK's generated message base. a(int) is the message's own dispatch:
// 1 initialized, 3 its description, 4 a new message, 5 a new builder, 6 the default message.
package com.google.android.gms.internal.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

abstract class ii<M extends ii<M, B>, B extends if_<M, B>> {
    private static final Map<Class<?>, ii<?, ?>> DEFAULTS = new ConcurrentHashMap<>();

    static <T extends ii<?, ?>> void a(Class<T> type, T defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    static <E> iq<E> a(iq<E> list) {
        return new jw<>(list, true);
    }

    /** The message's description: its default instance, its info string and its field objects. */
    static Object a(Object defaultInstance, String info, Object[] objects) {
        // The SDK returns an info object here, not an array.
        return new Object[]{defaultInstance, info, objects};
    }

    protected abstract Object a(int method);

    @SuppressWarnings("unchecked")
    final B m() {
        return (B) a(5);
    }
}
