// Stand-in for Umeng share (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
