// Stand-in for the Google SDK's script "require" function: gives the modules that its registry knows.
package com.google.android.gms.internal.e;

final class pc implements q {
    final hl a;

    pc(hl registry) {
        this.a = registry;
    }
}
