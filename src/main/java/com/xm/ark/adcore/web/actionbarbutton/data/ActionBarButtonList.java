/*
 * Plain holder for the buttons a page asks for: a list of items, each with an icon URL or text,
 * and the name of the page function to call on click.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置的标题栏按钮：每个按钮的图标或文字，以及点击时回调的网页函数
 */
public class ActionBarButtonList {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public static class Item {
        private String icon;
        private String text;
        /**
         * Name of a page function. ActionBarButtonController calls it with the item's text as its
         * only argument.
         */
        private String callback;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
