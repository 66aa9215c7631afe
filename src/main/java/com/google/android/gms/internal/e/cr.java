/*
 * a() forwards state saving: it calls onActivitySaveInstanceState on i.a(cu.a(c.a)) with the
 * wrapped activity, the holder b and i_3; b is the same ba instance that ct reads from after
 * passing this object to cu.a.
 */
package com.google.android.gms.internal.e;

import android.app.Activity;

final class cr extends ck {
    final ct c;
    final Activity a;
    final ba b;

    cr(ct lifecycleCallbacks, Activity activity, ba resultHolder) {
        super(lifecycleCallbacks.a, true);
        this.c = lifecycleCallbacks;
        this.a = activity;
        this.b = resultHolder;
    }

    final void a() {
        com.google.android.gms.common.internal.i.a(cu.a(c.a)).onActivitySaveInstanceState(com.google.android.gms.b.b_2.a(a), b, i_3);
    }
}
