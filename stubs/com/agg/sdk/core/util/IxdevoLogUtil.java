// Stand-in for the aggregator SDK's log helper.
package com.agg.sdk.core.util;

import android.util.Log;

public class IxdevoLogUtil {

    private static final String TAG = "Ixdevo";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
