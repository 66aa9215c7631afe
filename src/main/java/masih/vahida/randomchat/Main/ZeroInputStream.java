/*
 * Input stream that never ends: every read returns byte 0 and never returns -1.
 */
package masih.vahida.randomchat.Main;

import java.io.InputStream;

 final class ZeroInputStream extends InputStream {
   final MainActivity mainActivity;

   ZeroInputStream(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final int read() {
      return 0;
   }
}
