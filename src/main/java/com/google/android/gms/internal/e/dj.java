/*
 * Declares im parameterized by dl but adds no members of its own.
 */
package com.google.android.gms.internal.e;

final class dj implements im<dl> {
}
