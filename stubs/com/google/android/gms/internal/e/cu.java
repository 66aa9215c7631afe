// Stand-in for the Google SDK's lifecycle dispatcher: runs each task as soon as it is handed on,
// against the listener it was made with.
package com.google.android.gms.internal.e;

import android.os.Bundle;

import com.google.android.gms.b.b_2;

final class cu {
    interface Listener {
        void onActivityCreated(b_2 activity, Bundle bundle, long time);

        void onActivityStarted(b_2 activity, long time);

        void onActivityResumed(b_2 activity, long time);

        void onActivityPaused(b_2 activity, long time);

        void onActivityStopped(b_2 activity, long time);

        void onActivitySaveInstanceState(b_2 activity, ba result, long time);

        void onActivityDestroyed(b_2 activity, long time);
    }

    private final Listener listener;

    cu(Listener listener) {
        this.listener = listener;
    }

    static Listener a(cu dispatcher) {
        return dispatcher.listener;
    }

    static void a(cu dispatcher, ck task) {
        task.run();
    }
}
