// Stand-in for the Google SDK's script module registry: a(name, factory) keeps each module's factory.
package com.google.android.gms.internal.e;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

final class hl {
    final Map<String, Callable<? extends q>> modules = new HashMap<>();

    void a(String name, Callable<? extends q> factory) {
        modules.put(name, factory);
    }
}
