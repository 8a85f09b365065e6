// Stand-in for the aggregator SDK's ad source manager (the host that loads this module).
package com.agg.sdk.core.logic;

import com.agg.sdk.core.model.IxdevoAdSourceData;

import java.util.ArrayList;
import java.util.List;

public class BannerManager {

    /** The layout's ad sources in order, and the index of the one in use. */
    public final List<IxdevoAdSourceData> sources = new ArrayList<>();
    public int current;

    public boolean hasNext() {
        return current < sources.size() - 1;
    }
}
