// Stand-in for MPAndroidChart's BubbleData (not served by the registry), under the obfuscated name
// this app's code uses: the data of a bubble chart.
package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.BubbleDataSet;

public class oO0O0Ooo extends ChartData<BubbleDataSet> {
    public oO0O0Ooo(List<BubbleDataSet> dataSets) {
        super(dataSets);
    }
}
