package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class MainActivity$53$1 implements DialogInterface.OnCancelListener {
   final MainActivity$53 parent;

   MainActivity$53$1(MainActivity$53 outer) {
      parent = outer;
   }

   public final void onCancel(DialogInterface dialog) {
	   // Exits the whole process, so dismissing the refusal notice always ends the app.
	   System.exit(1);
   }
}
