package com.xm.ark.debug.check;

/**
 * 检查项, 一个检查项为一行检查
 */
public class CheckEntry {

    /**
     * 用于描述
     */
    public String key;
    /**
     * 检查结果
     */
    public String value;
    /**
     * 用于控制显示、隐藏
     */
    public int mode = Integer.MIN_VALUE;
}
