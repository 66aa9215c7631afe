/*
 * Runnable run on the UI thread when a favorite user calls. It shows the call dialog with
 * texts[0..3] as title, message and the two button labels. It answers the server with
 * "user-call-response", carrying true on accept and false on reject or cancel. On accept the
 * caller becomes partnerId before startCall runs, because startCall uses partnerId for its
 * favorite check.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.content.DialogInterface;

import masih.vahida.randomchat.R;

 final class IncomingCallDialogTask implements Runnable {
   final MainActivity mainActivity;
   final String[] texts;
   final String callerId;

   IncomingCallDialogTask(MainActivity activity, String[] texts, String callerId) {
      this.mainActivity = activity;
      this.texts = texts;
      this.callerId = callerId;
   }

   public final void run() {
      AlertDialog.Builder callBuilder = new AlertDialog.Builder(this.mainActivity).setIcon(R.drawable.call_icon).setTitle(this.texts[0]).setMessage(this.texts[1]);
      callBuilder.setPositiveButton(this.texts[2], new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            MainActivity.socket.emit("user-call-response", MainActivity.phoneId, callerId, true);
            MainActivity.partnerId = callerId;
            mainActivity.closeAlert();
            mainActivity.startCall();
         }
      });
      callBuilder.setNegativeButton(this.texts[3], new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            MainActivity.socket.emit("user-call-response", MainActivity.phoneId, callerId, false);
            mainActivity.closeAlert();
         }
      });
      // Back and outside taps stop cancelling the dialog once setCancelable(false) below runs, so
      // this listener answers only a programmatic cancel.
      callBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
         public final void onCancel(DialogInterface dialog) {
            MainActivity.socket.emit("user-call-response", MainActivity.phoneId, callerId, false);
            mainActivity.closeAlert();
         }
      });
      // Stored in the activity so closeAlert can dismiss it when the caller withdraws the request.
      mainActivity.alertDialog = callBuilder.create();
      this.mainActivity.alertDialog.show();
      this.mainActivity.alertDialog.setCancelable(false);
   }
}
