package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.view.View;

 final class MainActivity$69 implements View.OnClickListener {
   final MainActivity mainActivity;
   final AlertDialog dialog;

   MainActivity$69(MainActivity activity, AlertDialog dialog) {
      this.mainActivity = activity;
      this.dialog = dialog;
   }

   /**
    * Only closes the dialog; mainActivity is not used.
    */
   public final void onClick(View v) {
	   this.dialog.dismiss();
   }
}
