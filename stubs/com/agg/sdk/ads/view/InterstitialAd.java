// Stand-in for the ad service's InterstitialAd view; see AggAdView.
package com.agg.sdk.ads.view;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Hashtable;

public class InterstitialAd extends AggAdView {

    public InterstitialAd(Activity activity, String slotId, Hashtable<String, String> params) {
        super(activity, slotId, params);
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
