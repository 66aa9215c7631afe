package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class MainActivity$60 implements DialogInterface.OnCancelListener {
   final MainActivity mainActivity;

   MainActivity$60(MainActivity activity) {
      this.mainActivity = activity;
   }

   /**
    * Cancelling this dialog does nothing; it only needs a listener.
    */
   public final void onCancel(DialogInterface dialog) {
   }
}
