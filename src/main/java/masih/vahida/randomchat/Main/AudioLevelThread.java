package masih.vahida.randomchat.Main;

 /**
  * Each call starts a new instance from startCall. It stops once endCall or onDestroy clears
  * videoOn, which is volatile so this thread sees the change.
  */
 final class AudioLevelThread extends Thread {
   final MainActivity mainActivity;

   AudioLevelThread(MainActivity activity) {
      this.mainActivity = activity;
   }

   // Refreshes the level every 50 ms for as long as the flag stays set.
   public final void run() {
      // Loops until videoOn is cleared elsewhere; an interrupt does not stop it, it only logs and
      // keeps looping.
      while (this.mainActivity.videoOn) {
         this.mainActivity.setAudioLevel(MainActivity.audioLevel);

         try {
            Thread.sleep(50L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

   }
}
