// Stand-in for Google Mobile Ads' ad listener: a() is called when an ad has loaded,
// onAdFailedToLoad(int) when none could be, c() when a shown ad is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }
}
