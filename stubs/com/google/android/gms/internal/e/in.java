// Stand-in for the Google SDK's enum verifier: a(int) tells whether a number names a known value.
package com.google.android.gms.internal.e;

interface in {
    boolean a(int number);
}
