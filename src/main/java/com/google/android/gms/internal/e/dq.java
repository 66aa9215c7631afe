/*
 * Builder for dr: it counts and reads the dp entries in zzj, replaces one with the value built by
 * a dn, clears zzk and exposes it read-only. Mutators run C() and clear flag b first when b is
 * set.
 */
package com.google.android.gms.internal.e;

import java.util.Collections;
import java.util.List;

public final class dq extends if_<dr, dq> implements jo {
    private dq() {
        super(dr.zza);
    }

    public final int a() {
        return ((dr) super.a).zzj.size();
    }

    public final dp a(int i) {
        return ((dr) super.a).zzj.get(i);
    }

    public final dq a(int i, dn settingBuilder) {
        if (super.b) {
            C();
            super.b = false;
        }
        dr.access$2500((dr) super.a, i, (dp) settingBuilder.z());
        return this;
    }

    public final dq b() {
        if (super.b) {
            C();
            super.b = false;
        }
        dr.access$2200((dr) super.a);
        return this;
    }

    /**
     * Wraps the zzk list object current at call time; writes through the view throw
     * UnsupportedOperationException, and after b() replaces zzk an earlier view still shows the
     * old list.
     */
    public final List<cw> c() {
        return Collections.unmodifiableList(((dr) super.a).zzk);
    }

    dq(byte b) {
        this();
    }
}
