// Stand-in for the aggregator SDK's ad failure message (the host that loads this module).
package com.agg.sdk.core.constants;

public class AdMessage {

    private final int code;
    private final String msg;
    private final int adHashCode;

    public AdMessage(int code, String msg, int adHashCode) {
        this.code = code;
        this.msg = msg;
        this.adHashCode = adHashCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getAdHashCode() {
        return adHashCode;
    }
}
