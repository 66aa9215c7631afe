// Stand-in for one of the Google SDK's messages, only named as a list's item type.
package com.google.android.gms.internal.e;

public final class fc {
}
