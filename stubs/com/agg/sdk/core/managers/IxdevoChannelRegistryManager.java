// Stand-in for the aggregator SDK's registry of adapters (the host that loads this module).
package com.agg.sdk.core.managers;

import com.agg.sdk.core.YeahakAdAdapter;

import java.util.HashMap;
import java.util.Map;

public class IxdevoChannelRegistryManager {

    /** Network type to the adapter class that serves it. */
    public final Map<Integer, Class<? extends YeahakAdAdapter>> adapters = new HashMap<>();
}
