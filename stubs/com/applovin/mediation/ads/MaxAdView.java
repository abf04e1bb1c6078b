// Stand-in for AppLovin MAX (an ad service, not rebuilt): a plain banner view that says it is an ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends TextView implements MaxAd {
    public final String adUnitId;
    public MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once with the view as the ad, where the SDK fetches an ad first.
     */
    public void loadAd() {
        if (listener != null) listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }
}
