/*
 * Message holding a string zzg, a long zzf, lists of dt, dp, cw and fc, a flag zzm and a bit mask
 * zze; dq edits zzj and zzk through the static helpers, and zza is the default instance returned
 * by d().
 */
package com.google.android.gms.internal.e;

public final class dr extends ii<dr, dq> implements jo {
    static final dr zza = new dr();
    public int zze;
    public long zzf;
    private int zzh;
    public boolean zzm;
    public String zzg = "";
    public iq<dt> zzi = jw.d();
    iq<dp> zzj = jw.d();
    iq<cw> zzk = jw.d();
    private String zzl = "";
    public iq<fc> zzn = jw.d();

    static {
        ii.a(dr.class, zza);
    }

    private dr() {
    }

    /**
     * Replaces zzk with a fresh jw.d() list instead of clearing it in place, so list objects taken
     * from it earlier keep their elements.
     */
    static void access$2200(dr message) {
        message.zzk = jw.d();
    }

    /**
     * Like the other indexed setters: a null value is rejected by getClass(), zzj is replaced by
     * ii.a(list) when list.c() is false, and then index i is overwritten.
     */
    static void access$2500(dr message, int i, dp value) {
        value.getClass();
        iq<dp> list = message.zzj;
        if (!list.c()) {
            message.zzj = ii.a(list);
        }
        message.zzj.set(i, value);
    }

    public static dq b() {
        return (dq) zza.m();
    }

    public static dr d() {
        return zza;
    }

    public final int a() {
        return zzn.size();
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", "", "", "", dt.class, "", dp.class, "", cw.class, "", "", "", fc.class});
            case 3:
                return new dr();
            case 4:
                return new dq((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final boolean e() {
        return (zze & 1) != 0;
    }
}
