/*
 * Extends the Firebase messaging service only to log, under logTag, the string passed to its
 * override of a.
 */
package masih.vahida.randomchat.Main;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String logTag = "MyFirebaseMessagingService";

    @Override
    public final void a(String tokenString) {
        Log.d(logTag, "Refreshed token: " + tokenString);
    }
}
