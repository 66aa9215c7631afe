package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class MainActivity$70 implements DialogInterface.OnClickListener {
   final MainActivity mainActivity;

   MainActivity$70(MainActivity activity) {
      this.mainActivity = activity;
   }

   /**
    * The button does nothing; the dialog closes on its own.
    */
   public final void onClick(DialogInterface dialog, int which) {
   }
}
