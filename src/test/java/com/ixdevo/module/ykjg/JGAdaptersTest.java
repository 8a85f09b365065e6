/*
 * Drives each of the module's three adapters through a Host from JGExample and checks three
 * outputs of every ad event: the reports the adapter records, the calls the app's listener
 * receives, and which of the layout's two ad sources is in use. Each test builds a fresh Host,
 * which loads the module, sets the adapter up on the first source and lets it add its ad view.
 * Events are then played into that view's listener, and the main looper is idled so that posted
 * work lands before the asserts. Banner, interstitial and splash differ in which events reach the
 * app and in the order of their reports.
 */
package com.ixdevo.module.ykjg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import com.agg.sdk.ads.view.AggAdView;
import com.agg.sdk.ads.view.Banner;
import com.agg.sdk.ads.view.InterstitialAd;
import com.agg.sdk.ads.view.Splash;
import com.agg.sdk.core.ads.banner.IxdevoBannerView;
import com.agg.sdk.core.ads.interstitial.IxdevoInterstitialView;
import com.agg.sdk.core.constants.AdMessage;
import com.agg.sdk.core.pi.IAdListener;
import com.ixdevo.module.ykjg.JGExample.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JGAdaptersTest {

    private static void assertReported(Host host, String... events) {
        List<String> expected = new ArrayList<>();
        for (String event : events) {
            // Every report carries the first source's slot id, for example "req:jg-171-a". Setup
            // is called once with source 0, and rotating only moves the manager's index.
            expected.add(event + ":" + host.adapter.ration.mapper_dsp_slot_id);
        }
        assertEquals(expected, host.adapter.reports);
    }

    /**
     * Checks the ad view the adapter added: its exact class, the first source's slot id, the full
     * parameter map and that the adapter itself listens to it. The map check uses Map equality, so
     * the Hashtable is compared by its entries.
     */
    private static void assertRequested(Host host, Class<? extends AggAdView> viewClass, Map<String, String> params) {
        AggAdView view = host.adView();
        assertSame(viewClass, view.getClass());
        assertEquals(host.adapter.ration.mapper_dsp_slot_id, view.slotId);
        assertEquals(params, view.params);
        assertSame(host.adapter, view.listener);
    }

    /** The first no-ad moves on to the second source; the one on the last source reaches the app. */
    private static void assertNoAdRotatesThenTellsTheApp(Host host) {
        // With two sources and current 0, hasNext is true, so the first no-ad must rotate to index
        // 1 and stay silent. At index 1 hasNext is false, because 1 < 1 fails, so the second no-ad
        // must reach the app as code, message and hash, and the index stays 1.
        int heard = host.app.heard.size();
        host.play("no-ad");
        assertEquals(1, host.layout.getManager().current);
        assertEquals(heard, host.app.heard.size());
        host.play("no-ad");
        assertEquals(1, host.layout.getManager().current);
        assertEquals("onNoAD 20001 no fill 7", host.app.heard.get(heard));
    }

    @Test
    public void bannerReportsEachEventAndTellsTheApp() throws Exception {
        Host host = new Host(171, true);
        // The banner must ask for 640 by 100, which is twice its source's 320 by 50.
        assertRequested(host, Banner.class, Map.of("includeLocation", "false", "mode", "true",
                "animation", "false", "width", "640", "height", "100"));
        // ShadowLog keeps what was logged under the Ixdevo tag; the adapter must log the source's
        // own width and height, separated by a tab.
        assertTrue(ShadowLog.getLogsForTag("Ixdevo").stream().anyMatch(log -> log.msg.equals("JGBannerAdapter: 320\t50")));
        host.play("receive");
        host.play("present");
        host.play("click");
        // Apart from req, which handle already made, the played events add the rest. The banner
        // puts show before resp, the reverse of the other two types.
        assertReported(host, "req", "fill", "show", "resp", "click");
        assertEquals(List.of("onADReceive", "onADPresent", "onADClicked"), host.app.heard);
        assertTrue(((IxdevoBannerView) host.layout).slideStarted);
        assertNoAdRotatesThenTellsTheApp(host);
    }

    @Test
    public void interstitialTellsTheAppAndClosesItsLayout() throws Exception {
        Host host = new Host(176, true);
        // The interstitial asks for a fixed 600 by 500, although its source is also 320 by 50.
        assertRequested(host, InterstitialAd.class, Map.of("includeLocation", "false", "mode", "true",
                "animation", "false", "width", "600", "height", "500"));
        host.play("receive");
        // Receive is reported as a fill but is kept from the app.
        assertReported(host, "req", "fill");
        assertTrue(host.app.heard.isEmpty());
        host.play("present");
        host.play("click");
        assertReported(host, "req", "fill", "resp", "show", "click");
        assertEquals(List.of("onADPresent", "onADClicked"), host.app.heard);
        assertNoAdRotatesThenTellsTheApp(host);

        host.play("close");
        // Closing marks the interstitial layout closed and takes it out of the activity's content
        // view.
        assertTrue(((IxdevoInterstitialView) host.layout).closed);
        assertNull(host.layout.getParent());
        // The close is at index 3 because onADPresent, onADClicked and the helper's onNoAD came
        // before it.
        assertEquals("onADClose", host.app.heard.get(3));
        // The ad view is taken before clean, which must remove it from the layout; after that,
        // adView() would find no child.
        AggAdView ad = host.adView();
        host.adapter.clean();
        assertNull(ad.getParent());
    }

    @Test
    public void splashTellsThePresentAtOnceAndTheCloseAsDismissed() throws Exception {
        Host host = new Host(173, true);
        // The splash asks for the full screen size from the layout's display metrics, and it alone
        // adds canSkipAd.
        DisplayMetrics screen = host.layout.getResources().getDisplayMetrics();
        assertRequested(host, Splash.class, Map.of("includeLocation", "false", "mode", "true", "animation", "false",
                "width", "" + screen.widthPixels, "height", "" + screen.heightPixels, "canSkipAd", "true"));
        host.play("receive");
        assertTrue(host.app.heard.isEmpty());
        // Present is called directly, without idling the looper first, so the app must hear it
        // before any posted work runs.
        host.adView().listener.onADPresent();
        assertEquals(List.of("onADPresent"), host.app.heard);
        host.play("click");
        // The close must reach the app as onADDismissed, not as onADClose.
        host.play("close");
        assertReported(host, "req", "fill", "resp", "show", "click");
        assertEquals(List.of("onADPresent", "onADClicked", "onADDismissed"), host.app.heard);
        assertNoAdRotatesThenTellsTheApp(host);
    }

    @Test
    public void onceTheLayoutIsGoneEveryCallIsDroppedUnreported() throws Exception {
        for (int type : new int[] {171, 176, 173}) {
            Host host = new Host(type, true);
            // The listener is kept before clean, because clean takes the interstitial's ad view
            // off the layout and adView() would then find nothing.
            IAdListener listener = host.adView().listener;
            host.adapter.clean();
            // After clean, even a second handle must not report req again, so only the first req
            // stays. No event may rotate the source or reach the app.
            host.adapter.handle();
            listener.onADReceive();
            listener.onADPresent();
            listener.onADClicked();
            listener.onADClose();
            listener.onNoAD(new AdMessage(20001, "no fill", 7));
            ShadowLooper.idleMainLooper();
            assertReported(host, "req");
            assertTrue(host.app.heard.isEmpty());
            assertEquals(0, host.layout.getManager().current);
        }
    }

    @Test
    public void withoutAnAppListenerOnlyWhatIsReportedAtOnceGoesOut() throws Exception {
        int[] types = {171, 176, 173};
        // These are what each type still reports with no app listener: the banner skips resp, the
        // interstitial stops after fill, and the splash skips click. No-ad never rotates in this
        // case either.
        String[][] reported = {{"req", "fill", "show", "click"}, {"req", "fill"}, {"req", "fill", "resp", "show"}};
        for (int i = 0; i < types.length; i++) {
            Host host = new Host(types[i], false);
            for (String event : new String[] {"receive", "present", "click", "no-ad", "close"}) {
                host.play(event);
            }
            assertReported(host, reported[i]);
            assertTrue(host.app.heard.isEmpty());
            assertEquals(0, host.layout.getManager().current);
            // This holds trivially for the other types; the banner must start its slide even
            // without a listener.
            assertTrue(types[i] != 171 || ((IxdevoBannerView) host.layout).slideStarted);
        }
    }
}
