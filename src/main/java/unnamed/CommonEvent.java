package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class CommonEvent extends BaseEvent {

    /**
     * @param code code: 用来表示唯一标识
     * @param msg  事件中所携带的参数
     */
    public CommonEvent(int code, String msg) {
        super(code, msg);
    }
}
