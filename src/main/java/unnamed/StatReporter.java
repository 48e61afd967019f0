/*
 * Contract for reporting ad status, clicks and events under a shared tag; reportStatus returns an
 * int result.
 */
package unnamed;

import com.obraren.step_obraren.StringTransformUtils;

public interface StatReporter
{
    public static final String tag = StringTransformUtils.transformString("");
    
    int reportStatus(final String p0, final String p1, final String p2, final boolean p3, final boolean p4);
    
    void reportClick(final String p0, final String p1, final String p2);
    
    void reportEvent(final String p0, final String p1, final String p2, final int p3, final String p4);
}
