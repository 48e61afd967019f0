// Stand-in for MPAndroidChart's BarDataSet (not served by the registry): stacked bar entries with a
// label for each stack.
package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.IBarDataSet;

public class BarDataSet extends IBarDataSet {
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }
}
