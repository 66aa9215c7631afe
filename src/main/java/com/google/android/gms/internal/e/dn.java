/*
 * Builder for dp that reads zzi, zzf, zzg and zzh through a() to d() and sets zzf through
 * a(String), which also sets bit 1 of zze; e() tests bit 8, which no code here sets. Getters read
 * super.a without the C() step.
 */
package com.google.android.gms.internal.e;

public final class dn extends if_<dp, dn> implements jo {
    private dn() {
        super(dp.zza);
    }

    public final int a() {
        return ((dp) super.a).zzi;
    }

    public final dn a(String str) {
        if (super.b) {
            C();
            super.b = false;
        }
        dp.access$2500((dp) super.a, str);
        return this;
    }

    public final String b() {
        return ((dp) super.a).zzf;
    }

    public final boolean c() {
        return ((dp) super.a).zzg;
    }

    public final boolean d() {
        return ((dp) super.a).zzh;
    }

    public final boolean e() {
        return (((dp) super.a).zze & 8) != 0;
    }

    dn(byte b) {
        this();
    }
}
