// Stand-in for the ad service's Banner view; see AggAdView.
package com.agg.sdk.ads.view;

import android.app.Activity;

import java.util.Hashtable;

public class Banner extends AggAdView {

    public Banner(Activity activity, String slotId, Hashtable<String, String> params) {
        super(activity, slotId, params);
    }
}
