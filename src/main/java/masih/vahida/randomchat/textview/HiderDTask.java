/*
 * A Runnable that hides the TextView held by a TextViewHiderD by setting it GONE, so it takes no
 * layout space.
 */
package masih.vahida.randomchat.textview;

import android.view.View;

public final class HiderDTask implements Runnable {
    final TextViewHiderD hider;

    public HiderDTask(TextViewHiderD hider) {
        this.hider = hider;
    }

    @Override
    public void run() {
        hider.textView.setVisibility(View.GONE);
    }
}
