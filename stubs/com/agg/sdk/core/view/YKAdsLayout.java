// Stand-in for the aggregator SDK's ad layout (the host that loads this module).
package com.agg.sdk.core.view;

import android.app.Activity;
import android.widget.FrameLayout;

import com.agg.sdk.core.logic.BannerManager;

import java.lang.ref.WeakReference;

public class YKAdsLayout extends FrameLayout {

    public final WeakReference<Activity> activityReference;
    /** The app's config manager, which gives its listener. */
    public Object adsConfigManager;
    public int realWidth;
    public int realHeight;
    private final BannerManager manager = new BannerManager();

    public YKAdsLayout(Activity activity) {
        super(activity);
        activityReference = new WeakReference<>(activity);
    }

    public BannerManager getManager() {
        return manager;
    }

    /** Moves on to the next ad source; the stand-in does not wait for the delay. */
    public void rotateDelay(int delay) {
        manager.current++;
    }
}
