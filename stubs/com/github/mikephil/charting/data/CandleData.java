// Stand-in for MPAndroidChart's CandleData (not served by the registry): the data of a candle chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleData extends ChartData<DataSet<CandleEntry>> {
    public CandleData(List<DataSet<CandleEntry>> dataSets) {
        super(dataSets);
    }
}
