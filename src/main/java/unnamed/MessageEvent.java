/*
 * An event that carries an int type and a String message, both handed straight to BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class MessageEvent extends BaseEvent<String> {

    public MessageEvent(int type, String message) {
        super(type, message);
    }
}
