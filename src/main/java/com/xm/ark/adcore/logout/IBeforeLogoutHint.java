package com.xm.ark.adcore.logout;

/** The host's step to run before the logout hint shows (created by reflection from the params). */
public interface IBeforeLogoutHint {
    void run();
}
