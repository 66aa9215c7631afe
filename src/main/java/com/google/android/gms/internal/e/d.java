/*
 * Iterator that yields every element of a first, each cast to Integer and turned into its decimal
 * string, then every element of b cast to String, wrapping each string in a new u. For example, a
 * yielding 7 and b yielding "x" gives u("7") then u("x"); once both are exhausted, next() throws
 * NoSuchElementException.
 */
package com.google.android.gms.internal.e;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class d implements Iterator {
    final Iterator a;
    final Iterator b;

    d(Iterator first, Iterator second) {
        this.a = first;
        this.b = second;
    }

    public final boolean hasNext() {
        if (this.a.hasNext()) {
            return true;
        }
        return this.b.hasNext();
    }

    public final Object next() {
        u element;
        if (this.a.hasNext()) {
            element = new u(((Integer) this.a.next()).toString());
        } else if (this.b.hasNext()) {
            element = new u((String) this.b.next());
        } else {
            throw new NoSuchElementException();
        }
        return element;
    }
}
