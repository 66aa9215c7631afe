// Stand-in for the Google SDK's script value; f is the undefined value.
package com.google.android.gms.internal.e;

interface q {
    q f = new q() {
    };
}
