package unnamed;

import com.xm.ark.base.common.BaseEvent;

/** Tells the subscribers how the sending of a statistics event went (its step as the event type). */
public class EventMessage extends BaseEvent<Object> {
    public EventMessage(int what) {
        super(what);
    }
}
