package com.android.model.bean;

/**
 * One group of the list that {@code unnamed.ApiClient.fetchGroups} gets from the server.
 */
public class GroupInfoBean {
}
