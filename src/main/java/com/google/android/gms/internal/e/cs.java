/*
 * a() forwards a destroy: it calls onActivityDestroyed on i.a(cu.a(b.a)), passing the activity
 * wrapped by b_2.a and the inherited i_3.
 */
package com.google.android.gms.internal.e;

import android.app.Activity;

final class cs extends ck {
    final ct b;
    final Activity a;

    cs(ct lifecycleCallbacks, Activity activity) {
        super(lifecycleCallbacks.a, true);
        this.b = lifecycleCallbacks;
        this.a = activity;
    }

    final void a() {
        com.google.android.gms.common.internal.i.a(cu.a(b.a)).onActivityDestroyed(com.google.android.gms.b.b_2.a(a), i_3);
    }
}
