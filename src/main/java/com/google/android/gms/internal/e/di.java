/*
 * Builder for dm with no setters of its own, started from dm.zza.
 */
package com.google.android.gms.internal.e;

public final class di extends if_<dm, di> implements jo {
    private di() {
        super(dm.zza);
    }

    di(byte b) {
        this();
    }
}
