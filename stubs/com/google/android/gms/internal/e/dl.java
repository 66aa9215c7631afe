// Stand-in for one of the Google SDK's enums: a(int) gives the value for a number (1 to 4 for the
// numbers 0 to 3), or 0 for an unknown number.
package com.google.android.gms.internal.e;

final class dl {
    static int a(int number) {
        return number >= 0 && number <= 3 ? number + 1 : 0;
    }
}
