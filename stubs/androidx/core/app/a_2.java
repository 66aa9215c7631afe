// Stand-in for AndroidX's permission request: asks the framework with request code 0; the answer
// arrives in the activity's onRequestPermissionsResult.
package androidx.core.app;

import android.app.Activity;

public final class a_2 {
    public static void a(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
