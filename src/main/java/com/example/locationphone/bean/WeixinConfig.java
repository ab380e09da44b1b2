/*
 * Holds public fields filled from the server reply, with no getters and no logic.
 */
package com.example.locationphone.bean;

/**
 * The WeChat app id and secret the server hands out.
 */
public class WeixinConfig {
    public String appid;
    public String appserver;
}
