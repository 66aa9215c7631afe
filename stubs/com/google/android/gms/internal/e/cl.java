// Stand-in for the Google SDK's lifecycle task that reports onActivityCreated to the dispatcher's listener.
package com.google.android.gms.internal.e;

import android.app.Activity;
import android.os.Bundle;

final class cl extends ck {
    final ct c;
    final Bundle b;
    final Activity a;

    cl(ct lifecycleCallbacks, Bundle bundle, Activity activity) {
        super(lifecycleCallbacks.a, true);
        this.c = lifecycleCallbacks;
        this.b = bundle;
        this.a = activity;
    }

    final void a() {
        com.google.android.gms.common.internal.i.a(cu.a(c.a)).onActivityCreated(com.google.android.gms.b.b_2.a(a), b, i_3);
    }
}
