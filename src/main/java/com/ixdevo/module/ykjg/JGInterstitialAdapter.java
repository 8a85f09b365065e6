/*
 * Runs one interstitial ad source inside the aggregator's interstitial layout. load checks that
 * the InterstitialAd class exists before the base load runs. handle reports the request, then
 * builds the view on the UI thread, sets this adapter as its listener and adds it to the layout.
 * The view's callbacks report to the base class and, through the cached app listener, post
 * present, click, close and failure events to the layout's thread. clean destroys the view.
 */
package com.ixdevo.module.ykjg;

import android.app.Activity;
import android.view.ViewGroup;

import com.agg.sdk.ads.util.YKConfiguration;
import com.agg.sdk.ads.view.InterstitialAd;
import com.agg.sdk.core.YeahakAdAdapter;
import com.agg.sdk.core.ads.interstitial.IxdevoInterstitialView;
import com.agg.sdk.core.constants.AdMessage;
import com.agg.sdk.core.constants.YKAdMessage;
import com.agg.sdk.core.managers.IxdevoChannelRegistryManager;
import com.agg.sdk.core.model.IxdevoAdSourceData;
import com.agg.sdk.core.pi.IAdListener;
import com.agg.sdk.core.pi.IIxdevoAdListener;
import com.agg.sdk.core.pi.IIxdevoAdListenerManager;
import com.agg.sdk.core.util.IxdevoLogUtil;

import java.util.Hashtable;

public class JGInterstitialAdapter extends YeahakAdAdapter<IxdevoInterstitialView> implements IAdListener {

    /**
     * Built in handle, then destroyed and cleared by clean.
     */
    private InterstitialAd interstitialAD = null;
    private IIxdevoAdListener iAdListener = null;

    protected int networkType() {
        // Matches the key under which JGModuleManager registers this adapter.
        return 176;
    }

    @Override
    public void load(IxdevoChannelRegistryManager channelRegistryManager) {
        try {
            // Probes for the InterstitialAd class; when it is absent the error is logged and
            // super.load is skipped.
            Class.forName("com.agg.sdk.ads.view.InterstitialAd");
            super.load(channelRegistryManager);
        } catch (ClassNotFoundException e) {
            IxdevoLogUtil.e("InterstitialAdapter load failed e = " + e.toString());
        }
    }

    public void handle() {
        IxdevoLogUtil.e("Into Interstitial JG");
        final IxdevoInterstitialView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        final Activity activity = adsLayout.activityReference.get();
        if (activity == null) {
            return;
        }

        // The request is reported before the UI task runs, so it counts even if the view never
        // loads.
        pushOnReq(adsLayout, ration);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, String> ht = new Hashtable<String, String>();
                ht.put("includeLocation", "false");
                // mode is the negated run mode value as text, so a value of true gives "false".
                ht.put("mode", !YKConfiguration.getInstance().getRunMode().getValue() + "");
                ht.put("width", "600");
                ht.put("height", "500");
                ht.put("animation", "false");

                interstitialAD = new InterstitialAd(activity, ration.mapper_dsp_slot_id, ht);
                // The listener is set before the view is attached to the layout.
                interstitialAD.setAggAdListener(JGInterstitialAdapter.this);
                adsLayout.addView(interstitialAD);
            }
        });
    }

    @Override
    public void initAdapter(IxdevoInterstitialView adsLayout, IxdevoAdSourceData ration) {

    }

    @Override
    public void clean() {
        // Base cleanup runs first; nulling the field after destroy makes a second clean call skip
        // the destroy.
        super.clean();
        if (null != interstitialAD) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }


    /**
     * Caches the first non-null listener and retries the lookup while none is set.
     * adsConfigManager must implement IIxdevoAdListenerManager.
     */
    public boolean checkAdListener(IxdevoInterstitialView adsLayout) {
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

    public void onADReceive() {
        IxdevoLogUtil.d("onAdReceive");
        final IxdevoInterstitialView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // Only fill is reported here; the app hears nothing until onADPresent.
        super.pushOnFill(adsLayout, ration);
    }

    public void onADPresent() {
        IxdevoLogUtil.d("onADPresent");
        final IxdevoInterstitialView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }

        if (checkAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Response and show are both reported inside the posted task, so neither is
                    // recorded when no app listener is found.
                    pushOnResp(adsLayout, ration);
                    pushOnShow(adsLayout, ration);
                    iAdListener.onADPresent();
                }
            });
        }
    }

    public void onADClicked() {
        final IxdevoInterstitialView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        IxdevoLogUtil.d("onADClicked");
        if (checkAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    // As with present, the click is reported only when an app listener exists.
                    pushOnclick(adsLayout, ration);
                    iAdListener.onADClicked();
                }
            });
        }
    }

    public void onADLeftApplication() {

    }

    public void onADClose() {
        final IxdevoInterstitialView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // The layout is marked closed and detached from its parent before the app hears onADClose,
        // which is posted while the layout is still attached: a detached view's post waits for the
        // next attach.
        adsLayout.setClosed(true);
        if (checkAdListener(adsLayout)) {
            adsLayout.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADClose();
                }
            });
        }
        // getParent returns a ViewParent, so it is cast to ViewGroup to remove the layout.
        if (null != adsLayout.getParent()) {
            ((ViewGroup) adsLayout.getParent()).removeView(adsLayout);
        }
        IxdevoLogUtil.d("onADClose");
    }

    public void onNoAD(AdMessage adMessage) {
        IxdevoLogUtil.d("onNoAds");
        final IxdevoInterstitialView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        // Without an app listener, neither rotation nor the failure callback happens.
        if (checkAdListener(adsLayout)) {

            // hasNext is the base adapter's. With another source left, rotateDelay(0) moves on at
            // once and the app is not told of this failure.
            if (!hasNext()) {
                final YKAdMessage ykAdMessage = new YKAdMessage(adMessage.getCode(), adMessage.getMsg(), adMessage.getAdHashCode());
                adsLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        iAdListener.onNoAD(ykAdMessage);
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
