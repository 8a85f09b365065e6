/*
 * Runs one splash ad source inside the aggregator's splash layout. load checks that the Splash
 * class exists before the base load runs. handle reports the request, then builds a full-screen,
 * skippable Splash on the UI thread and adds it to the layout. The Splash callbacks report fill,
 * response, show and click to the base class and relay present, click, dismiss and failure to the
 * app's splash listener. That listener is looked up from the config manager and cached.
 */
package com.ixdevo.module.ykjg;

import android.app.Activity;

import com.agg.sdk.ads.util.YKConfiguration;
import com.agg.sdk.ads.view.Splash;
import com.agg.sdk.core.YeahakAdAdapter;
import com.agg.sdk.core.ads.splash.IYKSplashAdListener;
import com.agg.sdk.core.ads.splash.IxdevoSplashView;
import com.agg.sdk.core.constants.AdMessage;
import com.agg.sdk.core.constants.YKAdMessage;
import com.agg.sdk.core.managers.IxdevoChannelRegistryManager;
import com.agg.sdk.core.model.IxdevoAdSourceData;
import com.agg.sdk.core.pi.IAdListener;
import com.agg.sdk.core.pi.IYKSplashManager;
import com.agg.sdk.core.util.AggUtil;
import com.agg.sdk.core.util.IxdevoLogUtil;
import com.agg.sdk.core.view.YKAdsLayout;

import java.util.Hashtable;

public class JGSplashAdapter extends YeahakAdAdapter<IxdevoSplashView> implements IAdListener {

    private Splash splash = null;
    /**
     * Cached by checkSplashAdListener once found; looked up again on each call while it is null.
     */
    private IYKSplashAdListener splashAdListener = null;

    protected int networkType() {
        return 173;
    }

    @Override
    public void load(IxdevoChannelRegistryManager channelRegistryManager) {
        try {
            // Probes for the Splash class; when it is absent the error is logged and super.load is
            // skipped.
            Class.forName("com.agg.sdk.ads.view.Splash");
            super.load(channelRegistryManager);
        } catch (ClassNotFoundException e) {
            IxdevoLogUtil.e("SplashAdapter load failed e = " + e.toString());
        }
    }

    public void handle() {
        IxdevoLogUtil.d("Into Splash JG");
        final IxdevoSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        final Activity activity = adsLayout.activityReference.get();
        if (activity == null) {
            return;
        }
        // The request is reported before the UI task runs, so it counts even if the Splash never
        // loads.
        pushOnReq(adsLayout, ration);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, String> ht = new Hashtable<String, String>();
                ht.put("includeLocation", "false");
                // mode is the negated run mode value as text, so a value of true gives "false".
                ht.put("mode", !YKConfiguration.getInstance().getRunMode().getValue() + "");
                // The size comes from the screen size rather than the fixed strings the banner and
                // interstitial adapters pass.
                ht.put("width", String.valueOf(AggUtil.getScreenWidth(activity.getBaseContext())));
                ht.put("height", String.valueOf(AggUtil.getScreenHeight(activity.getBaseContext())));
                ht.put("canSkipAd", "true");
                ht.put("animation", "false");
                splash = new Splash(activity, ration.mapper_dsp_slot_id, ht);
                adsLayout.addView(splash);
                splash.setAggAdListener(JGSplashAdapter.this);
            }
        });
    }

    @Override
    public void initAdapter(IxdevoSplashView adsLayout, IxdevoAdSourceData ration) {

    }


    @Override
    public void clean() {
        // Base cleanup runs first, then the Splash reference is dropped.
        super.clean();
        if (null != splash) {
            splash = null;
        }
    }

    private boolean checkSplashAdListener(YKAdsLayout adsLayout) {
        if (null == splashAdListener) {
            // adsConfigManager must implement IYKSplashManager, or the cast throws.
            splashAdListener = ((IYKSplashManager) adsLayout.adsConfigManager).getSplashAdListener();
            if (null != splashAdListener) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public void onADReceive() {
        IxdevoLogUtil.d("splash Ad onADReceive");
        final IxdevoSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        super.pushOnFill(adsLayout, ration);
    }

    public void onADPresent() {
        IxdevoLogUtil.d("splash Ad Present");
        final IxdevoSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // Response and show are reported before the listener check, so they are recorded even
        // without an app listener.
        pushOnResp(adsLayout, ration);
        super.pushOnShow(adsLayout, ration);
        if (checkSplashAdListener(adsLayout)) {
            // Called directly on the calling thread instead of being posted to the layout like the
            // other app callbacks.
            splashAdListener.onADPresent();
        }
    }

    public void onADClicked() {
        IxdevoLogUtil.d("splash Ad Clicked");
        final IxdevoSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        if (checkSplashAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The click is reported inside the posted task, so it is recorded only when a
                    // splash listener exists.
                    pushOnclick(adsLayout, ration);
                    splashAdListener.onADClicked();
                }
            });
        }
    }

    public void onADLeftApplication() {

    }

    public void onADClose() {
        IxdevoLogUtil.d("splash Ad Close");
        final IxdevoSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        if (checkSplashAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The Splash's close reaches the app as onADDismissed; this adapter's own
                    // onADDismissed does nothing.
                    splashAdListener.onADDismissed();
                }
            });
        }
    }

    public void onNoAD(AdMessage adMessage) {
        IxdevoLogUtil.d("No splash AD");
        final IxdevoSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // Without a splash listener, neither rotation nor the failure callback happens.
        if (checkSplashAdListener(adsLayout)) {

            // hasNext is the base adapter's. With another source left, rotateDelay(0) moves on at
            // once and the app is not told of this failure.
            if (!hasNext()) {
                final YKAdMessage ykAdMessage = new YKAdMessage(adMessage.getCode(), adMessage.getMsg(), adMessage.getAdHashCode());
                adsLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        splashAdListener.onNoAD(ykAdMessage);
                    }
                });
            } else {
                adsLayout.rotateDelay(0);
            }
        }
    }

    public void onADDismissed() {

    }
}
