/*
 * Declares im parameterized by de but adds no members of its own.
 */
package com.google.android.gms.internal.e;

final class dc implements im<de> {
}
