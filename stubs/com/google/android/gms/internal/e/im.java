// Stand-in for the Google SDK's map of an enum's numbers to its values (no members are called).
package com.google.android.gms.internal.e;

interface im<T> {
}
