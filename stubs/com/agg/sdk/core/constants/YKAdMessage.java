// Stand-in for the aggregator SDK's failure message handed to the app.
package com.agg.sdk.core.constants;

public class YKAdMessage extends AdMessage {

    public YKAdMessage(int code, String msg, int adHashCode) {
        super(code, msg, adHashCode);
    }
}
