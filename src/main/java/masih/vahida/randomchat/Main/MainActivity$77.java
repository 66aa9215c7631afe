package masih.vahida.randomchat.Main;

import android.os.Handler;
import android.view.View;

import masih.vahida.randomchat.textview.AdBannerReveal;
import masih.vahida.randomchat.textview.TextViewHiderB;

 final class MainActivity$77 implements Runnable {
   public final void run() {
      TextViewHiderB hider = TextViewHiderB.instance;
      // Runs only when the text view exists and is hidden or gone.
      if(hider.textView != null && hider.textView.getVisibility() != View.VISIBLE) {
         hider.textView.setVisibility(View.VISIBLE);
         Handler handler = new Handler();
         AdBannerReveal reveal = new AdBannerReveal(hider);
         // The banner reveal follows 1.5 seconds after the text view appears.
         handler.postDelayed(reveal, 1500L);
      }

   }
}
