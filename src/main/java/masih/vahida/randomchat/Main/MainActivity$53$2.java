package masih.vahida.randomchat.Main;

import android.content.DialogInterface;

 final class MainActivity$53$2 implements DialogInterface.OnClickListener {
   final MainActivity$53 parent;

   MainActivity$53$2(MainActivity$53 outer) {
      parent = outer;
   }

   public final void onClick(DialogInterface dialog, int which) {
	   // OK on the refusal notice also exits the process.
	   System.exit(1);
   }
}
