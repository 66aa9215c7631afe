package masih.vahida.randomchat.Main;

import android.os.Handler;
import android.view.View;

import masih.vahida.randomchat.textview.DelayedRevealTask;
import masih.vahida.randomchat.textview.TextViewHiderA;

/**
 * Same as the E variant but for TextViewHiderA, with a DelayedRevealTask after 1.5 s.
 */
final class MainActivity$81 implements Runnable {
    @Override
    public final void run() {
        TextViewHiderA hider = TextViewHiderA.instance;
        if (hider.textView != null && hider.textView.getVisibility() != View.VISIBLE) {
            hider.textView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new DelayedRevealTask(hider), 1500L);
        }
    }
}
