// Stand-in for the Umeng share SDK (plain): a sign-in and share service.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
