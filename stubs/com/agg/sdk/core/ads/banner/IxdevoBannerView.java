// Stand-in for the aggregator SDK's banner layout (the host that loads this module).
package com.agg.sdk.core.ads.banner;

import android.app.Activity;

import com.agg.sdk.core.view.YKAdsLayout;

public class IxdevoBannerView extends YKAdsLayout {

    public boolean slideStarted;

    public IxdevoBannerView(Activity activity) {
        super(activity);
    }

    public void startBannerSlide() {
        slideStarted = true;
    }
}
