package masih.vahida.randomchat.Main;

import android.os.Handler;
import android.view.View;

import masih.vahida.randomchat.textview.HiderDTask;
import masih.vahida.randomchat.textview.TextViewHiderD;

/**
 * Shows the shared TextViewHiderD view if hidden, then schedules a HiderDTask 2.5 s later.
 */
final class SearchTimeoutNoticeTask implements Runnable {
    @Override
    public final void run() {
        TextViewHiderD hider = TextViewHiderD.instance;
        if (hider.textView != null && hider.textView.getVisibility() != View.VISIBLE) {
            hider.textView.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, so this must run on the UI
            // thread or another looper thread.
            new Handler().postDelayed(new HiderDTask(hider), 2500L);
        }
    }
}
