/*
 * OK button handler with an empty onClick. The dialog closes through AlertDialog's default button
 * behaviour, and nothing else runs.
 */
package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class SubscriptionOkListener implements DialogInterface.OnClickListener {
   final MainActivity mainActivity;

   SubscriptionOkListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
   }
}
