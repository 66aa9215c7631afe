/*
 * Cancelling the decline notice without pressing its button ends the whole process with exit
 * status 1, just as its OK button does.
 */
package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class DeclineNoticeCancelListener implements DialogInterface.OnCancelListener {
   final PrivacyDeclineListener parent;

   DeclineNoticeCancelListener(PrivacyDeclineListener outer) {
      parent = outer;
   }

   public final void onCancel(DialogInterface dialog) {
	   System.exit(1);
   }
}
