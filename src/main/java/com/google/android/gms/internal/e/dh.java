/*
 * Message with a string zzg, an optional da in zzh, several flags and ints, and a bit mask zze; dg
 * edits zzg through access$2200, and zza is the static default instance.
 */
package com.google.android.gms.internal.e;

public final class dh extends ii<dh, dg> implements jo {
    static final dh zza = new dh();
    public int zze;
    public int zzf;
    private da zzh;
    public boolean zzi;
    public boolean zzj;
    public boolean zzk;
    public String zzg = "";

    static {
        ii.a(dh.class, zza);
    }

    private dh() {
    }

    static void access$2200(dh message, String value) {
        message.zze |= 2;
        message.zzg = value;
    }

    /**
     * Returns a dg obtained from m() on the default instance, cast to dg.
     */
    public static dg b() {
        return (dg) zza.m();
    }

    /**
     * Never null: when zzh is unset, da.b(), da's default instance, is returned instead.
     */
    public final da a() {
        return zzh == null ? da.b() : zzh;
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new dh();
            case 4:
                return new dg((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final boolean d() {
        return (zze & 1) != 0;
    }
}
