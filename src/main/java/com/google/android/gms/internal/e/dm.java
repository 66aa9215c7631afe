/*
 * Message with a string zzg, a string list zzi, a flag zzh, a private int zzf read through f(),
 * and a bit mask zze tested by d() and e(); zza is the default instance returned by c().
 */
package com.google.android.gms.internal.e;

public final class dm extends ii<dm, di> implements jo {
    static final dm zza = new dm();
    public int zze;
    private int zzf;
    public boolean zzh;
    public String zzg = "";
    public iq<String> zzi = jw.d();

    static {
        ii.a(dm.class, zza);
    }

    private dm() {
    }

    public static dm c() {
        return zza;
    }

    public final int a() {
        return zzi.size();
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", dk.a, "", "", ""});
            case 3:
                return new dm();
            case 4:
                return new di((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final boolean d() {
        return (zze & 2) != 0;
    }

    public final boolean e() {
        return (zze & 1) != 0;
    }

    /**
     * As in df.h(): a zero from dl.a(zzf) is reported as 1, and any other value is returned
     * unchanged.
     */
    public final int f() {
        int value = dl.a(zzf);
        return value == 0 ? 1 : value;
    }
}
