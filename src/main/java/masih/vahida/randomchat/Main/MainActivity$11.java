package masih.vahida.randomchat.Main;

 final class MainActivity$11 implements Runnable {
   final MainActivity mainActivity;

   MainActivity$11(MainActivity activity) {
      this.mainActivity = activity;
   }

   /**
    * Does nothing when run; it exists only as a placeholder Runnable.
    */
   public final void run() {
   }
}
