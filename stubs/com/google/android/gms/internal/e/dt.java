// Stand-in for one of the Google SDK's messages, with no fields of its own.
package com.google.android.gms.internal.e;

public final class dt extends ii<dt, ds> implements jo {
    static final dt zza = new dt();

    static {
        ii.a(dt.class, zza);
    }

    private dt() {
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[0]);
            case 3:
                return new dt();
            case 4:
                return new ds((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }
}
