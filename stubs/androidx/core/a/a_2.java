// Stand-in for AndroidX's permission check: asks the framework itself whether this process holds
// the permission (0 granted, -1 denied).
package androidx.core.a;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
