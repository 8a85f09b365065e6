// Stand-in for the aggregator SDK's app listener, which the app implements.
package com.agg.sdk.core.pi;

import com.agg.sdk.core.constants.YKAdMessage;

public interface IIxdevoAdListener {

    void onADReceive();

    void onADPresent();

    void onADClicked();

    void onADClose();

    void onNoAD(YKAdMessage adMessage);
}
