// Stand-in for the aggregator SDK's splash layout (the host that loads this module).
package com.agg.sdk.core.ads.splash;

import android.app.Activity;

import com.agg.sdk.core.view.YKAdsLayout;

public class IxdevoSplashView extends YKAdsLayout {

    public IxdevoSplashView(Activity activity) {
        super(activity);
    }
}
