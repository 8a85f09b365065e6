// Stand-in for the aggregator SDK's splash listener, which the app implements.
package com.agg.sdk.core.ads.splash;

import com.agg.sdk.core.constants.YKAdMessage;

public interface IYKSplashAdListener {

    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onNoAD(YKAdMessage adMessage);
}
