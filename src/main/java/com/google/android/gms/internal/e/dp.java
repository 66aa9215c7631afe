/*
 * Message whose package-private fields zzf, zzg, zzh, zzi and bit mask zze are read directly by
 * its builder dn; zza is the static default instance.
 */
package com.google.android.gms.internal.e;

public final class dp extends ii<dp, dn> implements jo {
    static final dp zza = new dp();
    int zze;
    int zzi;
    String zzf = "";
    boolean zzg;
    boolean zzh;

    static {
        ii.a(dp.class, zza);
    }

    private dp() {
    }

    /**
     * A null value fails at getClass() with a NullPointerException before anything changes;
     * otherwise bit 1 of zze is set together with zzf.
     */
    static void access$2500(dp message, String value) {
        value.getClass();
        message.zze |= 1;
        message.zzf = value;
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new dp();
            case 4:
                return new dn((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }
}
