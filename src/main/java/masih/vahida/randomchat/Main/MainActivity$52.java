package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.view.View;

 final class MainActivity$52 implements View.OnClickListener {
   final MainActivity mainActivity;
   final AlertDialog dialog;

   MainActivity$52(MainActivity activity, AlertDialog dialog) {
	  mainActivity = activity;
      this.dialog = dialog;
   }

   /**
    * Only closes the dialog; mainActivity is kept but never used here.
    */
   public final void onClick(View v) {
      dialog.dismiss();
   }
}
