// Stand-in for ByteDance's UROI ad statistics SDK, which can't be had: the values an ad event names.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum Operate {
        ad_show, ad_click
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    public enum UnionType {
        waterfall_target, unknown_price
    }
}
