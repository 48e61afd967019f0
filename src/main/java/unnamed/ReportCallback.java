/*
 * Callback contract for recording a start, an error, an event or a numeric value under a module
 * name.
 */
package unnamed;

public interface ReportCallback {

    void recordStart(String tryModule);

    void recordError(String tryModule);

    void recordEvent(String tryModule);

    void recordValue(String tryModule, double dValue);

}
