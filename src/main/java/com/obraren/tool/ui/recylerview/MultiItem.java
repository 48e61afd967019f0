/*
 * Declares a single method by which an item reports its integer item type.
 */
package com.obraren.tool.ui.recylerview;

public interface MultiItem {
    int getItemType();
}
