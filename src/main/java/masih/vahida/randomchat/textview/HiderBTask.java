/*
 * A Runnable whose run hides the text view of the TextViewHiderB it was built with by setting it
 * to GONE.
 */
package masih.vahida.randomchat.textview;

import android.view.View;

public final class HiderBTask implements Runnable {
    final TextViewHiderB hider;

    public HiderBTask(TextViewHiderB hider) {
        this.hider = hider;
    }

    @Override
    public void run() {
        hider.textView.setVisibility(View.GONE);
    }
}
