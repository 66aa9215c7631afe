/*
 * Click handler that only dismisses the dialog it was given. The stored activity is not touched in
 * onClick.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.view.View;

 final class PrivacyAgreeListener implements View.OnClickListener {
   final MainActivity mainActivity;
   final AlertDialog dialog;

   PrivacyAgreeListener(MainActivity activity, AlertDialog dialog) {
	  mainActivity = activity;
      this.dialog = dialog;
   }

   public final void onClick(View v) {
      dialog.dismiss();
   }
}
