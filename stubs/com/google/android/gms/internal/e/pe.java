// Stand-in for the Google SDK's "internal.platform" script module, with no functions.
package com.google.android.gms.internal.e;

final class pe implements q {
}
