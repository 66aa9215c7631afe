package masih.vahida.randomchat.Main;

import android.os.Handler;
import android.view.View;

import masih.vahida.randomchat.textview.HiderCTask;
import masih.vahida.randomchat.textview.TextViewHiderC;

/**
 * Shows the shared TextViewHiderC view if hidden, then schedules a HiderCTask 2.5 s later.
 */
final class CallEndedNoticeTask implements Runnable {
    @Override
    public final void run() {
        TextViewHiderC hider = TextViewHiderC.instance;
        // When the notice is already showing, no second hide task is posted.
        if (hider.textView != null && hider.textView.getVisibility() != View.VISIBLE) {
            hider.textView.setVisibility(View.VISIBLE);
            // A no-argument Handler binds to the calling thread's looper, so this must run on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new HiderCTask(hider), 2500L);
        }
    }
}
