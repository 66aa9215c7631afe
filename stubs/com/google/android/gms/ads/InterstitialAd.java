// Stand-in for Google Mobile Ads' interstitial ad: no ad is fetched or shown. Loading reports a
// loaded ad to the listener on the main thread, and showing it reports it closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The ad's state: a() tells whether it is loaded, c() shows it. */
    public final Ad a = new Ad();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener();
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads with no ad unit id, unlike Google Mobile Ads, which throws IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                a.loaded = true;
                listener.a();
            }
        });
    }

    public final class Ad {
        boolean loaded;

        public boolean a() {
            return loaded;
        }

        public void c() {
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.c();
                }
            });
        }
    }
}
