package masih.vahida.randomchat.Main;

import android.os.Handler;
import android.view.View;

import masih.vahida.randomchat.textview.HiderBTask;
import masih.vahida.randomchat.textview.TextViewHiderB;

 /**
  * Must run on a looper thread, such as the UI thread, since new Handler() binds to it.
  */
 final class RecorderErrorNoticeTask implements Runnable {
   public final void run() {
      TextViewHiderB hider = TextViewHiderB.instance;
      // Runs only when the text view exists and is hidden or gone.
      if(hider.textView != null && hider.textView.getVisibility() != View.VISIBLE) {
         hider.textView.setVisibility(View.VISIBLE);
         // The text view is hidden again 1.5 seconds after it appears.
         new Handler().postDelayed(new HiderBTask(hider), 1500L);
      }

   }
}
