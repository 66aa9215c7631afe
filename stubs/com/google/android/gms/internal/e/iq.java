// Stand-in for the Google SDK's message list: c() tells whether it may be changed.
package com.google.android.gms.internal.e;

import java.util.List;

interface iq<E> extends List<E> {
    boolean c();
}
