/*
 * Message with three strings, a flag zzg, a private int zzf read through h(), and a bit mask zze
 * tested by five methods; zza is the default instance that b() returns and that other messages
 * fall back to.
 */
package com.google.android.gms.internal.e;

public final class df extends ii<df, db> implements jo {
    static final df zza = new df();
    private int zze;
    private int zzf;
    public boolean zzg;
    public String zzh = "";
    public String zzi = "";
    public String zzj = "";

    static {
        ii.a(df.class, zza);
    }

    private df() {
    }

    public static df b() {
        return zza;
    }

    protected final Object a(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return a(zza, "", new Object[]{"", "", dd.a, "", "", "", ""});
            case 3:
                return new df();
            case 4:
                return new db((byte) 0);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    /**
     * Maps zzf through de.a and turns 0 into 1, so a zero from de.a yields 1 and any other value
     * passes through unchanged.
     */
    public final int h() {
        int value = de.a(this.zzf);
        return value == 0 ? 1 : value;
    }

    /**
     * Bits by method: c() tests 1, e() 2, d() 4, g() 8 and f() 16; the method letters do not
     * follow bit order.
     */
    public final boolean c() {
        return (this.zze & 1) != 0;
    }

    public final boolean e() {
        return (this.zze & 2) != 0;
    }

    public final boolean d() {
        return (this.zze & 4) != 0;
    }

    public final boolean f() {
        return (this.zze & 16) != 0;
    }

    public final boolean g() {
        return (this.zze & 8) != 0;
    }
}
