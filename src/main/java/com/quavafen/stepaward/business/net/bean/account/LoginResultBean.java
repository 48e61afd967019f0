package com.quavafen.stepaward.business.net.bean.account;

/**
 * The login answer (parsed by fastjson): the login type and the token the user is known by.
 */
public class LoginResultBean {

    private int loginType;
    private String token;

    public LoginResultBean() {
    }

    public LoginResultBean(int loginType, String token) {
        this.loginType = loginType;
        this.token = token;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
