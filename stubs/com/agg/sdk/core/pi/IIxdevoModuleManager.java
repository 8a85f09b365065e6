// Stand-in for the aggregator SDK's interface of a plug-in module.
package com.agg.sdk.core.pi;

import android.util.SparseArray;

import com.agg.sdk.core.YeahakAdAdapter;

public interface IIxdevoModuleManager {

    SparseArray<Class<? extends YeahakAdAdapter>> getClassName();

    void addClassName(int type, Class<? extends YeahakAdAdapter> className);
}
