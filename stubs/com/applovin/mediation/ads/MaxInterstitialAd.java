// Stand-in for AppLovin MAX (an ad service, not rebuilt): an ad loads on a later turn of the main
// thread, as over a network, and fails instead while a test has set loadError; when shown it
// reports displayed and then hidden, so the app's listener runs as after a closed ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd implements MaxAd {
    public static MaxError loadError;

    public final String adUnitId;
    public MaxAdListener listener;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (loadError != null) {
                    listener.onAdLoadFailed(adUnitId, loadError);
                } else {
                    ready = true;
                    listener.onAdLoaded(MaxInterstitialAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports displayed and then hidden at once without checking ready, where the SDK shows a
     * full-screen ad and reports hidden only after the user closes it.
     */
    public void showAd() {
        ready = false;
        listener.onAdDisplayed(this);
        listener.onAdHidden(this);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
