/*
 * Holds fixed WeChat link-share title and description text; interface fields are implicitly public
 * static final.
 */
package com.soldenia.share;

public interface IShare {
    String wechatUrlShareTitle = "安和会诊知情同意书签名";  // 微信分享标题
    String wechatUrlShareContent = "请您点击并完成签名";  // 微信分享内容描述
}
