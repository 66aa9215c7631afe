/*
 * Builder for dh whose a(String) stores dh.zzg and sets bit 2 of zze, after running C() when flag
 * b is set.
 */
package com.google.android.gms.internal.e;

public final class dg extends if_<dh, dg> implements jo {
    private dg() {
        super(dh.zza);
    }

    public final dg a(String str) {
        if (super.b) {
            C();
            super.b = false;
        }
        dh.access$2200((dh) super.a, str);
        return this;
    }

    dg(byte b) {
        this();
    }
}
