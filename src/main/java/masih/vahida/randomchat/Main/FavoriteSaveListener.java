/*
 * Save button of the favorite-name dialog. Non-premium users get the subscription dialog instead.
 * For premium users the typed name is validated, then stored with MainActivity.partnerId as an
 * "<id>:\n\n:<name>" entry. The list is then saved through LoginSession and the favorite button
 * turns red.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import masih.vahida.randomchat.R;
import masih.vahida.randomchat.session.LoginSession;

 final class FavoriteSaveListener implements View.OnClickListener {
   final MainActivity mainActivity;
   final EditText nameInput;
   final String[] texts;
   final AlertDialog dialog;

   FavoriteSaveListener(MainActivity activity, EditText nameInput, String[] texts, AlertDialog dialog) {
      mainActivity = activity;
      this.nameInput = nameInput;
      this.texts = texts;
      this.dialog = dialog;
   }

   public final void onClick(View v) {
      if(MainActivity.premiumUser) {
         // A name must be non-empty once trimmed and at most 20 characters as typed; it is stored
         // trimmed.
         if(TextUtils.isEmpty(this.nameInput.getText().toString().trim())) {
            Toast.makeText(mainActivity, this.texts[0], Toast.LENGTH_SHORT).show();
         } else if(this.nameInput.getText().length() > 20) {
            // Length is measured before trimming, so 21 typed characters are rejected even when
            // the trimmed name would be shorter.
            Toast.makeText(mainActivity, this.texts[1], Toast.LENGTH_SHORT).show();
         } else {
            Log.i(MainActivity.logTag, "User Saved ");
            // This flag makes the favorite button ignore further clicks until startCall resets it
            // for the next partner.
            mainActivity.favoriteSaved = true;
            mainActivity.favoriteList.add(MainActivity.partnerId + ":\n\n:" + this.nameInput.getText().toString().trim());
            LoginSession.getInstance(mainActivity).saveMembers(mainActivity.favoriteList);
            mainActivity.favoriteButton.setBackgroundResource(R.drawable.favorite_button_red);
            // texts is the array showFavoriteDialog passed in. Slots 0 and 2 are reused for the
            // success notice, overwriting the empty-name message in slot 0.
            this.texts[0] = "User added to your favorite list";
            this.texts[2] = "OK";
            AlertDialog.Builder addedBuilder = new AlertDialog.Builder(mainActivity).setTitle("Favorite List").setIcon(R.drawable.red_heart).setMessage(this.texts[0]);
            addedBuilder.setPositiveButton(this.texts[2], new DialogInterface.OnClickListener() {
               public final void onClick(DialogInterface dialogInterface, int which) {
               }
            }).show();
            this.dialog.dismiss();
         }
      } else {
         mainActivity.showSubscriptionDialog();
      }

   }
}
