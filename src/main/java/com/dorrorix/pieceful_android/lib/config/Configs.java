package com.dorrorix.pieceful_android.lib.config;

/**
 * 配置项
 */
public class Configs {
    public static final String BASE_URL = "https://rest.service.example/";
}
