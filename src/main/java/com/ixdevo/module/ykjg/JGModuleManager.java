/*
 * Maps network type numbers to adapter classes: 173 to splash, 171 to banner and 176 to
 * interstitial, each matching that adapter's networkType.
 */
package com.ixdevo.module.ykjg;

import android.util.SparseArray;

import com.agg.sdk.core.YeahakAdAdapter;
import com.agg.sdk.core.pi.IIxdevoModuleManager;

public class JGModuleManager implements IIxdevoModuleManager {

    /**
     * Static, so every instance and every addClassName call share one map, and getClassName
     * returns this live array.
     */
    private final static SparseArray<Class<? extends YeahakAdAdapter>> ClassName = new SparseArray<>();

    static {
        ClassName.append(173, JGSplashAdapter.class);
        ClassName.append(171, JGBannerAdapter.class);
        ClassName.append(176, JGInterstitialAdapter.class);
    }

    public SparseArray<Class<? extends YeahakAdAdapter>> getClassName() {
        return ClassName;
    }

    public void addClassName(int type, Class<? extends YeahakAdAdapter> className) {
        ClassName.append(type, className);
    }
}
