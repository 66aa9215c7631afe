package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class MainActivity$61 implements DialogInterface.OnClickListener {
   final MainActivity mainActivity;

   MainActivity$61(MainActivity activity) {
      this.mainActivity = activity;
   }

   /**
    * Clicking only dismisses; the dialog closes on its own with no further action.
    */
   public final void onClick(DialogInterface dialog, int which) {
   }
}
