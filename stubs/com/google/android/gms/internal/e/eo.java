// Stand-in for the Google SDK's script scope: names bound to values, with a parent scope and the
// evaluator that runs in it; a() opens a child scope, c(name, value) binds a name.
package com.google.android.gms.internal.e;

import java.util.HashMap;
import java.util.Map;

final class eo {
    final eo parent;
    final y evaluator;
    final Map<String, q> values = new HashMap<>();

    eo(eo parent, y evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    eo a() {
        return new eo(this, evaluator);
    }

    void c(String name, q value) {
        values.put(name, value);
    }
}
