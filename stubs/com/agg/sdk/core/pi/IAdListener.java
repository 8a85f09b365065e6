// Stand-in for the aggregator SDK's ad view listener, which the adapters implement.
package com.agg.sdk.core.pi;

import com.agg.sdk.core.constants.AdMessage;

public interface IAdListener {

    void onADReceive();

    void onADPresent();

    void onADClicked();

    void onADLeftApplication();

    void onADClose();

    void onNoAD(AdMessage adMessage);

    void onADDismissed();
}
