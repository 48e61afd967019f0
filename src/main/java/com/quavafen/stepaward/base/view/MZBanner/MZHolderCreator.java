/*
 * Factory that supplies MZHolder instances for a banner's pages.
 */
package com.quavafen.stepaward.base.view.MZBanner;

public interface MZHolderCreator<VH extends MZHolder> {
    /**
     * 创建ViewHolder
     */
    VH createViewHolder();
}
