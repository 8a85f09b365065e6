// Stand-in for the aggregator SDK's ad source data (the host that loads this module).
package com.agg.sdk.core.model;

public class IxdevoAdSourceData {

    public String mapper_dsp_slot_id;
    private final int width;
    private final int height;

    public IxdevoAdSourceData(String mapper_dsp_slot_id, int width, int height) {
        this.mapper_dsp_slot_id = mapper_dsp_slot_id;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
