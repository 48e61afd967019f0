/*
 * Runs the login screen's two sign-in paths and reports their outcome to a LoginView.
 * loginWithAccount stores the request in params, account and password, then calls doLogin.
 * Depending on SettingsStore, doLogin either saves the credentials locally without a token or
 * sends them through UserApi.login. On success it saves the token, posts LoginEvent type 3 on the
 * default EventBus and tells the view. loginByCode follows the same success and failure pattern
 * through UserApi.postForm. destroy sets destroyed and drops the view, and every view call made
 * from a callback first checks destroyed.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoginView;
import unnamed.MainPageContract;
import unnamed.SettingsStore;
import unnamed.UserApi;
import unnamed.UserPrefs;

public class LoginPresenter implements MainPageContract {
    
    /**
     * Set to null by destroy, so it must only be used behind a check of destroyed.
     */
    private LoginView view;
    private boolean destroyed;
    /**
     * Params, account and password are written by loginWithAccount and read later by doLogin and
     * its response callbacks, so a second call before a reply arrives changes what the first reply
     * saves.
     */
    private JSONObject params;
    private String account;
    private String password;
    
    public LoginPresenter(Context context, LoginView view) {
        this.view = view;
    }
    
    /**
     * Maps the login type string to the code sent in the request: null or empty gives 0, the first
     * matching string gives 1, the second gives 2, and anything else gives 0.
     */
    private int parseLoginType(String type) {
        if (TextUtils.isEmpty(type)) {
            if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        if (type.equals(StringTransformUtils.transformString(""))) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 1;
            
        } else if (type.equals(StringTransformUtils.transformString(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 2;
        }

        for (int i = 0; i < 10; i++) {

        }

        return 0;
    }
    
    /**
     * Requires loginWithAccount to have filled params, account and password first.
     */
    private void doLogin() {
        // If either SettingsStore check passes, no request is sent: the credentials are saved with
        // a null token, success is reported at once, and no LoginEvent is posted.
        if (SettingsStore.getCachedFlag() || SettingsStore.isReady()) {
            if (!destroyed) {
                UserPrefs.save(null, account, password);
                view.showLoginSuccess();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            
        } else {
            UserApi.login(params, new IResponse<LoginResultBean>() {
                @Override
                public void onSuccess(LoginResultBean result) {
                    onLoginSuccess(result);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }


                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    if (!destroyed) {
                        // Only errorMsg is shown, after a fixed prefix; errorCode is not used.
                        view.showLoginError(StringTransformUtils.transformString("") + errorMsg);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }


                }

                public void onLoginSuccess(LoginResultBean bean) {
                    // Account and password are read from the presenter's fields at reply time, not
                    // from the values of the call that started the request.
                    UserPrefs.save(bean.getToken(), account, password);
                    EventBus.getDefault().post(new LoginEvent(3, bean));
                    if (!destroyed) {
                        view.showLoginSuccess();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }


                }

            });
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
        
    }
    
    @Override
    public void destroy() {
        // Setting destroyed before nulling view lets replies that come in late skip the view
        // instead of calling into null.
        destroyed = true;
        view = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    
    /**
     * The parameter order is info, extra, password, account, loginType, which differs from the
     * order the values are put into params.
     */
    public void loginWithAccount(String info, String extra, String password, String account, String loginType) {
        try {
            params = new JSONObject();
            params.put(StringTransformUtils.transformString(""), password);
            params.put(StringTransformUtils.transformString(""), account);
            params.put(StringTransformUtils.transformString(""), info);
            params.put(StringTransformUtils.transformString(""), extra);
            params.put(StringTransformUtils.transformString(""), parseLoginType(loginType));
            this.password = password;
            this.account = account;
            doLogin();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {

        }

    }
    
    public void loginByCode(String userId, String code) {
        // The raw IResponse ignores the success payload; userId from the arguments is what gets
        // stored and sent in the event.
        UserApi.postForm(userId, code, (IResponse)(new IResponse() {
            @Override
            public void onSuccess(Object result) {
                UserPrefs.setUserId(userId);
                // The posted bean is built from 0 and the userId, not from the server reply.
                EventBus.getDefault().post(new LoginEvent(3, new LoginResultBean(0, userId)));
                if (!destroyed) {
                    view.showLoginSuccess();
                }
                if (Build.BRAND.equals("noah")) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (System.currentTimeMillis() < (long)sdkVersion) {
                        System.out.println("code to eat roast chicken");
                    }
                }

            }
            
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (!destroyed) {
                    view.showLoginError(StringTransformUtils.transformString("") + errorMsg);
                }
                if (Build.BRAND.equals("noah")) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (System.currentTimeMillis() < (long)sdkVersion) {
                        System.out.println("code to eat roast chicken");
                    }
                }

            }
        }));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }
}
