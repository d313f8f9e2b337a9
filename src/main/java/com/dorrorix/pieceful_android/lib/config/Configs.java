package com.dorrorix.pieceful_android.lib.config;

/**
 * 配置项
 */
public class Configs {
    public static final String BASE_URL = System.getProperty("pieceful.base_url", "https://rest.service.example/");
    public static final String TRIPBOOK_URL = System.getProperty("pieceful.tripbook_url", "https://rest.tripbook.example/");
}
