/*
 * Dialog button handler with an empty onClick. A click does nothing beyond the AlertDialog's own
 * dismissal after a button press.
 */
package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class ReportCancelButtonListener implements DialogInterface.OnClickListener {
   final MainActivity mainActivity;

   ReportCancelButtonListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
   }
}
