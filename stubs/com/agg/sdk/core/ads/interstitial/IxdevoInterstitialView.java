// Stand-in for the aggregator SDK's interstitial layout (the host that loads this module).
package com.agg.sdk.core.ads.interstitial;

import android.app.Activity;

import com.agg.sdk.core.view.YKAdsLayout;

public class IxdevoInterstitialView extends YKAdsLayout {

    public boolean closed;

    public IxdevoInterstitialView(Activity activity) {
        super(activity);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
