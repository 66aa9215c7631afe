/*
 * Long-pressing a favorite row vibrates, closes the list dialog and asks whether to remove that
 * user. Confirming removes the entry at the same position from the activity's favoriteList,
 * persists the whole list through LoginSession and shows a notice. The position lines up with
 * favoriteList because showFavoriteList built the names in that order.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import masih.vahida.randomchat.R;
import masih.vahida.randomchat.session.LoginSession;

 final class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
   final MainActivity mainActivity;
   final ArrayList<String> favoriteNames;
   final AlertDialog dialog;

   FavoriteLongClickListener(MainActivity activity, ArrayList<String> favoriteNames, AlertDialog alertDialog) {
      this.mainActivity = activity;
      this.favoriteNames = favoriteNames;
      this.dialog = alertDialog;
   }

   public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
      mainActivity.vibrate(100);
      Log.i("Item Long pressed", "at position" + String.valueOf(position));
      String message = "Do you want to remove \"" + this.favoriteNames.get(position) + "\" from favorite users list?";
      (new AlertDialog.Builder(this.mainActivity))
    		  .setTitle("Favorite List")
    		  .setIcon(R.drawable.red_heart)
    		  .setMessage(message)
    		  .setPositiveButton("Remove",
    				  new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialogInterface, int which) {
            // Removal is by index, so favoriteList must not have changed since the list was shown.
            // The name in the question comes from the captured names list, not from favoriteList.
            mainActivity.favoriteList.remove(position);
            LoginSession.getInstance(mainActivity).saveMembers(mainActivity.favoriteList);
            String[] texts = new String[10];
            texts[0] = "User removed from your favorite list";
            texts[1] = "OK";
            AlertDialog.Builder removedBuilder = new AlertDialog.Builder(mainActivity)
            		.setTitle("Favorite List")
            		.setIcon(R.drawable.red_heart)
            		.setMessage(texts[0]);
            removedBuilder
            .setPositiveButton(texts[1],
            		new DialogInterface.OnClickListener() {
               public final void onClick(DialogInterface dialogInterface, int which) {
               }
            })
            .show();
         }
      })
      .setNegativeButton("Cancel", 
    		  new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialogInterface, int which) {
         }
      }).show();
      // The list dialog closes at once, before the user answers the removal question, so the list
      // must be reopened to see the change.
      this.dialog.dismiss();
      // Returning true consumes the long press, so no item click follows it.
      return true;
   }
}
