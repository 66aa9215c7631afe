/*
 * Builder over a cw message: it reports the sizes of the zzg and zzh lists, reads their entries by
 * index, and replaces entries with values built by dg and cx builders. Each setter runs C() and
 * clears the inherited flag b first when that flag is set; getters read super.a directly without
 * that step.
 */
package com.google.android.gms.internal.e;

public final class cv extends if_<cw, cv> implements jo {
    private cv() {
        super(cw.zza);
    }

    public final int a() {
        return ((cw) super.a).zzh.size();
    }

    public final cv a(int i, cx predicateBuilder) {
        if (super.b) {
            C();
            super.b = false;
        }
        cw.access$2500((cw) super.a, i, (cy) predicateBuilder.z());
        return this;
    }

    public final cv a(int i, dg tagBuilder) {
        if (super.b) {
            C();
            super.b = false;
        }
        cw.access$2600((cw) super.a, i, (dh) tagBuilder.z());
        return this;
    }

    public final cy a(int i) {
        return ((cw) super.a).zzh.get(i);
    }

    public final int b() {
        return ((cw) super.a).zzg.size();
    }

    public final dh b(int i) {
        return ((cw) super.a).zzg.get(i);
    }

    cv(byte b) {
        this();
    }
}
