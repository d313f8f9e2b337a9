package com.dorrorix.pieceful_android.lib.config;

/**
 * 请求地址
 */
public class Urls {
	// 创建 Box
	public static final String kCreateBoxUrl = "box/new/";
	// 收藏 Box
	public static final String kCollectBoxUrl = "box/collect/";
	// 登录
	public static final String kAuthLoginUrl = "auth/login/";
	// Weibo 认证
	public static final String kAuthWeiboLoginUrl = "auth/weibo/";
	// Wechat 认证
	public static final String kAuthWechatLoginUrl = "auth/wechat/";
	// Email 注册
	public static final String kAuthRegisterUrl = "auth/register/";
	// 绑定邮箱
	public static final String kAuthEmailBindUrl = "auth/bind/";
	// 检查 Email 是否被注册
	public static final String kAuthEmailLookUpUrl = "auth/email-lookup/";
	// 刷新登录状态
	public static final String kAuthRefreshLoginStatusUrl = "auth/refresh-status/";
	// 版本升级
	public static final String kAppVersion = "app-version/";
	// 获取发送短信验证码
	public static final String KGetVerificationCodeUrl = "auth/send-sms-code/";
	// 输入验证码登录
	public static final String KVerificationCodeLoginUrl = "auth/phone/";
	// Destination 基本信息
	public static final String kDestinationUrl = "tos/destination/%s";
	// Destination 信息批量下载
	public static final String kDestinationBatchUrl = "tos/destination/batch/";
	// 获取 POI 信息
	public static final String kPoiUrl = "tos/poi/%s/";
	// POI 批量下载
	public static final String kPoiBatchUrl = "tos/poi/batch/";
	// POI 中的卡片
	public static final String kPoiCardsUrl = "poi/%s/cards/";
	//创建POI
	public static final String kCreatePoiUrl = "tos/poi/create/";
	//编辑POI
	public static final String kEditPoiUrl = "tos/poi/%s/edit/";
	// Trip 基本信息
	public static final String kTripUrl = "tos/trip/%s/";
	// Activity 基本信息
	public static final String kActivityUrl = "tos/activity/%s/";
	// Activity 信息批量下载
	public static final String kActivityBatchUrl = "tos/activity/batch/";
	// Trip POI 信息批量下载
	public static final String kTripPoiBatchUrl = "trip/%s/poi/batch/";
	// Get Day By Trip ID and Day Index
	public static final String kTripDayByIndexUrl = "trip/%s/day-by-index/%s/";
	// Trip DAY 信息批量下载
	public static final String kTripDayBatchUrl = "trip/%s/day/batch/";
	// 批量获取 Trip Accomodation
	public static final String kTripAccomadationBatchUrl = "tos/trip/%s/accomadation/batch/";
	// 批量获取 Trip Activity
	public static final String kTripActivityBatchUrl = "tos/trip/%s/activity/batch/";
	// 批量获取 Trip Transit
	public static final String kTripTransitBatchUrl = "trip/%s/transit/batch/";
	//长途交通批量下载
	public static final String kTripLongTransitBatchUrl = "tos/trip/%s/long-transit/batch/";
	// POI 新建、编辑接口：POST: TripPoi
	public static final String kTripPoiUrl = "tos/trip/%s/poi/%s/";
	// Trip Activity 新建、删除、编辑接口
	public static final String kTripActivityUrl = "tos/trip/%s/activity/%s/";
	// Trip Accomadation 新建、删除、编辑接口
	public static final String kTripAccomadationUrl = "tos/trip/%s/accomadation/%s/";
	// Trip Transit 新建、删除、编辑接口
	public static final String kTripTransitUrl = "tos/trip/%s/transit/%s/";
	//长途交通新建、删除、编辑接口
	public static final String kTripLongTransitUrl = "tos/trip/%s/long-transit/%s/";
	// Trip 发布接口
	public static final String kTripReleaseUrl = "tos/trip/%s/release/";
	// Backpack 接口
	public static final String kBackpackUrl = "backpack/%s/content/";
	// Backpack 示例
	public static final String kBackpackSampleUrl = "backpack/sample/";
	// Backpack 删除 MEMO
	public static final String kBackpackDeleteMemo = "backpack/%s/delete-memo/";
	// Backpack MEMO 列表
	public static final String kBackpackMemosUrl = "backpack/%s/memos/";
	// 新建 Backpack 接口
	public static final String kCreateBcakpackUrl = "backpack/new/";
	// Backpack 保存接口
	public static final String kSaveBackpackUrl = "backpack/%s/save-content/";
	// Backpack 编辑接口
	public static final String kEditBackpackUrl = "backpack/%s/edit-info/";
	public static final String kBackpackAddADayAfterAgenda = "backpack/%s/agenda/add-day/";// 每天之后增加一天
	// 获取某一天的 agenda
	public static final String kBackpackAgendaOfOneDay = "backpack/%s/agenda-day/%s/";
	// Edit editAgendaOfOneDay
	public static final String kBackpackEditAgendaOfOneDay = "backpack/%s/agenda-day/%s/";// 在路书中编辑agenda的接口
	public static final String kBackpackEditAgenda = "backpack/%s/agenda/";// 进入路书编辑页面按照天数分割返回结果
	public static final String kBackpackWholeAgenda = "backpack/%s/agenda/";// 进入路书编辑页面按照city分割返回结果
	public static final String kBackpackDeleteAgendaOfOneDay = "backpack/%s/agenda-day/%s/";// 删除天
	//添加住宿
	public static final String kBackpackNewStay = "backpack/%s/new-stay/";
	//添加交通
	public static final String kBackpackNewTransit = "backpack/%s/new-transit/";
	//住宿
	public static final String kBackpackTheStay = "backpack/%s/stay/%s/";
	//交通
	public static final String kBackpackTheTransit = "backpack/%s/transit/%s/";
	//删除住宿
	public static final String kBackpackDeleteTheStay = "backpack/%s/stay/%s/";
	//删除交通
	public static final String kBackpackDeleteTheTransit = "backpack/%s/transit/%s/";
	//编辑住宿
	public static final String kBackpackEditTheStay = "backpack/%s/stay/%s/";	
	//编辑交通
	public static final String kBackpackEditTheTransit = "backpack/%s/transit/%s/";
	//添加memo
	public static final String kBackpackNewMemo = "backpack/%s/new-memo/";
	//编辑备忘事项\更新备忘事项\删除备忘事项
	public static final String kBackpackTheMemo = "backpack/%s/memo/%s/";
	//删除备忘事项
	public static final String kBackpackDeleteTheMemo = "backpack/%s/memo/%s/";
	//更新备忘事项
	public static final String kBackpackRefreshTheMemo = "backpack/%s/memo/%s/";
	// Backpack 草稿接口
	public static final String kBackpackDraftUrl = "backpack/%s/draft/";
	// Backpack 草稿内容保存接口
	public static final String kSaveBackpackDraftUrl = "backpack/%s/save-draft/";
	// Backpack Full接口
	public static final String kBackpackDownloadFull = "backpack/%s/full/";
	// Backpack Detail接口
	public static final String kBackpackDetailUrl = "backpack/%s/content-details/";
	// 新建反馈建议接口
	public static final String kFeedbackUrl = "feedback/";
	// Backpack information
	public static final String kBackpackInformation = "backpack/%s/info/";
	// Backpack route接口
	public static final String kBackpackRouteUrl = "backpack/%s/route/";
	// Backpack schedule接口
	public static final String kBackpackScheduleUrl = "backpack/%s/schedule/";
	// 搜索 POI
	public static final String kSearchPoiUrl = "search/poi/";
	// 搜索地点
	public static final String kSearchPlaceUrl = "search/place/";
	// 搜索目的地
	public static final String kSearchDestinationUrl = "search/destination/";
	// 获取地图目的地信息
	public static final String kMapDestinationsUrl = "map/destinations/";
	// 获取地图 POI 信息
	public static final String kMapPoiUrl = "map/pois/";
	// Trip 列表接口
	public static final String kUserTripsUrl = "tos/trip/authorized/";
	//获取本地指定目的地相内容的接口
	public static final String kBackpackAllStay = "backpack/%s/stay/";
	public static final String kBackpackAllTransit = "backpack/%s/transit/";
	public static final String kBackpackThePlacesOfDestination = "backpack/%s/destination/%s/places/";//poi接口
	public static final String kBackpackTheStayOfDestination = "backpack/%s/destination/%s/stay/";
	public static final String kBackpackTheTransitOfDestination = "backpack/%s/destination/%s/transit/";
	public static final String kBackpackAgendaOfDestination = "backpack/%s/agenda/%s/";
	//上传图片
	public static final String kImageUploadUrl = "images/uploadImageData/";
	//上传图片，指定image的最大宽度
	public static final String kImageUploadWidthUrl = "images/uploadImageData/%s/";
	// 删除Day
	public static final String kTripDayUrl = "tos/trip/%s/day/%s/";
	// 同步行程集合
	public static final String kSyncCollectionUrl = "tos/sync/collection/";
	// 同步行程内容
	public static final String kSyncDetailsUrl = "tos/sync/details/";
	// 根据trip分享码获取trip的接口
	public static final String kTripByShareCodeUrl = "trip/share/%s/";
	// 根据trip.id获取所有的交通的接口
	public static final String kTripTransitByTripIdUrl = "tos/trip/%s/transit/";

	// recommend card
	/** 热门卡片 */
	public static final String kExploreCardsUrl = "explore/cards/";
	/** 搜索卡片 */
	public static final String kSearchCardsUrl = "search/card/";

	/** 卡片 / Draft */
	public static final String kCardUrl = "tos/card/%s/";
	/** 卡片批量下载 */
	public static final String kCardBatchUrl = "tos/card/batch/";
	/** 创建卡片 */
	public static final String kCardCreateUrl = "card/new/";
	/** 编辑卡片 */
	public static final String kCardEditUrl = "card/%s/edit/";
	/** 查看卡片关联卡片 */
	public static final String kCardRelatedCardUrl = "card/%s/related-cards/";
	/** 查看卡片关联Boxes */
	public static final String kCardRelatedBoxUrl = "card/%s/related-boxes/";
	/** 收藏卡片 */
	public static final String kCardClipUrl = "card/%s/clip/";
	/** 取消收藏卡片 */
	public static final String kCardUnclipUrl = "card/unclip/";
	/** 点赞卡片 */
	public static final String kCardLikeUrl = "card/%s/like/";
	/** 推荐地点 */
	public static final String kRecommendPoisUrl = "poi/%s/recommend-pois/";
	/** 卡片的相关评论 */
	public static final String kCardCommentsUrl = "card/%s/comments/";
	//poi photo 数据获取接口
	public static final String kPoiPhotosUrl = "tos/poi/%s/photos/";
	
	// recommend box
	/** 推荐的 Box */
	public static final String kExploreBoxesUrl = "explore/boxes/";
	/** 搜索 Box */
	public static final String kSearchBoxesUrl = "search/box/";

	/** Box 首页 */
	public static final String kBoxUrl = "box/%s/";
	/** 编辑 Box 信息 */
	public static final String kEditBoxUrl = "box/%s/edit-info/";
	/** Box 中的卡片 */
	public static final String kBoxCardsUrl = "box/%s/cards/";

	// recommend destination
	/** 推荐的目的地 / 相关城市*/
	public static final String kDestinationRecommendedCitiesUrl = "destination/%s/recommended-cities/";
	/** 热门国家 */
	public static final String kDestinationCountriesUrl = "destination/%s/countries/";
	/** 目的地 / 相关线路 */
	public static final String kDestinationTripsUrl = "destination/%s/popular-trips/";
	/** 精彩卡片 */
	public static final String kDestinationFeaturedCardsUrl = "destination/%s/featured-cards/";
	/** 精彩 Box */
	public static final String kDestinationBoxesUrl = "destinations/%s/popular-boxes/";
	/** 目的地 / 卡片 */
	public static final String kDestinationCardsUrl = "destination/%s/cards/";

	// User
	
	/** 获取用户 Box */
	public static final String kUserBoxesUrl = "user/%s/boxes/";
	
	/** 获取用户 Cards */
	public static final String kUserCardsUrl = "user/%s/cards/";
	
	/** 获取用户 Backpack */
	public static final String kUserBackpacksUrl = "user/%s/backpacks/";

	/** 获取用户 Favorites */
	public static final String kUserFavoritesUrl = "user/%s/favorites/";
	
	/** Follow 用户 */
	public static final String kUserFollowUrl = "user/follow/";
	
	/** 获取要关注用户的 Following 列表 */
	public static final String kUserFollowingUrl = "user/%s/following/";
	
	/** 获取要关注用户的 Fans 列表 */
	public static final String kUserFansUrl = "user/%s/fans/";
	
	/** 用户信息 */
	public static final String kUserInfoUrl = "user/%s";
	
	// Setting
	
	/** 编辑用户个人资料 */
	public static final String kUserEditProfileUrl = "user/%s/edit-profile/";
}
