package com.quavafen.stepaward.business.event;

/**
 * Posted on EventBus when the account changes: type 3 is a login (data: the LoginResultBean),
 * type 4 a logout.
 */
public class LoginEvent {

    private final int type;
    private final Object data;

    public LoginEvent(int type) {
        this(type, null);
    }

    public LoginEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
