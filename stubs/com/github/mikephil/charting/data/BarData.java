// Stand-in for MPAndroidChart's BarData (not served by the registry): the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }
}
