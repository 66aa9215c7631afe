// Stand-in for the Google SDK's message list: an ArrayList; d() is the shared empty list, which
// may not be changed, so callers copy it first.
package com.google.android.gms.internal.e;

import java.util.ArrayList;
import java.util.Collection;

final class jw<E> extends ArrayList<E> implements iq<E> {
    /**
     * Unlike the SDK's list, changes never throw.
     */
    private static final jw<Object> EMPTY = new jw<>(new ArrayList<>(), false);
    private final boolean modifiable;

    jw(Collection<E> items, boolean modifiable) {
        super(items);
        this.modifiable = modifiable;
    }

    @SuppressWarnings("unchecked")
    static <E> jw<E> d() {
        return (jw<E>) EMPTY;
    }

    @Override
    public boolean c() {
        return modifiable;
    }
}
