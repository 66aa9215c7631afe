/*
 * On a decline click, sets the login session's member code to 0. It then shows a second alert
 * saying the app cannot be used without consent. The title, button label and message are first
 * written into the caller's dialogTexts array. That array must therefore have at least three
 * slots, and it is overwritten.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.view.View;

import masih.vahida.randomchat.session.LoginSession;

 final class PrivacyDeclineListener implements View.OnClickListener {
   final MainActivity mainActivity;
   final String[] dialogTexts;

   PrivacyDeclineListener(MainActivity activity, String[] dialogTexts) {
      this.dialogTexts = dialogTexts;
      this.mainActivity = activity;
   }

   public final void onClick(View v) {
      LoginSession.getInstance(this.mainActivity).setMemberCode(0);
      this.dialogTexts[0] = "Privacy Policy / Terms of use";
      this.dialogTexts[1] = "OK";
      this.dialogTexts[2] = "Using this app is not allowed without consenting to the Privacy Policy and Terms of Use.\nRe open the app, read the Privacy Policy and Rules carefully and click Agree if you agree to the rules.";
      (new AlertDialog.Builder(this.mainActivity)).setTitle(this.dialogTexts[0])
    		  .setMessage(this.dialogTexts[2])
    		  .setPositiveButton(this.dialogTexts[1], new DeclineNoticeOkListener(this))
    		  .setOnCancelListener(new DeclineNoticeCancelListener(this)).show();
   }
}
