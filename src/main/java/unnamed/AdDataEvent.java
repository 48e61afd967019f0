/*
 * Event whose payload is a StringPair, passed with an int code to BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class AdDataEvent extends BaseEvent<StringPair>
{
    public AdDataEvent(final int n, final StringPair stringKeyValuePairs) {
        super(n, stringKeyValuePairs);
    }
}
