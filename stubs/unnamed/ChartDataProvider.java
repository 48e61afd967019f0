// Stand-in for MPAndroidChart's ChartInterface (not served by the registry), under the name this
// app's code (CandleChartDataProvider, BubbleChart) uses: a chart that provides data to a renderer.
package unnamed;

public interface ChartDataProvider {
}
