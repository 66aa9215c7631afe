// Stand-in for the Google SDK's lifecycle task: a() is its work, run when the dispatcher hands it on.
package com.google.android.gms.internal.e;

abstract class ck implements Runnable {
    /** When the task was made, in milliseconds. */
    final long i_3 = System.currentTimeMillis();
    final cu dispatcher;
    final boolean logged;

    ck(cu dispatcher, boolean logged) {
        this.dispatcher = dispatcher;
        this.logged = logged;
    }

    abstract void a();

    @Override
    public final void run() {
        a();
    }
}
