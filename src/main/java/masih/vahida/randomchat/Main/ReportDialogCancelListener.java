/*
 * Cancel handler with an empty body. Cancelling the dialog, for example with Back, triggers no
 * further action.
 */
package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class ReportDialogCancelListener implements DialogInterface.OnCancelListener {
   final MainActivity mainActivity;

   ReportDialogCancelListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void onCancel(DialogInterface dialog) {
   }
}
