/*
 * Pressing OK on the decline notice ends the whole process with exit status 1, so declining the
 * policy closes the app.
 */
package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class DeclineNoticeOkListener implements DialogInterface.OnClickListener {
   final PrivacyDeclineListener parent;

   DeclineNoticeOkListener(PrivacyDeclineListener outer) {
      parent = outer;
   }

   public final void onClick(DialogInterface dialog, int which) {
	   System.exit(1);
   }
}
