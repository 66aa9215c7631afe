/*
 * Handles a tap on a row of the favorite-status list. The row position indexes the statuses and
 * names lists built in showFavoriteList and also the activity's favoriteList, so all three must
 * stay in the same order. Offline and busy rows only show an OK notice. An available row asks for
 * confirmation, then records the target in MainActivity.pendingCallTarget, sends a call request
 * through the shared socket and shows the waiting dialog. Any other status value shows nothing.
 */
package masih.vahida.randomchat.Main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import masih.vahida.randomchat.R;

 final class FavoriteClickListener implements AdapterView.OnItemClickListener {
   final MainActivity mainActivity;
   final ArrayList<Integer> statuses;
   final ArrayList<String> displayNames;
   final AlertDialog dialog;

   FavoriteClickListener(MainActivity activity, ArrayList<Integer> statuses, ArrayList<String> displayNames, AlertDialog alertDialog) {
      this.mainActivity = activity;
      this.statuses = statuses;
      this.displayNames = displayNames;
      this.dialog = alertDialog;
   }

   // Status 0 = offline, 1 = available, 2 = busy.
   public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
	  Log.i(MainActivity.logTag, "Selected Item= " + String.valueOf(position));
      AlertDialog.Builder builder;
      DialogInterface.OnClickListener okListener;
      if (this.statuses.get(position) == 0) {
         builder = (new AlertDialog.Builder(this.mainActivity)).setTitle("Call")
        		 .setIcon(R.drawable.call_icon)
        		 .setMessage("This user is offline now.\nTry again later.");
         okListener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
            }
         };
         builder.setPositiveButton("Ok", okListener).show();
      } else if (this.statuses.get(position) == 2) {
         builder = (new AlertDialog.Builder(this.mainActivity)).setTitle("Call")
        		 .setIcon(R.drawable.call_icon)
        		 .setMessage("This User is busy chatting with somebody else now.\nTry again later.");
         okListener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
            }
         };
         builder.setPositiveButton("Ok", okListener).show();
      } else if (this.statuses.get(position) == 1) {
         String message = "Do you want to call \"" + this.displayNames.get(position) + "\" ?";
         (new AlertDialog.Builder(this.mainActivity))
        		 .setTitle("Call")
        		 .setIcon(R.drawable.call_icon)
        		 .setMessage(message)
        		 .setPositiveButton("Call", 
        				 new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
               // Favorite entries are stored as "<id>:\n\n:<name>".
               String[] parts = mainActivity.favoriteList.get(position).split(":\n\n:");
               // The id is the text before the separator, e.g. "abc:\n\n:Bob" splits into ["abc",
               // "Bob"]. position indexes favoriteList directly, which matches the order
               // showFavoriteList used.
               MainActivity.pendingCallTarget = parts[0];
               String target = MainActivity.pendingCallTarget;
               Log.i(MainActivity.logTag, "Call Request: " + String.valueOf(target));
               // callState stays 0 (idle) while the request is pending. It becomes 2 only when
               // startCall runs after an accepted response.
               MainActivity.callState = 0;
               // The final true marks this as a request. cancelCallRequest sends the same event
               // with false to withdraw it, and the incoming handler branches on that flag.
               MainActivity.socket.emit("user-call-request", MainActivity.phoneId, target, true);
               // CallRequestDialogTask shows the cancelable waiting dialog and starts the request
               // timer on the UI thread.
               mainActivity.runOnUiThread(new 
            		   CallRequestDialogTask(mainActivity));
               // Closes the favorite list dialog underneath the confirmation dialog.
               dialog.dismiss();
            }
         })
        		 .setNegativeButton("Cancel", 
        				 new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
            }
         }).show();
      }

   }
}
