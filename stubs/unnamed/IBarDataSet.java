// Stand-in for MPAndroidChart's IBarDataSet (not served by the registry), in the package this app's
// code names it from: a data set a bar chart draws, with a label for each stack of its bars.
package unnamed;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class IBarDataSet extends DataSet<BarEntry> {
    protected IBarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public abstract String[] getStackLabels();
}
