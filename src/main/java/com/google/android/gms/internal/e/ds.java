/*
 * Builder for dt with no setters of its own, started from dt.zza.
 */
package com.google.android.gms.internal.e;

public final class ds extends if_<dt, ds> implements jo {
    private ds() {
        super(dt.zza);
    }

    ds(byte b) {
        this();
    }
}
