/*
 * Gathers app-wide constant values: string keys and tags, integer type codes, map app package
 * names, route line widths and external-storage directory paths. Every member is static, and the
 * three paths are built from the external storage directory when the class is first initialized.
 */
package com.dorrorix.pieceful_android.lib.config;

import android.os.Environment;

/**
 * 常量
 */
public class Constants {
	/** 网络请求返回 404 */
	public static final int HTTP_STATUS_404 = 404;
	public static final String LS_LOG_TAG = "dorrorix_log";
	/**
	 * The four map keys pair up by axis, west and east for longitude and north and south for
	 * latitude, so together they name the edges of one map area.
	 */
	public static final String LS_MAP_LNGW = "lngW";
	public static final String LS_MAP_LNGE = "lngE";
	public static final String LS_MAP_LATN = "latN";
	public static final String LS_MAP_LATS = "latS";
	/** SheetView 新 tag */
	public static final int Location_Tag_View_LongTransit = 101;
	// 本地新建路书图标类型
	public static final int AgendaItem_Poi = 1;
	/**
	 * The agenda codes are chained off AgendaItem_Poi, so they stay consecutive: Poi=1,
	 * Activity=2, Hotel=3, LongTransit=4; changing the first value shifts all four.
	 */
	public static final int AgendaItem_Activity = AgendaItem_Poi + 1;
	public static final int AgendaItem_Hotel = AgendaItem_Poi + 2;
	public static final int AgendaItem_LongTransit = AgendaItem_Poi + 3;
	/**
	 * Unlike the other paths this one is not final, so any code can reassign it at runtime; like
	 * them it ends with a slash, so a file name can be appended directly.
	 */
	public static String UPLOAD_CACHE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/alletix/cache/";
	/**
	 * The cache and image paths both sit under this root, and all three are fixed once at class
	 * initialization rather than re-read on each use.
	 */
	public static final String downLoadFilePath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/alletix/";
	public static final String savePicturePath = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/alletix/image/";// 截图存放图片路径
	
	public static final String gaodeMapURI = "com.autonavi.minimap";// 高德地图包名
	public static final String baiduMapURI = "com.baidu.BaiduMap";// 百度地图包名
    public static final String googleMapURI = "com.google.android.apps.maps"; // google 地图包名
	public static final int lineWidth = 7;// mapView路线宽度
	public static final int lineWidthMapbox = 3;// mapboxmap路线宽度
	
	public static final String CONTETNJSON_IMAGE_TAG = "img";
	public static final String LS_IS_NEW_START = "is_new_start";// 是否是第一次创建或则打开路书
	// 本地路书列表
	public static final String LOCAL_BACKPACK_LIST = "local_backpack_list";
	// 收到该广播则更新背包backpackList
	public static final String UPDATE_BACKPACK_LIST = "update_backpack_list";
	// 离线状态下移除的路书（主要针对backpack）
	public static final String LS_REMOVE_SAMPLE_BACKPACK = "remove_sample_backpack";
	/**
	 * Each tag value is its field name in lower case, so all nine are distinct and can be told
	 * apart with equals.
	 */
	public static final String ITEM_TYPE_NOTE_TITLE = "item_type_note_title";
	public static final String ITEM_TYPE_MAP = "item_type_map";
	public static final String ITEM_TYPE_DIVISION_LINE = "item_type_division_line";
	public static final String ITEM_TYPE_TRIP_DETAIL_HEAD = "item_type_trip_detail_head";
	public static final String ITEM_TYPE_LONGTRAFFIC_DETAIL_HEAD = "item_type_longtraffic_detail_head";
	public static final String ITEM_TYPE_TRIP_ARRANGEMENT = "item_type_trip_arrangement";
	public static final String ITEM_TYPE_TRAFFIC_DETAIL_HEAD = "item_type_traffic_detail_head";
	public static final String ITEM_TYPE_TRAFFIC_DETAIL_STEP = "item_type_traffic_detail_step";
	public static final String ITEM_TYPE_TRAFFIC_DETAIL_INFO = "item_type_traffic_detail_info";
	public static final String LS_FIRST_USE_GUIDE_APP = "first_use_guide_app";// 是否第一次使用升级前的引导
	public static final String LS_FIRST_USE_APP = "first_use_app";// 第一次启动app
	public static final String LS_FIRST_ENTRY_APP = "first_entry_app";// 第一次启动后进入其他使用的页面
	public static final String LS_SAVE_TRIP_ID = "save_trip_id";// 保存选中的路书 id 使用该key
	//app设置项
	public static final String LS_SETTINGS_WIFI_ONLY_INSTALL_THE_UPDATE = "wifi_only_install_the_update";//gprs数据链接下是否允许安装升级
	public static final String LS_SETTINGS_AUTOMATIC_DOWNLOADS_STROKE = "automatic_downloads_stroke";//路书自动下载到SD卡
	// 数据传值来源标记
	public static final String FROM_ACTIVITY_TRIP_POI = "from_activity_trip_poi";
	public static final String FROM_ACTIVITY_TRIP_ACTIVITY = "from_activity_trip_activity";
	public static final String FROM_ACTIVITY_TRIP_ACCOMADATION = "from_activity_trip_accomadation";
	/**
	 * Joining "A" and "B" gives "A#####B"; '#' has no special meaning in a regex, so the value can
	 * be passed to String.split unchanged.
	 */
	public static final String CITY_SPLIT = "#####";// 目的地拼接需要数据构建分割字符
	
}
