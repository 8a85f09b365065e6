// Stand-in for the ad service's Splash view; see AggAdView.
package com.agg.sdk.ads.view;

import android.app.Activity;

import java.util.Hashtable;

public class Splash extends AggAdView {

    public Splash(Activity activity, String slotId, Hashtable<String, String> params) {
        super(activity, slotId, params);
    }
}
