/*
 * Builder for cy: it counts and reads zzh entries, replaces one by index with a da, and sets zzg
 * through a(String), which also sets bit 2 of zze. Each setter runs C() and clears flag b first
 * when b is set; getters read super.a directly.
 */
package com.google.android.gms.internal.e;

public final class cx extends if_<cy, cx> implements jo {
    private cx() {
        super(cy.zza);
    }

    public final int a() {
        return ((cy) super.a).a();
    }

    public final cx a(int i, da argument) {
        if (super.b) {
            C();
            super.b = false;
        }
        cy.access$2200((cy) super.a, i, argument);
        return this;
    }

    public final cx a(String str) {
        if (super.b) {
            C();
            super.b = false;
        }
        cy.access$2500((cy) super.a, str);
        return this;
    }

    public final da a(int i) {
        return ((cy) super.a).zzh.get(i);
    }

    public final String b() {
        return ((cy) super.a).zzg;
    }

    cx(byte b) {
        this();
    }
}
