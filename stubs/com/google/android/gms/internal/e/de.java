// Stand-in for one of the Google SDK's enums: a(int) gives the value for a number (1 to 3 for the
// numbers 0 to 2), or 0 for an unknown number.
package com.google.android.gms.internal.e;

final class de {
    static int a(int number) {
        return number >= 0 && number <= 2 ? number + 1 : 0;
    }
}
