/*
 * A Runnable whose run does nothing, so posting it has no effect.
 */
package masih.vahida.randomchat.Main;

 final class EmptyTask implements Runnable {
   final MainActivity mainActivity;

   EmptyTask(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void run() {
   }
}
