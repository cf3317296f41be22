// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, ALIPAY, BYTEDANCE
}
