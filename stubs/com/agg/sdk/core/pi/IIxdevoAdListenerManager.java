// Stand-in for the aggregator SDK's interface of the app's config manager.
package com.agg.sdk.core.pi;

public interface IIxdevoAdListenerManager {

    IIxdevoAdListener getAdListener();
}
