// Stand-in for the Google SDK's lifecycle task that reports onActivityStarted to the dispatcher's listener.
package com.google.android.gms.internal.e;

import android.app.Activity;

final class cm extends ck {
    final ct b;
    final Activity a;

    cm(ct lifecycleCallbacks, Activity activity) {
        super(lifecycleCallbacks.a, true);
        this.b = lifecycleCallbacks;
        this.a = activity;
    }

    final void a() {
        com.google.android.gms.common.internal.i.a(cu.a(b.a)).onActivityStarted(com.google.android.gms.b.b_2.a(a), i_3);
    }
}
