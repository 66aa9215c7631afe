/*
 * Cancel button of the save-favorite dialog. It only dismisses that dialog, so nothing is added to
 * the favorite list.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.view.View;

 final class FavoriteCancelListener implements View.OnClickListener {
   final MainActivity mainActivity;
   final AlertDialog dialog;

   FavoriteCancelListener(MainActivity activity, AlertDialog dialog) {
      this.mainActivity = activity;
      this.dialog = dialog;
   }

   public final void onClick(View v) {
	   this.dialog.dismiss();
   }
}
