package com.quavafen.stepaward.module.main.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One tab of the main screen as the server sends it: its id, its place among the tabs, the kind of
 * page (type; 4 opens an ad launch page described by style), its title and the page's url.
 */
@Keep
public class MainTabBean implements Serializable {

    private int id;

    private int index;

    private int type;

    private String style;

    private String title;

    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
