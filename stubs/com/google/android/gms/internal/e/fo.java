// Stand-in for the Google SDK's step counter: a(scope) adds one to the scope's "runtime.counter".
package com.google.android.gms.internal.e;

final class fo {
    static void a(eo scope) {
        q counter = scope.values.get("runtime.counter");
        if (counter instanceof i) {
            scope.c("runtime.counter", new i(((i) counter).a + 1));
        }
    }
}
