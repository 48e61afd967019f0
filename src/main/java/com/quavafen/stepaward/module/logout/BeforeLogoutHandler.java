package com.quavafen.stepaward.module.logout;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserPrefs;

/**
 * Runs before the account is cancelled (the ad SDK creates it by reflection): the user is logged
 * out of the app first.
 */
public class BeforeLogoutHandler implements IBeforeLogoutHint {

    @Override
    public void run() {
        UserPrefs.clear();
        EventBus.getDefault().post(new LoginEvent(4));
    }
}
