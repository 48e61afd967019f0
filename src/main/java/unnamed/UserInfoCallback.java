/*
 * Callback that receives either a fetched UserInfoBean or a failure message.
 */
package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

public interface UserInfoCallback {

    void onSuccess(UserInfoBean userInfo);

    void onFail(String msg);
}
