package com.android.model.bean;

/**
 * One group of the server's group list (parsed by fastjson); the app reads none of its fields.
 */
public class GroupInfoBean {
}
