/*
 * Holds service base addresses, each read once at class load from a JVM system property and
 * falling back to a built-in default.
 */
package com.dorrorix.pieceful_android.lib.config;

/**
 * 配置项
 */
public class Configs {
    public static final String BASE_URL = System.getProperty("pieceful.base_url", "https://rest.service.example/");
    /** 路线规划（Google Directions）服务地址 */
    public static final String GOOGLE_MAP_URL = System.getProperty("pieceful.google_map_url", "https://maps.googleapis.com/");
    public static final String TRIPBOOK_URL = System.getProperty("pieceful.tripbook_url", "https://rest.tripbook.example/");
}
