/*
 * Message holding an optional dm in zzf, an optional df in zzg, a flag zzh, a string zzi and a bit
 * mask zze; zza is the default instance returned by b(), and cz sets zzi through access$2500.
 */
package com.google.android.gms.internal.e;

public final class da extends ii<da, cz> implements jo {
    static final da zza = new da();
    public int zze;
    private dm zzf;
    private df zzg;
    public boolean zzh;
    public String zzi = "";

    static {
        ii.a(da.class, zza);
    }

    private da() {
    }

    /**
     * Sets bit 8 of zze together with zzi; the testers e(), f() and g() check bits 4, 2 and 1.
     */
    static void access$2500(da message, String value) {
        message.zze |= 8;
        message.zzi = value;
    }

    public static da b() {
        return zza;
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new da();
            case 4:
                return new cz((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    /**
     * c() and d() never return null: when their fields are unset they fall back to df.b() and
     * dm.c(), each of which returns its default instance.
     */
    public final df c() {
        return zzg == null ? df.b() : zzg;
    }

    public final dm d() {
        return zzf == null ? dm.c() : zzf;
    }

    public final boolean e() {
        return (zze & 4) != 0;
    }

    public final boolean f() {
        return (zze & 2) != 0;
    }

    public final boolean g() {
        return (zze & 1) != 0;
    }
}
