package com.xm.ark.adcore.web;

/**
 * 网页页面的样式一：与通用网页页面相同，另以独立的 Activity 声明，使用它自己的主题
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
