// Stand-in for the aggregator SDK's adapter base class (the host that loads this module).
package com.agg.sdk.core;

import com.agg.sdk.core.managers.IxdevoChannelRegistryManager;
import com.agg.sdk.core.model.IxdevoAdSourceData;
import com.agg.sdk.core.util.IxdevoLogUtil;
import com.agg.sdk.core.view.YKAdsLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class YeahakAdAdapter<T extends YKAdsLayout> {

    public WeakReference<T> adsLayoutReference;
    public IxdevoAdSourceData ration;
    /** What the host would report, in order, as "event:slot id". */
    public final List<String> reports = new ArrayList<>();

    /** The host's side: hands the adapter its layout and ad source. */
    public void setup(T adsLayout, IxdevoAdSourceData ration) {
        this.adsLayoutReference = new WeakReference<>(adsLayout);
        this.ration = ration;
        initAdapter(adsLayout, ration);
    }

    public abstract void initAdapter(T adsLayout, IxdevoAdSourceData ration);

    public abstract void handle();

    protected abstract int networkType();

    public void load(IxdevoChannelRegistryManager channelRegistryManager) {
        channelRegistryManager.adapters.put(networkType(), getClass());
    }

    public void clean() {
        adsLayoutReference.clear();
    }

    public boolean hasNext() {
        T adsLayout = adsLayoutReference.get();
        return adsLayout != null && adsLayout.getManager().hasNext();
    }

    protected void pushOnReq(T adsLayout, IxdevoAdSourceData ration) {
        report("req", ration);
    }

    protected void pushOnFill(T adsLayout, IxdevoAdSourceData ration) {
        report("fill", ration);
    }

    protected void pushOnShow(T adsLayout, IxdevoAdSourceData ration) {
        report("show", ration);
    }

    protected void pushOnResp(T adsLayout, IxdevoAdSourceData ration) {
        report("resp", ration);
    }

    protected void pushOnclick(T adsLayout, IxdevoAdSourceData ration) {
        report("click", ration);
    }

    private void report(String event, IxdevoAdSourceData ration) {
        String report = event + ":" + ration.mapper_dsp_slot_id;
        IxdevoLogUtil.d("report " + report);
        reports.add(report);
    }
}
