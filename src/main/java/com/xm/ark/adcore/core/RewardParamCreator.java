package com.xm.ark.adcore.core;

/** The host's maker of extra reward parameters; the params only hold and pass it on. */
public interface RewardParamCreator {
}
