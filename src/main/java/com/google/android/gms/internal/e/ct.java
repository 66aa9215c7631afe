/*
 * Turns each Android activity lifecycle callback into an object (co, cq, cr, cs and others) built
 * from this instance and the activity, and passes it to cu.a together with the field a; those
 * objects read a again from this instance when they forward the call. State saving is the only
 * callback that reads a result back.
 */
package com.google.android.gms.internal.e;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ct implements Application.ActivityLifecycleCallbacks {
    final cu a;

    ct(cu dispatcher) {
        this.a = dispatcher;
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        cu.a(a, new cl(this, bundle, activity));
    }

    public final void onActivityDestroyed(Activity activity) {
        cu.a(a, new cs(this, activity));
    }

    public final void onActivityPaused(Activity activity) {
        cu.a(a, new co(this, activity));
    }

    public final void onActivityResumed(Activity activity) {
        cu.a(a, new cn(this, activity));
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // A fresh holder is made for each call and shared with the cr object; whatever
        // resultHolder.a(50L) returns is merged into the system bundle, and a null result leaves
        // that bundle unchanged.
        ba resultHolder = new ba();
        cu.a(a, new cr(this, activity, resultHolder));
        Bundle state = resultHolder.a(50L);
        if (state != null) {
            bundle.putAll(state);
        }
    }

    public final void onActivityStarted(Activity activity) {
        cu.a(a, new cm(this, activity));
    }

    public final void onActivityStopped(Activity activity) {
        cu.a(a, new cq(this, activity));
    }
}
