// Stand-in for the Google SDK's result holder: a(long) gives the bundle that a listener put in it;
// no listener here puts one, so it gives null.
package com.google.android.gms.internal.e;

import android.os.Bundle;

final class ba {
    Bundle a(long timeoutMillis) {
        return null;
    }
}
