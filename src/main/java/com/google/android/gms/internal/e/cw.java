/*
 * Message holding a list zzg of dh, a list zzh of cy and a bit mask zze; zza is the static default
 * instance, passed to ii.a together with the class when the class loads.
 */
package com.google.android.gms.internal.e;

public final class cw extends ii<cw, cv> implements jo {
    static final cw zza = new cw();
    private int zze;
    public int zzf;
    private boolean zzi;
    private boolean zzj;
    public iq<dh> zzg = jw.d();
    public iq<cy> zzh = jw.d();

    static {
        ii.a(cw.class, zza);
    }

    private cw() {
    }

    /**
     * A null value fails at getClass() with a NullPointerException; when list.c() is false, zzh is
     * first replaced by ii.a(list), and then index i is overwritten rather than inserted.
     */
    static void access$2500(cw message, int i, cy value) {
        value.getClass();
        iq<cy> list = message.zzh;
        if (!list.c()) {
            message.zzh = ii.a(list);
        }
        message.zzh.set(i, value);
    }

    static void access$2600(cw message, int i, dh value) {
        value.getClass();
        iq<dh> list = message.zzg;
        if (!list.c()) {
            message.zzg = ii.a(list);
        }
        message.zzg.set(i, value);
    }

    /**
     * Dispatches on i - 1: a(1) gives byte 1, a(4) a new cw, a(5) a new cv, a(6) zza, and unlisted
     * values such as a(2) give null.
     */
    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", "", dh.class, "", cy.class, "", ""});
            case 3:
                return new cw();
            case 4:
                return new cv((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public final boolean b() {
        return (this.zze & 1) != 0;
    }
}
