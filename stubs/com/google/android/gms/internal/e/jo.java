// Stand-in for the Google SDK's message marker type.
package com.google.android.gms.internal.e;

interface jo {
}
