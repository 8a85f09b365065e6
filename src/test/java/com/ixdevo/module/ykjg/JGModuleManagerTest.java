/*
 * Checks the module's table of types to adapter classes. It also checks that loading the module
 * registers each class under the same type the table uses. Finally, it checks that adding under an
 * existing type replaces the entry rather than growing the table.
 */
package com.ixdevo.module.ykjg;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.agg.sdk.core.YeahakAdAdapter;
import com.agg.sdk.core.managers.IxdevoChannelRegistryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JGModuleManagerTest {

    private final JGModuleManager moduleManager = new JGModuleManager();

    @Test
    public void eachAdapterLoadsUnderTheKeyTheModuleGivesIt() throws Exception {
        SparseArray<Class<? extends YeahakAdAdapter>> classes = moduleManager.getClassName();
        assertEquals(3, classes.size());
        assertEquals(JGBannerAdapter.class, classes.get(171));
        assertEquals(JGSplashAdapter.class, classes.get(173));
        assertEquals(JGInterstitialAdapter.class, classes.get(176));

        IxdevoChannelRegistryManager registry = JGExample.loadModule();
        assertEquals(3, registry.adapters.size());
        for (int i = 0; i < classes.size(); i++) {
            // A mismatch here means an adapter's networkType disagrees with the key the table
            // gives it.
            assertEquals(classes.valueAt(i), registry.adapters.get(classes.keyAt(i)));
        }
    }

    @Test
    public void addClassNameReplacesTheClassUnderAnExistingKey() {
        try {
            moduleManager.addClassName(171, JGSplashAdapter.class);
            assertEquals(JGSplashAdapter.class, moduleManager.getClassName().get(171));
            // Still three entries, because the class under key 171 was replaced, not added.
            assertEquals(3, moduleManager.getClassName().size());
        } finally {
            // Put back in finally, so that even a failed assert leaves 171 mapped to the banner
            // adapter.
            moduleManager.addClassName(171, JGBannerAdapter.class);
        }
    }
}
