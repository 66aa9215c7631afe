/*
 * Runnable run on the UI thread after an outgoing favorite call request. It shows the waiting
 * dialog, makes cancelling that dialog withdraw the request, and starts the 30 s request timer,
 * whose expiry also withdraws it.
 */
package masih.vahida.randomchat.Main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

 final class CallRequestDialogTask implements Runnable {
   final MainActivity mainActivity;

   CallRequestDialogTask(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void run() {
        // The last argument makes the dialog cancelable, so Back fires the cancel listener set
        // just below.
        this.mainActivity.callRequestProgressDialog = ProgressDialog.show(this.mainActivity, null, "Waiting for user to respond...", false, true);
        this.mainActivity.callRequestProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
          public final void onCancel(DialogInterface dialog) {
             Log.i(MainActivity.logTag, " User Call Dialog Cancelled");
             mainActivity.cancelCallRequest(MainActivity.pendingCallTarget);
          }
       });
       this.mainActivity.callRequestTimer.start();
   }
}
