/*
 * Builder for da whose one setter, a(String), stores da.zzi and sets bit 8 of zze, after running
 * C() when flag b is set.
 */
package com.google.android.gms.internal.e;

public final class cz extends if_<da, cz> implements jo {
    private cz() {
        super(da.zza);
    }

    public final cz a(String str) {
        if (super.b) {
            C();
            super.b = false;
        }
        da.access$2500((da) super.a, str);
        return this;
    }

    cz(byte b) {
        this();
    }
}
