/*
 * Message holding a string zzg, a list zzh of da, an optional df in zzj and a bit mask zze; cx
 * edits it through the static helpers, which also update zze, and zza is the static default
 * instance.
 */
package com.google.android.gms.internal.e;

public final class cy extends ii<cy, cx> implements jo {
    static final cy zza = new cy();
    public int zze;
    public int zzf;
    private boolean zzi;
    private df zzj;
    public boolean zzk;
    public boolean zzl;
    public boolean zzm;
    public String zzg = "";
    public iq<da> zzh = jw.d();

    static {
        ii.a(cy.class, zza);
    }

    private cy() {
    }

    static void access$2200(cy message, int i, da value) {
        value.getClass();
        iq<da> list = message.zzh;
        if (!list.c()) {
            message.zzh = ii.a(list);
        }
        message.zzh.set(i, value);
    }

    /**
     * Sets bit 2 of zze together with zzg; f() and e() test bits 1 and 8, which no helper here
     * sets.
     */
    static void access$2500(cy message, String value) {
        message.zze |= 2;
        message.zzg = value;
    }

    public static cx b() {
        return (cx) zza.m();
    }

    public final int a() {
        return zzh.size();
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", "", "", da.class, "", "", "", "", ""});
            case 3:
                return new cy();
            case 4:
                return new cx((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    /**
     * Never returns null: when zzj is unset, df's default instance from df.b() is returned
     * instead.
     */
    public final df d() {
        return zzj == null ? df.b() : zzj;
    }

    public final boolean e() {
        return (zze & 8) != 0;
    }

    public final boolean f() {
        return (zze & 1) != 0;
    }
}
