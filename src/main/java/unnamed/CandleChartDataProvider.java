/*
 * Extends the chart data provider contract with access to candlestick data.
 */
package unnamed;

import com.github.mikephil.charting.data.CandleData;

public interface CandleChartDataProvider extends ChartDataProvider {

    CandleData getCandleData();

}
