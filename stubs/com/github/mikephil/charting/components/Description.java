// Stand-in for MPAndroidChart's Description (not served by the registry): the chart's description
// label; this app only turns it off, and it carries no text of its own.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
