// Stand-in for the ad service's ad views: it requests and shows no ad, it only keeps what it is
// given. Whoever plays the ad service calls the listener it holds.
package com.agg.sdk.ads.view;

import android.app.Activity;
import android.view.View;

import com.agg.sdk.core.pi.IAdListener;

import java.util.Hashtable;

public class AggAdView extends View {

    public final String slotId;
    public final Hashtable<String, String> params;
    public IAdListener listener;

    public AggAdView(Activity activity, String slotId, Hashtable<String, String> params) {
        super(activity);
        this.slotId = slotId;
        this.params = params;
    }

    public void setAggAdListener(IAdListener listener) {
        this.listener = listener;
    }
}
