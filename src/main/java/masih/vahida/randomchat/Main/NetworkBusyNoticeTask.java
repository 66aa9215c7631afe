/*
 * Makes the text view held by the shared TextViewHiderA instance visible when it exists and is not
 * already showing. It then posts a HiderATask for that instance to run 1.5 seconds later.
 */
package masih.vahida.randomchat.Main;

import android.os.Handler;
import android.view.View;

import masih.vahida.randomchat.textview.HiderATask;
import masih.vahida.randomchat.textview.TextViewHiderA;

/**
 * Same as StrangerTalkingNoticeTask but for TextViewHiderA, with a HiderATask after 1.5 s.
 */
final class NetworkBusyNoticeTask implements Runnable {
    @Override
    public final void run() {
        TextViewHiderA hider = TextViewHiderA.instance;
        if (hider.textView != null && hider.textView.getVisibility() != View.VISIBLE) {
            hider.textView.setVisibility(View.VISIBLE);
            // A no-argument Handler binds to the calling thread's Looper, so run must be called on
            // a thread that has one, such as the UI thread.
            new Handler().postDelayed(new HiderATask(hider), 1500L);
        }
    }
}
