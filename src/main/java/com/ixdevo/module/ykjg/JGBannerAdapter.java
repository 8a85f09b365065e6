/*
 * Runs one banner ad source inside the aggregator's banner layout. load first checks that the
 * Banner view class exists and only then hands off to the base load. handle reports the request,
 * then builds a Banner on the UI thread and places it in the layout. The Banner answers through
 * the IAdListener methods, which report fill, show, response and click to the base class and pass
 * events on to the app listener that checkAdListener looks up and caches. On a failure the layout
 * moves to the next source if the banner manager has one, and otherwise the app is told.
 */
package com.ixdevo.module.ykjg;

import android.app.Activity;

import com.agg.sdk.ads.util.YKConfiguration;
import com.agg.sdk.ads.view.Banner;
import com.agg.sdk.core.YeahakAdAdapter;
import com.agg.sdk.core.ads.banner.IxdevoBannerView;
import com.agg.sdk.core.constants.AdMessage;
import com.agg.sdk.core.constants.YKAdMessage;
import com.agg.sdk.core.logic.BannerManager;
import com.agg.sdk.core.managers.IxdevoChannelRegistryManager;
import com.agg.sdk.core.model.IxdevoAdSourceData;
import com.agg.sdk.core.pi.IAdListener;
import com.agg.sdk.core.pi.IIxdevoAdListener;
import com.agg.sdk.core.pi.IIxdevoAdListenerManager;
import com.agg.sdk.core.util.IxdevoLogUtil;
import com.agg.sdk.core.view.YKAdsLayout;

import java.util.Hashtable;

/**
 * Bridges the Banner view's IAdListener callbacks to the aggregator's reporting (the pushOn*
 * calls) and to the app's IIxdevoAdListener.
 */
public class JGBannerAdapter extends YeahakAdAdapter<IxdevoBannerView> implements IAdListener {

    /**
     * Created and attached in handle on the UI thread; stays null until that task runs.
     */
    private Banner banner = null;
    /**
     * Set by handleBannerSize before each Banner is built; they are logged there but never passed
     * to the Banner.
     */
    private int width;
    private int height;

    /**
     * Cached by checkAdListener; once non-null it is never looked up again.
     */
    private IIxdevoAdListener iAdListener = null;

    @Override
    public void initAdapter(IxdevoBannerView adsLayout, IxdevoAdSourceData ration) {

    }


    /**
     * Matches the key under which JGModuleManager registers this adapter.
     */
    protected int networkType() {
        return 171;
    }

    @Override
    public void load(IxdevoChannelRegistryManager channelRegistryManager) {
        try {
            // Probes for the Banner class; when it is absent the error is logged, super.load never
            // runs and no request is made.
            Class.forName("com.agg.sdk.ads.view.Banner");
            super.load(channelRegistryManager);
        } catch (ClassNotFoundException e) {
            IxdevoLogUtil.e("CSJBanner load failed e = " + e.toString());
        }
    }

    public void handle() {
        IxdevoLogUtil.e("Into Banner GJ");
        // Layout and activity are held by reference; if either is gone the request is dropped
        // before anything is reported.
        final IxdevoBannerView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        final Activity activity = adsLayout.activityReference.get();
        if (activity == null) {
            return;
        }
        // Reported before the view exists, so a request is counted even when the Banner later gets
        // no ad.
        pushOnReq(adsLayout, ration);

        handleBannerSize();
        IxdevoLogUtil.e("JGBannerAdapter: " + width + "\t" + height);
        // The Banner is a view, so it is built and attached on the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, String> ht = new Hashtable<String, String>();
                ht.put("includeLocation", "false");
                // mode is the negated run mode value as text, so a value of true gives "false".
                ht.put("mode", !YKConfiguration.getInstance().getRunMode().getValue() + "");
                ht.put("animation", "false");
                ht.put("width", "640");
                ht.put("height", "100");

                IxdevoLogUtil.e("id : " + ration.mapper_dsp_slot_id + "\t" + ration.getWidth() + "\t" + ration.getHeight());
                banner = new Banner(activity, ration.mapper_dsp_slot_id, ht);
                adsLayout.addView(banner);
                // From here on the Banner calls back into this adapter's IAdListener methods.
                banner.setAggAdListener(JGBannerAdapter.this);
            }
        });
    }

    // Takes the size from the layout if known, otherwise from the ad source data.
    private void handleBannerSize() {
        YKAdsLayout ykAdsLayout = adsLayoutReference.get();
        if (ykAdsLayout != null) {
            int realWidth = ykAdsLayout.realWidth;
            int realHeight = ykAdsLayout.realHeight;
            if (realWidth > 0 && realHeight > 0) {
                this.width = realWidth;
                this.height = realHeight;
                return;
            }
        }
        if (ration != null) {
            this.width = ration.getWidth();
            this.height = ration.getHeight();
        }
    }

    public void onADReceive() {
        IxdevoLogUtil.d("onADReceive");
        final IxdevoBannerView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // Fill is reported whether or not an app listener exists; only the app callback depends on
        // checkAdListener.
        super.pushOnFill(adsLayout, ration);
        if (checkAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADReceive();
                }
            });
        }

    }

    public void onADPresent() {
        IxdevoLogUtil.d("onAdPresent");
        final IxdevoBannerView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // Show is reported at once, but the response report runs inside the posted task and only
        // when an app listener is found.
        super.pushOnShow(adsLayout, ration);
        if (checkAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    pushOnResp(adsLayout, ration);
                    iAdListener.onADPresent();
                }
            });
        }
        // The slide starts even when no app listener exists.
        adsLayout.startBannerSlide();
    }

    public void onADClicked() {
        IxdevoLogUtil.d("onADClicked");
        final IxdevoBannerView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        super.pushOnclick(adsLayout, ration);
        if (checkAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADClicked();
                }
            });
        }
    }

    public void onADLeftApplication() {

    }

    public void onADClose() {

    }

    public void onNoAD(AdMessage adMessage) {
        // adMessage is read for logging before any check, so it must not be null.
        IxdevoLogUtil.d("BannerAdapter request ad failed! " + adMessage.getCode() + "\t" + adMessage.getMsg());
        final IxdevoBannerView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // Without an app listener, neither rotation nor the failure callback happens.
        if (checkAdListener(adsLayout)) {
            // getManager is cast to BannerManager. When another source remains, rotateDelay(0)
            // moves to it with no delay and the app does not hear of this failure.
            if (((BannerManager) adsLayout.getManager()).hasNext()) {
                adsLayout.rotateDelay(0);
            } else {
                // Copies code, message and hash code into the app-facing message type.
                final YKAdMessage ykAdMessage = new YKAdMessage(adMessage.getCode(), adMessage.getMsg(), adMessage.getAdHashCode());
                adsLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        iAdListener.onNoAD(ykAdMessage);
                    }
                });
            }
        }
    }

    public void onADDismissed() {

    }

    /**
     * Caches the first non-null listener and asks the config manager again on each call while none
     * is set. adsConfigManager must implement IIxdevoAdListenerManager, or the cast throws.
     */
    public boolean checkAdListener(YKAdsLayout adsLayout) {
        if (null == iAdListener) {
            iAdListener = ((IIxdevoAdListenerManager) adsLayout.adsConfigManager).getAdListener();
            if (null != iAdListener) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
