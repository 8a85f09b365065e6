/*
 * Runnable walk-through of the module in a Robolectric activity, and the shared fixture that the
 * other tests build on. App plays the application: it records each listener call as text and gives
 * itself as the listener only while listening. loadModule turns the module's class list into a
 * registry. Host wires one layout, two ad sources and the registered adapter, and play feeds
 * ad-service events into the listener of the ad view the adapter added. The test main prints, for
 * each event, the reports and app calls it added and the source index in use.
 */
package com.ixdevo.module.ykjg;

import android.app.Activity;
import android.util.SparseArray;

import com.agg.sdk.ads.view.AggAdView;
import com.agg.sdk.core.YeahakAdAdapter;
import com.agg.sdk.core.ads.banner.IxdevoBannerView;
import com.agg.sdk.core.ads.interstitial.IxdevoInterstitialView;
import com.agg.sdk.core.ads.splash.IYKSplashAdListener;
import com.agg.sdk.core.ads.splash.IxdevoSplashView;
import com.agg.sdk.core.constants.AdMessage;
import com.agg.sdk.core.constants.YKAdMessage;
import com.agg.sdk.core.managers.IxdevoChannelRegistryManager;
import com.agg.sdk.core.model.IxdevoAdSourceData;
import com.agg.sdk.core.pi.IAdListener;
import com.agg.sdk.core.pi.IIxdevoAdListener;
import com.agg.sdk.core.pi.IIxdevoAdListenerManager;
import com.agg.sdk.core.pi.IYKSplashManager;
import com.agg.sdk.core.view.YKAdsLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: loads the module's adapters, starts a banner (171), an interstitial (176) and a
 * splash (173), then plays the ad service through the listener of the ad view each one adds.
 * Run it with: mvn -B test -Dtest=JGExample
 */
@RunWith(RobolectricTestRunner.class)
public class JGExample {

    /** The app: its config manager gives itself as the listener while listening is true. */
    static class App implements IIxdevoAdListenerManager, IYKSplashManager, IIxdevoAdListener, IYKSplashAdListener {
        /**
         * Calls heard, in order. onNoAD is kept as code, message and hash, for example "onNoAD
         * 20001 no fill 7" for the message that play sends.
         */
        final List<String> heard = new ArrayList<>();
        final boolean listening;

        App(boolean listening) {
            this.listening = listening;
        }

        /**
         * A null here is how an app without a listener looks to the adapters; Host with listening
         * false uses it.
         */
        public IIxdevoAdListener getAdListener() {
            return listening ? this : null;
        }

        public IYKSplashAdListener getSplashAdListener() {
            return listening ? this : null;
        }

        public void onADReceive() {
            heard.add("onADReceive");
        }

        public void onADPresent() {
            heard.add("onADPresent");
        }

        public void onADClicked() {
            heard.add("onADClicked");
        }

        public void onADClose() {
            heard.add("onADClose");
        }

        public void onADDismissed() {
            heard.add("onADDismissed");
        }

        public void onNoAD(YKAdMessage adMessage) {
            heard.add("onNoAD " + adMessage.getCode() + " " + adMessage.getMsg() + " " + adMessage.getAdHashCode());
        }
    }

    /** Lets each adapter class that the module names load itself into a new registry. */
    static IxdevoChannelRegistryManager loadModule() throws Exception {
        IxdevoChannelRegistryManager registry = new IxdevoChannelRegistryManager();
        // The registry key comes from each adapter's own networkType through load, not from the
        // SparseArray key, so the two could differ; JGModuleManagerTest checks that they agree.
        SparseArray<Class<? extends YeahakAdAdapter>> classes = new JGModuleManager().getClassName();
        for (int i = 0; i < classes.size(); i++) {
            // Each class needs a no-argument constructor. The instance is built only so it can
            // register itself, and is then dropped.
            classes.valueAt(i).getDeclaredConstructor().newInstance().load(registry);
        }
        return registry;
    }

    /** One ad of the given type, started as the host starts it, with two ad sources. */
    static class Host {
        final App app;
        final YKAdsLayout layout;
        final YeahakAdAdapter adapter;

        @SuppressWarnings("unchecked")
        Host(int type, boolean listening) throws Exception {
            // A fresh registry for each host, so no test sees adapters that another one loaded.
            IxdevoChannelRegistryManager registry = loadModule();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Any type other than 171 or 176 gets a splash layout.
            layout = type == 171 ? new IxdevoBannerView(activity)
                    : type == 176 ? new IxdevoInterstitialView(activity) : new IxdevoSplashView(activity);
            // Setting the content view gives the layout a parent, which the interstitial test
            // needs in order to see the layout removed on close.
            activity.setContentView(layout);
            app = new App(listening);
            // The same App object is the config manager and, through getAdListener and
            // getSplashAdListener, the listener.
            layout.adsConfigManager = app;
            // Two sources, so exactly one no-ad can rotate before hasNext turns false.
            layout.getManager().sources.add(new IxdevoAdSourceData("jg-" + type + "-a", 320, 50));
            layout.getManager().sources.add(new IxdevoAdSourceData("jg-" + type + "-b", 320, 50));
            // The adapter class is looked up by type and built fresh. A type the module does not
            // register gives null here, and the constructor lookup then throws a
            // NullPointerException.
            adapter = registry.adapters.get(type).getDeclaredConstructor().newInstance();
            // Setup always gets the first source, so every report names "jg-<type>-a".
            adapter.setup(layout, layout.getManager().sources.get(0));
            adapter.handle();
            // Runs whatever handle posted to the main looper, so the ad view is in place before
            // adView() is read.
            ShadowLooper.idleMainLooper();
        }

        AggAdView adView() {
            // Takes the layout's first child as the ad view. With no child this is null, and play
            // then fails on it.
            return (AggAdView) layout.getChildAt(0);
        }

        /** Calls the ad view's listener as the ad service would, then runs what was posted. */
        void play(String event) {
            IAdListener listener = adView().listener;
            switch (event) {
                case "receive": listener.onADReceive(); break;
                case "present": listener.onADPresent(); break;
                case "click": listener.onADClicked(); break;
                case "close": listener.onADClose(); break;
                // Any event name not matched above, "no-ad" included, plays a no-ad with code
                // 20001, message "no fill" and hash 7.
                default: listener.onNoAD(new AdMessage(20001, "no fill", 7));
            }
            // Runs posted callbacks so that their reports and app calls are visible to the caller.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void main() throws Exception {
        for (int type : new int[] {171, 176, 173}) {
            Host host = new Host(type, true);
            System.out.println(type + " " + host.adapter.getClass().getSimpleName() + ": "
                    + host.adView().getClass().getSimpleName() + " " + host.adView().slotId + " " + host.adView().params
                    + " -> reports " + host.adapter.reports);
            // Two no-ads in a row show first the rotation to source 1 and then the failure
            // reaching the app.
            for (String event : new String[] {"receive", "present", "click", "no-ad", "no-ad", "close"}) {
                // The sizes taken before the event let subList print only what this event added.
                int reported = host.adapter.reports.size();
                int heard = host.app.heard.size();
                host.play(event);
                System.out.println("  " + event + " -> reports " + host.adapter.reports.subList(reported, host.adapter.reports.size())
                        + ", app hears " + host.app.heard.subList(heard, host.app.heard.size())
                        + ", source " + host.layout.getManager().current);
            }
        }
    }
}
