// Stand-in for the aggregator SDK's interface of the app's splash config manager.
package com.agg.sdk.core.pi;

import com.agg.sdk.core.ads.splash.IYKSplashAdListener;

public interface IYKSplashManager {

    IYKSplashAdListener getSplashAdListener();
}
