/*
 * Wraps one string field that getValue returns; it is null until assigned.
 */
package unnamed;

public class ValueHolder {
    private String value;

    public String getValue() {
        return value;
    }
}
