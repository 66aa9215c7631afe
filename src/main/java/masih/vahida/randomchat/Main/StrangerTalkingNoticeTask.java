package masih.vahida.randomchat.Main;

import android.os.Handler;
import android.view.View;

import masih.vahida.randomchat.textview.HiderETask;
import masih.vahida.randomchat.textview.TextViewHiderE;

/**
 * Shows the shared TextViewHiderE view if hidden, then schedules a HiderETask 2.5 s later; a null
 * view makes this a no-op.
 */
final class StrangerTalkingNoticeTask implements Runnable {
    @Override
    public final void run() {
        TextViewHiderE hider = TextViewHiderE.instance;
        // A visible view is left alone, so only the first of overlapping calls schedules the hide.
        if (hider.textView != null && hider.textView.getVisibility() != View.VISIBLE) {
            hider.textView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new HiderETask(hider), 2500L);
        }
    }
}
