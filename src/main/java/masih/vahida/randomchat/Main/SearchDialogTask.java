/*
 * Restarts MainActivity's search timer and shows a cancelable progress dialog with the searching
 * text. The dialog is stored in mainActivity.progressDialog for other code to reach. Cancelling it
 * calls cancelSearch and plays sound 6, unless callState is 2 at that moment. Run it on the UI
 * thread.
 */
package masih.vahida.randomchat.Main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import masih.vahida.randomchat.R;

 final class SearchDialogTask implements Runnable {
   final MainActivity mainActivity;

   SearchDialogTask(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void run() {
      // The timer is cancelled first and then started again.
      this.mainActivity.searchTimer.cancel();
      this.mainActivity.searchTimer.start();
      // The arguments mean no title, not indeterminate, and cancelable. Being cancelable lets Back
      // fire the cancel listener below.
      this.mainActivity.progressDialog = ProgressDialog.show(this.mainActivity, null, this.mainActivity.getResources().getText(R.string.SEARCHING_FOR_STRANGER), false, true);
      this.mainActivity.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
         public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning false leaves every key to default handling, so Back still cancels the
            // dialog.
            return false;
         }
      });
      this.mainActivity.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
         public final void onCancel(DialogInterface dialog) {
            Log.i(MainActivity.logTag, "Dialog Cancelled");
            // When callState is 2, cancelling only closes the dialog, without cancelSearch or the
            // sound.
            if(MainActivity.callState != 2) {
               mainActivity.cancelSearch();
               MainActivity.playSound(6);
            }
         }
      });
   }
}
