package com.quavafen.stepaward.business.net.bean.account;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The signed-in user's account, as UserPrefs keeps it. */
@Keep
public class UserInfo implements Serializable {
}
