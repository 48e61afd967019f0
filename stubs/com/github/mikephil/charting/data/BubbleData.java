// Stand-in for MPAndroidChart's BubbleData (not served by the registry): the data of a bubble chart.
package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.BubbleDataSet;

public class BubbleData extends ChartData<BubbleDataSet> {
    public BubbleData(List<BubbleDataSet> dataSets) {
        super(dataSets);
    }
}
