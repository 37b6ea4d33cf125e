/*
 * Declares the Retrofit service the app uses for its server calls. Each abstract method pairs one
 * POST path with form fields built from its parameters, and its Observable yields the reply parsed
 * as BaseEntity around the stated payload type. The two avatar uploads send a single multipart
 * part instead, and the home and search calls take a whole field map. Nothing is sent until a
 * returned Observable is subscribed. Many paths are declared under several method names, so a
 * change to a path, field name or reply type usually has to be repeated on each twin.
 */
package unnamed;

import com.ralrenia.cache.bean.ActorMovie;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.AppVersion;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.AvailableMoney;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.BasionBackAct;
import com.ralrenia.cache.bean.CacheMovie;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Category;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.DeviceIdRegisterResult;
import com.ralrenia.cache.bean.GameActivityEntity;
import com.ralrenia.cache.bean.GameAmountEntity;
import com.ralrenia.cache.bean.GameBackWaterRecord;
import com.ralrenia.cache.bean.GameGoldRecordEntity;
import com.ralrenia.cache.bean.GameWalletConfigEntity;
import com.ralrenia.cache.bean.GiftInfo;
import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.bean.KeyWords;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MessageDataModel;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.MoviesAndTag;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.bean.MoviesTag;
import com.ralrenia.cache.bean.MvSearchType;
import com.ralrenia.cache.bean.MyShareEntity;
import com.ralrenia.cache.bean.MyShareHistoryEntity;
import com.ralrenia.cache.bean.MySignInEntity;
import com.ralrenia.cache.bean.MyVipEntity;
import com.ralrenia.cache.bean.Nation;
import com.ralrenia.cache.bean.ObGameToken;
import com.ralrenia.cache.bean.OpenRechargeGift;
import com.ralrenia.cache.bean.OtherConfigEntity;
import com.ralrenia.cache.bean.PayResult;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.ProductDetail;
import com.ralrenia.cache.bean.ReceiveMoney;
import com.ralrenia.cache.bean.RechargeData;
import com.ralrenia.cache.bean.RechargeGift;
import com.ralrenia.cache.bean.RechargeGiftConfig;
import com.ralrenia.cache.bean.RechargeGiftList;
import com.ralrenia.cache.bean.RechargeMoney;
import com.ralrenia.cache.bean.SheetDetail;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.SheetFolderList;
import com.ralrenia.cache.bean.SignInV2Entity;
import com.ralrenia.cache.bean.SmsCode;
import com.ralrenia.cache.bean.Star;
import com.ralrenia.cache.bean.StarDetailData;
import com.ralrenia.cache.bean.StarListData;
import com.ralrenia.cache.bean.SubscriptionProduct;
import com.ralrenia.cache.bean.SubscriptionStart;
import com.ralrenia.cache.bean.UpdateAvatarResult;
import com.ralrenia.cache.bean.UserBindBankCardEntity;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.bean.ViewTimes;
import com.ralrenia.cache.bean.VipBuyData;
import com.ralrenia.cache.bean.home.HomeItemEntity;
import com.ralrenia.cache.bean.login.RegisterEntity;
import com.ralrenia.cache.bean.vip.PayAmountEntity;
import com.ralrenia.cache.bean.vip.PayHistoryEntity;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.bean.ShortVideoHome;
import com.ralrenia.cache.dc.ActionStatus;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.dc.LikeVideo;
import com.ralrenia.cache.dc.ShortVideoIsPlay;
import com.ralrenia.cache.dc.UpLoadLimit;
import com.ralrenia.cache.dc.VideoInfo;
import com.ralrenia.cache.dc.VideoShortAd;
import com.ralrenia.cache.dc.IntegralEntity;
import com.ralrenia.cache.dc.IntegralListData;
import com.ralrenia.cache.dc.IntegralOrderData;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanEntity;
import com.ralrenia.cache.ui.page.seckill.SeckillProductEntity;
import com.ralrenia.cache.ui.page.seckill.SeckillTimeEntity;
import com.ralrenia.cache.ui.page.seckill.seckillDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The interface has no default methods or fields; Retrofit's create builds its implementation from
 * the annotations. Paths that begin with "/" are resolved from the host root of the base URL, so
 * any path segment in the base URL is dropped. bindMobile's path has no leading slash and is
 * resolved relative to the base URL's path instead.
 */
public interface MovieApi {

    /**
     * Both ints are primitives, so page and row are always sent. In the String-typed paged calls
     * below, Retrofit leaves a null page out of the form instead. subscribeMovies posts the same
     * two fields to this path.
     */
    @FormUrlEncoded
    @POST("/api/member/getMovieList")
    Observable<BaseEntity<ListEntity<Movies>>> fetchMovieList(@Field("page") int page, @Field("row") int row);

    /**
     * 提现
     *
     * @param bankId 提现卡号
     * @param amount 提现金额
     */
    @FormUrlEncoded
    @POST("/api/chess.baison/withdrawal")
    Observable<BaseEntity<Object>> withdraw(@Field("bank_id") String bankId, @Field("amount") String amount);

    /**
     * 充值优惠列表
     *
     * @param pageNum  页码
     * @param pageSize 每页大小
     * @param type     类型
     */
    @FormUrlEncoded
    @POST("/api/recharge_gift/get_gift_list")
    Observable<BaseEntity<ListEntity<GiftInfo>>> listGiftInfo(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("type") String type);

    /**
     * 注册新设备
     */
    @POST("/api/User/newRegister")
    Observable<BaseEntity<List<DeviceIdRegisterResult>>> registerNewDevice();

    /**
     * 会员签到
     */
    @POST("/api/signin/sign")
    Observable<BaseEntity<SignInV2Entity>> signIn();

    /**
     * 获取钱包配置
     */
    @POST("/api/chess.baison/configs")
    Observable<BaseEntity<GameWalletConfigEntity>> getWalletConfigs();

    /**
     * 播放历史
     */
    @FormUrlEncoded
    @POST("/api/member/history")
    Observable<BaseEntity<ListEntity<CacheMovie>>> loadHistory(@Field("page") String pageIndex);

    /**
     * 电影投票
     */
    @FormUrlEncoded
    @POST("/api/movie/up_down")
    Observable<BaseEntity<Object>> updateMovieVote(@Field("movie_id") String movieId, @Field("up_down") int voteType);
    /* 喜欢夹子 接口 */

    /**
     * 获取收藏夹文件夹列表
     */
    @POST("/api/folder/index")
    Observable<BaseEntity<SheetFolderList>> listSheetFolders();

    /**
     * 获取合辑详情
     */
    @FormUrlEncoded
    @POST("/api/product/detail")
    Observable<BaseEntity<ProductDetail>> getProductDetail(@Field("id") String productId);

    /**
     * 获取明星类型接口
     */
    @POST("/api/star/category")
    Observable<BaseEntity<ListEntity<Category>>> listStarCategories();

    /**
     * 使用邀请码
     */
    @FormUrlEncoded
    @POST("/api/member/promo_code")
    Observable<BaseEntity<Object>> applyPromoCode(@Field("promo_code") String inviteCode);

    /**
     * 购买聚划算作品
     *
     * @param movieId 作品ID
     */
    @FormUrlEncoded
    @POST("/api/v2/juhuasuan/buy")
    Observable<BaseEntity<MovieBuyResult>> buyJuhuasuan(@Field("id") int movieId);

    /**
     * 播放结束
     *
     * @param movieId   电影ID
     * @param start     开始时间
     * @param stopPoint 结束时间
     */
    @FormUrlEncoded
    @POST("/api/movie/playend")
    Observable<BaseEntity<Object>> reportPlayEnd(@Field("id") String movieId,
                                          @Field("start_time") String start,
                                          @Field("end_time") String stopPoint);

    /**
     * 初始化用户信息
     *
     * @param deviceId 设备ID
     * @param ts       时间戳
     * @param sign     签名
     */
    @FormUrlEncoded
    @POST("/api/app/init_userinfo")
    Observable<BaseEntity<Auth>> initUserInfo(@Field("device_id") String deviceId, @Field("time") String ts, @Field("sign") String sign);

    /**
     * 返水活动信息
     */
    @POST("/api/baison_bet_active/active__info")
    Observable<BaseEntity<BasionBackAct>> getBasionBackAct();

    /**
     * 明星喜欢
     *
     * @param followCategoryId 明星ID
     */
    @FormUrlEncoded
    @POST("/api/star/follow")
    Observable<BaseEntity<Object>> followStar(@Field("id") String followCategoryId);

    /**
     * 积分兑换订单列表
     */
    @FormUrlEncoded
    @POST("/api/v2/integral/orderList")
    Observable<BaseEntity<ListEntity<IntegralOrderData>>> listIntegralOrders(@Field("page") int pageNum);

    /**
     * 领取活动返水
     */
    @POST("/api/baison_bet_active/get_active_money")
    Observable<BaseEntity<ReceiveMoney>> receiveActiveMoney();

    /**
     * 获取可观看次数
     */
    @POST("/api/member/view_times_v3")
    Observable<BaseEntity<ViewTimes>> getViewTimes();

    /**
     * 视频热门关键字
     */
    @POST("/api/app/hot_keywords2")
    Observable<BaseEntity<ListEntity<VideoTag>>> fetchHotKeywords();

    /**
     * 获取用户下注记录
     */
    @FormUrlEncoded
    @POST("/api/baison_bet_active/get_bet")
    Observable<BaseEntity<GameBackWaterRecord>> getBetRecords(@Field("time") String time);

    /**
     * 获取合辑详情列表
     */
    @FormUrlEncoded
    @POST("/api/folder/detail")
    Observable<BaseEntity<SheetDetail>> getSheetDetail(@Field("id") String productId);

    /**
     * 拉取电影列表
     */
    @FormUrlEncoded
    @POST("/api/movie/index")
    Observable<BaseEntity<ListEntity<Movies>>> listMovieIndex(@Field("category_id") String classifyPrimary,
                                                       @Field("type_id") String classifySecondary,
                                                       @Field("sub_category_id") String classifyDetail,
                                                       @Field("product_id") String albumId,
                                                       @Field("page") int page,
                                                       @Field("row") int size);

    /**
     * 获取秒杀场次
     */
    @POST("/api/v2/whole_point_buy/getColumnList")
    Observable<BaseEntity<SeckillTimeEntity>> getSeckillColumns();

    /**
     * 获取我的分享
     */
    @FormUrlEncoded
    @POST("/api/member/promote_param")
    Observable<BaseEntity<MyShareEntity>> getPromoteParam(@Field("promo_source") String promoSource);

    /**
     * 获取列表
     */
    @FormUrlEncoded
    @POST("/api/product/index")
    Observable<BaseEntity<ListEntity<ProductData>>> listProducts(@Field("page") int page,
                                                          @Field("sub_category_id") int labelId,
                                                          @Field("nation_id") int countryId);

    /**
     * 播放历史删除
     */

    @FormUrlEncoded
    @POST("/api/member/history_del")
    Observable<BaseEntity<Object>> deleteHistory(@Field("ids") String ids);

    /**
     * 上报统计
     *
     * @param type 类型
     * @param url  地址
     * @param code 代码
     */
    @FormUrlEncoded
    @POST("/api/app/other_total")
    Observable<BaseEntity<Object>> reportOtherTotal(@Field("type") String type, @Field("url") String url, @Field("code") String code);

    /**
     * 电影-猜你喜欢；
     *
     * @param page 页号
     * @param id   电影ID
     */
    @FormUrlEncoded
    @POST("/api/movie/guess_like")
    Observable<BaseEntity<ListEntity<Movies>>> listGuessLike(@Field("page") int page, @Field("id") String id);

    /**
     * 积分列表
     */
    @FormUrlEncoded
    @POST("/api/v2/integral/list")
    Observable<BaseEntity<IntegralEntity<IntegralListData>>> listIntegral(@Field("page") int page);

    /**
     * 消息列表
     *
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("/api/member/message")
    Observable<BaseEntity<ListEntity<MessageItemDataModel>>> listMessages(@Field("page") String page);

    /**
     * 获取所有可用银行
     */
    @POST("/api/personal.BankCard/getBanks")
    Observable<BaseEntity<ArrayList<String>>> getBankNames();

    /**
     * 获取用户余额
     */
    @POST("/api/chess.baison/amount")
    Observable<BaseEntity<GameAmountEntity>> getGameAmount();

    /**
     * 搜索合辑
     */
    @FormUrlEncoded
    @POST("/api/movie/products_search_v3")
    Observable<BaseEntity<ListEntity<ProductData>>> searchProducts(@Field("keywords") String keywords,
                                                            @Field("page") int page);

    /**
     * 清空搜索记录
     */
    @POST("/api/member/clear_search_keywords")
    Observable<BaseEntity<Object>> clearSearchKeywords();


    /**
     * 获取秒杀详情列表
     */
    @FormUrlEncoded
    @POST("/api/v2/whole_point_buy/detail")
    Observable<BaseEntity<seckillDetailEntity>> getSeckillDetail(@Field("id") int productId);

    /**
     * 获取VIP信息
     */
    @FormUrlEncoded
    @POST("/api/vip/index")
    Observable<BaseEntity<MyVipEntity>> getVipIndex(@Field("card_type") int type);

    /**
     * 充值
     *
     * @param price   金额
     * @param isChess 游戏标记
     */
    @FormUrlEncoded
    @POST("/api/line_pay/allpay")
    Observable<BaseEntity<RechargeData>> createRecharge(@Field("amount") String price, @Field("is_chess") int isChess);

    /* 银行卡管理 */

    /**
     * 删除银行卡
     *
     * @param id 银行卡ID
     */
    @FormUrlEncoded
    @POST("/api/personal.BankCard/deleteCard")
    Observable<BaseEntity<Object>> deleteBankCard(@Field("id") String id);

    /**
     * 合辑喜欢列表
     */
    @POST("/api/member/getProLike")
    Observable<BaseEntity<ListEntity<SubscriptionProduct>>> listProLikes();

    /**
     * 历史搜索
     */
    @POST("/api/member/search_keywords")
    Observable<BaseEntity<ListEntity<KeyWords>>> listSearchKeywords();

    /**
     * 电影-优惠券兑换；
     *
     * @param movieId 电影ID
     */
    @FormUrlEncoded
    @POST("/api/movie/exchangePlayFromTicket")
    Observable<BaseEntity<Object>> exchangePlayTicket(@Field("movie_id") String movieId);

    /**
     * 获取用户协议页面
     */
    @POST("/api/app/get_user_agreement")
    Observable<BaseEntity<HtmlEntiy>> getUserAgreement();

    /**
     * 电影详情；
     */
    @FormUrlEncoded
    @POST("/api/movie/play")
    Observable<BaseEntity<MoviesDetail>> getMoviePlay(@Field("id") String id);

    /**
     * 签到 V2
     */
    @POST("/api/signin/sign_v2")
    Observable<BaseEntity<SignInV2Entity>> signInV2();


    /**
     * 秒杀购买接口
     *
     * @param id 秒杀商品ID
     */
    @FormUrlEncoded
    @POST("/api/v2/whole_point_buy/buy")
    Observable<BaseEntity<MovieBuyResult>> buyWholePoint(@Field("id") int id);

    /**
     * 开启充值优惠
     *
     * @param code 代码
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("/api/recharge_gift/open_recharge_gift")
    Observable<BaseEntity<OpenRechargeGift>> openRechargeGift(@Field("code") String code, @Field("type") int type);

    /**
     * 获取广告数据
     */
    @POST("/api/app/ggs")
    Observable<BaseEntity<AdData>> getAdData();

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("/api/v2/module/page_info")
    Observable<BaseEntity<ListEntity<HomeItemEntity>>> listHomeModules(@FieldMap Map<String, Object> map);

    /**
     * 充值优惠列表
     */
    @POST("/api/recharge_gift/recharge_gift_list")
    Observable<BaseEntity<ListEntity<RechargeGiftList>>> listRechargeGifts();

    /**
     * 修改用户账号
     *
     * @param name 账号
     */

    @FormUrlEncoded
    @POST("/api/Member/updateInfo")
    Observable<BaseEntity<Object>> updateAccount(@Field("account") String name);


    /**
     * 获取我的分享的数据
     */
    @POST("/api/member/promo_list_v3")
    Observable<BaseEntity<MyShareHistoryEntity>> getPromoList();

    /**
     * 登录接口
     *
     * @param phone 账号
     * @param pw    密码
     */
    @FormUrlEncoded
    @POST("/api/member_new/LoginNew")
    Observable<BaseEntity<Auth>> loginAccount(@Field("account") String phone, @Field("password") String pw);

    /**
     * 消息详情
     *
     * @param id 消息ID
     */
    @FormUrlEncoded
    @POST("/api/member/message_show")
    Observable<BaseEntity<HtmlEntiy>> getMessageShow(@Field("id") String id);

    /**
     * 获取充值历史（在线充值）;
     */
    @FormUrlEncoded
    @POST("/api/line_pay/log")
    Observable<BaseEntity<PayHistoryEntity>> listPayLog(@Field("page") int page, @Field("type") int typeId, @Field("row") int size);


    /**
     * 获取聚划算详情
     */
    @FormUrlEncoded
    @POST("/api/v2/juhuasuan/detail")
    Observable<BaseEntity<JuhuasuanEntity>> getJuhuasuanDetail(@Field("id") int id);

    /* 银行卡管理 */

    /**
     * 获取我的银行卡
     */
    @POST("/api/personal.BankCard/getCards")
    Observable<BaseEntity<ArrayList<UserBindBankCardEntity>>> listBankCards();

    /* 电影接口 */

    /**
     * 搜索电影页
     */
    @FormUrlEncoded
    @POST("/api/movie/search_v2")
    Observable<BaseEntity<MvSearchType>> searchMovies(@FieldMap Map<String, Object> map);

    /**
     * 购买VIP卡
     *
     * @param vipType 卡片id
     */
    @FormUrlEncoded
    @POST("/api/vip/buy")
    Observable<BaseEntity<VipBuyData>> buyVip(@Field("type") int vipType);

    /**
     * 忘记登录密码
     *
     * @param mobile      用户手机
     * @param code        验证码
     * @param loginPwd    登录密码
     * @param withdrawPwd 二级密码
     */
    @FormUrlEncoded
    @POST("/api/obinfo/forget_password")
    Observable<BaseEntity<Object>> resetPassword(@Field("mobile") String mobile,
                                          @Field("verify_code") String code,
                                          @Field("new_password") String loginPwd,
                                          @Field("secondPassword") String withdrawPwd);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("/api/member/update_sex")
    Observable<BaseEntity<Object>> updateSex(@Field("sex") String sex);

    /* 明星接口 */

    /**
     * 获取明星详情接口
     */
    @FormUrlEncoded
    @POST("/api/star/detail")
    Observable<BaseEntity<StarDetailData>> getStarDetail(@Field("star_id") String starId);

    /**
     * 获取游戏TOKEN
     */
    @POST("/api/obinfo/get_token")
    Observable<BaseEntity<ObGameToken>> getObGameToken();

    /**
     * 对评论点赞；
     *
     * @param movieId   电影ID
     * @param commentId 评论ID
     */
    @FormUrlEncoded
    @POST("/api/movie/comment_up")
    Observable<BaseEntity<Object>> likeComment(@Field("movie_id") String movieId, @Field("comment_id") String commentId);

    /**
     * 获取配置信息
     *
     * @param appType APP类型
     * @param version 客户端版本号
     */
    @FormUrlEncoded
    @POST("/api/app/getConfigV1")
    Observable<BaseEntity<ConfigEntity>> getAppConfig(@Field("app_type") String appType, @Field("version") String version);


    /**
     * 电影-搜索明星
     *
     * @param keywordString 关键词
     * @param page          页号
     */
    @FormUrlEncoded
    @POST("/api/movie/stars_search_v3")
    Observable<BaseEntity<ListEntity<Star>>> searchStars(@Field("keywords") String keywordString, @Field("page") int page);

    /**
     * 检查是否有未读消息；
     */
    @POST("/api/member/newmessage")
    Observable<BaseEntity<MessageDataModel>> getNewMessages();

    /**
     * 获取缓存电影URL
     *
     * @param id 电影ID
     */
    @FormUrlEncoded
    @POST("/api/movie/cache")
    Observable<BaseEntity<CacheUrl>> getMovieCache(@Field("movie_id") String id);

    /**
     * 明星作品
     *
     * @param starId    明星ID
     * @param page      页号
     * @param orderType 排序类型
     */
    @FormUrlEncoded
    @POST("/api/star/movie_list")
    Observable<BaseEntity<ListEntity<ActorMovie>>> listStarMovies(@Field("star_id") String starId, @Field("page") String page,
                                                           @Field("order_type") String orderType);

    /**
     * 获取秒杀列表详情
     */
    @FormUrlEncoded
    @POST("/api/v2/whole_point_buy/List")
    Observable<BaseEntity<ListEntity<SeckillProductEntity>>> listWholePointProducts(@Field("page") int page, @Field("start_time") String startTime);

    /**
     * 使用邀请码
     */
    @FormUrlEncoded
    @POST("/api/member/promo_code")
    Observable<BaseEntity<Object>> applyPromoCodeWithSource(@Field("promo_code") String inviteCode, @Field("promo_source") String shareType);

    /**
     * 更改用户密码
     *
     * @param originPwd 原密码
     * @param styPwd    新密码
     * @param hideBfPwd 二级密码
     */
    @FormUrlEncoded
    @POST("/api/obinfo/update_password")
    Observable<BaseEntity<Object>> updatePassword(@Field("old_password") String originPwd,
                                           @Field("new_password") String styPwd,
                                           @Field("secondPassword") String hideBfPwd);

    /**
     * 获取标签分类
     */
    @POST("/api/tag/category")
    Observable<BaseEntity<ListEntity<MoviesTag>>> getTag();

    /**
     * 签到
     */
    @POST("/api/chess.baison/signin")
    Observable<BaseEntity<String>> chessSignIn();

    /**
     * 修改用户昵称
     *
     * @param nickName 昵称
     */
    @FormUrlEncoded
    @POST("/api/member/update_nick_name")
    Observable<BaseEntity<Object>> updateNickName(@Field("nick_name") String nickName);

    /**
     * 我的购买
     *
     * @param page 页号
     * @param row  每页显示条数
     */
    @FormUrlEncoded
    @POST("/api/member/getMovieBuyList")
    Observable<BaseEntity<ListEntity<Movies>>> listBoughtMovies(@Field("page") int page, @Field("row") int row);

    /**
     * 我的喜欢
     *
     * @param page 页号
     * @param row  每页显示条数
     */
    @FormUrlEncoded
    @POST("/api/member/getMovieLike")
    Observable<BaseEntity<ListEntity<Movies>>> listLikedMovies(@Field("page") int page, @Field("row") int row);

    /**
     * 注册接口
     *
     * @param phone      账号
     * @param loginPwd   登录密码
     * @param inviteCode 推荐人码
     */
    @FormUrlEncoded
    @POST("/api/member_new/reg")
    Observable<BaseEntity<RegisterEntity>> registerAccount(@Field("account") String phone, @Field("password") String loginPwd, @Field("promo_code") String inviteCode);

    /* 喜欢夹子 接口 */

    /**
     * 将电影添加到文件夹
     *
     * @param movieId      电影ID
     * @param albumStrings 文件夹ID
     */
    @FormUrlEncoded
    @POST("/api/movie/like_add")
    Observable<BaseEntity<Object>> addMovieLike(@Field("movie_id") String movieId, @Field("folder_id") String albumStrings);

    /**
     * 获取版本信息
     *
     * @param appType APP类型
     * @param version 客户端版本号
     */
    @FormUrlEncoded
    @POST("/api/app/check")
    Observable<BaseEntity<AppVersion>> checkAppVersion(@Field("app_type") String appType, @Field("version") String version);

    /**
     * 获取优惠列表
     */

    @POST("/api//personal.deposit/promos")
    Observable<BaseEntity<ListEntity<GameActivityEntity>>> listGamePromos();

    /**
     * 发表评论；
     *
     * @param movieId 电影ID
     * @param content 评论内容
     */
    @FormUrlEncoded
    @POST("/api/movie/comment_add")
    Observable<BaseEntity<Object>> addComment(@Field("movie_id") String movieId, @Field("content") String content);

    /**
     * 根据通道Id获取充值的金额
     *
     * @param channelId 通道ID
     */
    @FormUrlEncoded
    @POST("/api/line_pay/payprice")
    Observable<BaseEntity<ListEntity<RechargeMoney>>> listRechargeMoney(@Field("payid") String channelId);

    /**
     * 获取其他充值配置
     */
    @POST("/api/line_pay/otherConfig")
    Observable<BaseEntity<OtherConfigEntity>> getOtherConfig();

    /**
     * 获取分享参数
     */
    @POST("/api/member/promote_param")
    Observable<BaseEntity<MyShareEntity>> getSharePromoteParam();

    /**
     * 系统消息列表
     */
    @FormUrlEncoded
    @POST("/api/member/notice")
    Observable<BaseEntity<ListEntity<MessageItemDataModel>>> listNotices(@Field("page") String pageNum);

    /**
     * 购买电影接口；
     *
     * @param movieId 电影ID
     */
    @FormUrlEncoded
    @POST("/api/movie/buy_movie")
    Observable<BaseEntity<MovieBuyResult>> buyMovie(@Field("movie_id") String movieId);

    /**
     * 获取充值优惠信息
     */
    @POST("/api/recharge_gift/recharge_gift_info")
    Observable<BaseEntity<RechargeGift>> getRechargeGiftInfo();

    /**
     * 获取充值优惠配置
     */
    @POST("/api/recharge_gift/get_recharge_gift_info")
    Observable<BaseEntity<List<RechargeGiftConfig>>> getRechargeGiftConfig();

    /**
     * 获取用户信息
     */
    @POST("/api/member/index")
    Observable<BaseEntity<UserInfo>> getUserInfo();

    /**
     * 搜索电影
     *
     * @param keywordString 搜索关键词
     * @param pageNum       页码
     * @param pageSize      每页条数
     * @param isTagSearch   是否按标签搜索
     */
    @FormUrlEncoded
    @POST("/api/movie/movie_search_v3")
    Observable<BaseEntity<ListEntity<Movies>>> searchMoviesWithTag(@Field("keywords") String keywordString, @Field("page") int pageNum, @Field("row") int pageSize, @Field("isTag") int isTagSearch);

    /**
     * 聚划算列表
     */
    @FormUrlEncoded
    @POST("/api/v2/juhuasuan/list")
    Observable<BaseEntity<ListEntity<JuhuasuanEntity>>> listJuhuasuan(@Field("page") int page);

    /**
     * 获取用户余额
     */
    @POST("/api/baison_bet_active/get_all_money")
    Observable<BaseEntity<AvailableMoney>> getAllMoney();

    /**
     * 兑换积分
     *
     * @param integralId 积分商品ID
     * @param amount     数量
     */
    @FormUrlEncoded
    @POST("/api/v2/integral/buy")
    Observable<BaseEntity<Object>> buyIntegral(@Field("id") String integralId, @Field("num") int amount);


    /* 喜欢夹子 接口*/

    /**
     * 添加文件夹
     *
     * @param name 文件夹名
     */
    @FormUrlEncoded
    @POST("/api/folder/add")
    Observable<BaseEntity<SheetFolder>> addFolder(@Field("title") String name);

    /**
     * 获取我的邀请历史
     */
    @FormUrlEncoded
    @POST("/api/member/promo_list_v3")
    Observable<BaseEntity<MyShareHistoryEntity>> listPromoHistory(@Field("promo_source") String shareType);

    /* 社区接口 */

    /**
     * 评论回复列表；
     *
     * @param movieId   电影ID
     * @param commentId 评论ID
     * @param page      页号
     */
    @FormUrlEncoded
    @POST("/api/movie/comment_detail_replys")
    Observable<BaseEntity<ListEntity<MoviesComment>>> listCommentReplies(@Field("movie_id") String movieId,
                                                                  @Field("comment_id") String commentId,
                                                                  @Field("page") int page);

    /**
     * 游戏流水记录
     *
     * @param pageNum  页码
     * @param pageSize 每页显示条数
     */
    @FormUrlEncoded
    @POST("/api/chess.baison/statements")
    Observable<BaseEntity<ListEntity<GameGoldRecordEntity>>> listStatements(@Field("page") int pageNum, @Field("row") int pageSize);

    /**
     * 获取明星列表
     */
    @FormUrlEncoded
    @POST("/api/star/index")
    Observable<BaseEntity<StarListData>> listStars(@Field("sub_category_id") String categoryId, @Field("nation_id") String nationId,
                                            @Field("sex") String sex, @Field("boobs") String boobs, @Field("page") String page);

    /**
     * 顶部导航列表
     */
    @POST("/api/module/get_nav")
    Observable<BaseEntity<ListEntity<Category>>> listNavCategories();

    /**
     * 对评论进行回复；
     *
     * @param movieId   电影ID
     * @param commentId 被回复的评论ID
     * @param content   回复内容
     */
    @FormUrlEncoded
    @POST("/api/movie/comment_add")
    Observable<BaseEntity<Object>> addReply(@Field("movie_id") String movieId, @Field("comment_id") String commentId, @Field("content") String content);

    /**
     * 获取国家列表
     */
    @FormUrlEncoded
    @POST("/api/home/nation_list")
    Observable<BaseEntity<ListEntity<Nation>>> listNations(@Field("type") int type);

    /**
     * 电影评论列表；
     *
     * @param movieId   电影ID
     * @param page      页号
     * @param orderType 排序类型
     */
    @FormUrlEncoded
    @POST("/api/movie/comment")
    Observable<BaseEntity<ListEntity<MoviesComment>>> listComments(@Field("id") String movieId, @Field("page") int page, @Field("order_type") String orderType);

    /**
     * 获取可用金额
     */
    @POST("/api/baison_bet_active/get_money")
    Observable<BaseEntity<AvailableMoney>> getMoney();

    /**
     * 拉取验证码图片
     */
    @POST("/api/personal.mobile/getCaptchaImg")
    Observable<BaseEntity<String>> getCaptchaImage();
    /* 电影接口 */

    /**
     * 模块页面电影列表
     *
     * @param labelId  label id
     * @param cateType type
     * @param page     no.
     * @param size     item count of page
     */
    @FormUrlEncoded
    @POST("/api/module/movie_list")
    Observable<BaseEntity<ListEntity<Movies>>> listModuleMovies(@Field("id") String labelId,
                                                         @Field("type") String cateType,
                                                         @Field("page") int page,
                                                         @Field("row") int size);

    /**
     * 发送短信
     *
     * @param areaCode  国家区号
     * @param mobile    手机号
     * @param operation 操作标识
     */
    @FormUrlEncoded
    @POST("/api/app/send_sms_code")
    Observable<BaseEntity<SmsCode>> sendSmsCode(@Field("global_area_code") String areaCode, @Field("mobile") String mobile,
                                         @Field("operate") int operation);

    /**
     * 关注合辑
     *
     * @param product_id 合辑id
     */
    @FormUrlEncoded
    @POST("/api/product/follow")
    Observable<BaseEntity<Object>> followProduct(@Field("id") String product_id);

    /**
     * 修改用户头像
     *
     * @param part 头像文件
     */
    @Multipart
    @POST("/api/member/update_avatar")
    Observable<BaseEntity<UpdateAvatarResult>> updateAvatar(@Part MultipartBody.Part part);

    /**
     * 添加播放历史
     *
     * @param id           电影ID
     * @param cateGoryType 分类类型
     * @param cateGoryId   分类ID
     */
    @FormUrlEncoded
    @POST("/api/movie/addPlay")
    Observable<BaseEntity<Map<String, String>>> addPlay(@Field("movie_id") String id, @Field("category_type") String cateGoryType, @Field("category_id") String cateGoryId);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("api/member_new/bind_mobile")
    Observable<BaseEntity<Object>> bindMobile(@Field("mobile") String phone, @Field("verify_code") String code);

    /**
     * 运营点击广告
     *
     * @param adId 运营广告ID
     */
    @FormUrlEncoded
    @POST("/api/app/click_adv")
    Observable<BaseEntity<Object>> clickAdv(@Field("adv_id") String adId);

    /**
     * 系统消息详情；
     *
     * @param id 消息ID
     */
    @FormUrlEncoded
    @POST("/api/member/notice_show")
    Observable<BaseEntity<HtmlEntiy>> getNoticeShow(@Field("id") String id);

    /**
     * 明星喜欢列表
     */
    @POST("/api/member/getStarLike")
    Observable<BaseEntity<ListEntity<SubscriptionStart>>> listStarLikes();

    /**
     * 注册 boyu 账号
     *
     * @param accountName 账号名
     * @param verifyPwd   密码
     * @param pwd         二级密码
     */
    @FormUrlEncoded
    @POST("/api/boyu/reg_account")
    Observable<BaseEntity<Object>> registerBoyu(@Field("name") String accountName,
                                         @Field("password") String verifyPwd,
                                         @Field("secondPassword") String pwd);

    /**
     * 获取签到列表
     */
    @POST("/api/signin/index")
    Observable<BaseEntity<MySignInEntity>> getSignInIndex();

    /**
     * 在线充值金额
     */
    @POST("/api/v2/line_pay/amount")
    Observable<BaseEntity<PayAmountEntity>> getLinePayAmount();

    /**
     * 手机登录
     *
     * @param phone 用户手机
     * @param code  验证码
     */
    @FormUrlEncoded
    @POST("/api/member_new/login_mobile")
    Observable<BaseEntity<Auth>> loginMobile(@Field("mobile") String phone, @Field("verify_code") String code);


    /* 喜欢夹子 接口 */

    /**
     * 删除文件夹
     *
     * @param folderId 文件夹ID
     */
    @FormUrlEncoded
    @POST("/api/folder/del")
    Observable<BaseEntity<Object>> deleteFolder(@Field("id") String folderId);

    /**
     * 添加银行卡
     *
     * @param name       真实姓名
     * @param cardNo     银行卡号
     * @param bankName   银行名称
     * @param bankBranch 开户行
     */
    @FormUrlEncoded
    @POST("/api/personal.BankCard/addCard")
    Observable<BaseEntity<Object>> addBankCard(@Field("real_name") String name,
                                        @Field("bank_no") String cardNo,
                                        @Field("bank_name") String bankName,
                                        @Field("bank_branch") String bankBranch);

    /**
     * 登录 boyu
     *
     * @param accountName 账号名
     * @param password    密码
     */
    @FormUrlEncoded
    @POST("/api/boyu/by_login")
    Observable<BaseEntity<Object>> loginBoyu(@Field("name") String accountName, @Field("password") String password);

    /**
     * 标签的电影列表
     *
     * @param ids  标签ID
     * @param page 页号
     */
    @FormUrlEncoded
    @POST("/api/tag/movie_list")
    Observable<BaseEntity<ListEntity<MoviesAndTag>>> listTagMovies(@Field("tag_ids") String ids, @Field("page") String page);

    /**
     * 获取搜索关键字
     */
    @POST("/api/app/hot_keywords")
    Observable<BaseEntity<ListEntity<VideoTag>>> getHotKeywords();

    /**
     * Line pay 充值
     *
     * @param payId        通道ID
     * @param amount       金额
     * @param vipId        VIP ID
     * @param pageSource   来源页面
     * @param pageSourceId 来源页面ID
     */
    @FormUrlEncoded
    @POST("/api/line_pay/pay")
    Observable<BaseEntity<PayResult>> payLine(@Field("payid") String payId, @Field("amount") String amount,
                                       @Field("vip_id") String vipId, @Field("page_source") String pageSource, @Field("page_source_id") String pageSourceId);

    /* 调用方所用的方法名：路径与参数同上方同义接口 */

    @FormUrlEncoded
    @POST("/api/movie/playend")
    Observable<BaseEntity<Object>> addPlayTime(@Field("id") String movieId, @Field("start_time") String start, @Field("end_time") String stopPoint);

    /**
     * Third method on the playend path. It and addPlayTime send the same three fields as
     * reportPlayEnd, so renaming a field means changing all three. start_time and end_time are
     * strings formatted by the caller; nothing here converts them.
     */
    @FormUrlEncoded
    @POST("/api/movie/playend")
    Observable<BaseEntity<Object>> reportPlayTime(@Field("id") String movieId, @Field("start_time") String start, @Field("end_time") String stopPoint);

    /**
     * Sends movie_id and folder_id to like_add, the same pair as addMovieLike, collectToFolder and
     * updateMovieFolder. The toggle behaviour noted on updateMovieFolder belongs to the path, so
     * it applies here as well.
     */
    @FormUrlEncoded
    @POST("/api/movie/like_add")
    Observable<BaseEntity<Object>> addToFolder(@Field("movie_id") String movieId, @Field("folder_id") String folderId);

    /**
     * The same request as addToFolder: same path, same two fields in the same order, and the same
     * untyped Object payload, so a success carries no typed data to read.
     */
    @FormUrlEncoded
    @POST("/api/movie/like_add")
    Observable<BaseEntity<Object>> collectToFolder(@Field("movie_id") String movieId, @Field("folder_id") String folderId);

    /**
     * like_add toggles: with the folder the movie is in it takes it out, with another it adds it.
     */
    @FormUrlEncoded
    @POST("/api/movie/like_add")
    Observable<BaseEntity<Object>> updateMovieFolder(@Field("movie_id") String movieId, @Field("folder_id") String folderId);

    /**
     * Same path and AvailableMoney reply as getAllMoney. availableMoney below reaches get_money
     * instead, so these two AvailableMoney calls differ only in their path.
     */
    @POST("/api/baison_bet_active/get_all_money")
    Observable<BaseEntity<AvailableMoney>> allMoney();

    /**
     * Twin of getMoney on get_money. It shares the AvailableMoney type with allMoney, so the type
     * alone does not show which endpoint produced a value.
     */
    @POST("/api/baison_bet_active/get_money")
    Observable<BaseEntity<AvailableMoney>> availableMoney();

    /**
     * Same as getBetRecords: one "time" field, sent as given, answered by a GameBackWaterRecord. A
     * null time drops the field from the form rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/api/baison_bet_active/get_bet")
    Observable<BaseEntity<GameBackWaterRecord>> backWaterRecord(@Field("time") String time);

    /**
     * Third declaration of active__info, alongside getBasionBackAct and getWelfareInfo. All three
     * send no fields and parse the reply as BasionBackAct, so they produce the same request.
     */
    @POST("/api/baison_bet_active/active__info")
    Observable<BaseEntity<BasionBackAct>> gameInfo();

    /**
     * The same request as gameInfo above. It has no fields, so Retrofit posts an empty body.
     */
    @POST("/api/baison_bet_active/active__info")
    Observable<BaseEntity<BasionBackAct>> getWelfareInfo();

    /**
     * Twin of receiveActiveMoney on get_active_money, parsed as ReceiveMoney. Each subscription
     * sends a new request, so resubscribing under either name repeats the call.
     */
    @POST("/api/baison_bet_active/get_active_money")
    Observable<BaseEntity<ReceiveMoney>> receiveMoney();

    /**
     * Same as applyPromoCodeWithSource: promo_code plus promo_source. applyPromoCode posts to the
     * same path with promo_code alone, so only these two methods send promo_source.
     */
    @FormUrlEncoded
    @POST("/api/member/promo_code")
    Observable<BaseEntity<Object>> bindInviteCode(@Field("promo_code") String inviteCode, @Field("promo_source") String shareType);

    /**
     * The same request as buyWholePoint: the item id as an int field and a MovieBuyResult reply.
     * Resubscribing to the returned Observable sends the purchase request again.
     */
    @FormUrlEncoded
    @POST("/api/v2/whole_point_buy/buy")
    Observable<BaseEntity<MovieBuyResult>> buySeckill(@Field("id") int id);

    /**
     * Twin of getSeckillColumns. It sends no fields and parses the reply as SeckillTimeEntity.
     */
    @POST("/api/v2/whole_point_buy/getColumnList")
    Observable<BaseEntity<SeckillTimeEntity>> getSeckillTime();

    /**
     * Same as listWholePointProducts: page as an int, and start_time as a string passed through
     * unchanged. With a null start_time, only page is posted.
     */
    @FormUrlEncoded
    @POST("/api/v2/whole_point_buy/List")
    Observable<BaseEntity<ListEntity<SeckillProductEntity>>> getSeckillProducts(@Field("page") int page, @Field("start_time") String startTime);

    /**
     * Same as listNavCategories: no fields and a Category list reply. listStarCategories also
     * returns a ListEntity of Category, but from star/category, so the shared type does not mean
     * the same data.
     */
    @POST("/api/module/get_nav")
    Observable<BaseEntity<ListEntity<Category>>> categoryList();

    /**
     * Twin of checkAppVersion. app_type and version are both strings, so the caller chooses their
     * format. getConfig and getAppConfig send the same pair.
     */
    @FormUrlEncoded
    @POST("/api/app/check")
    Observable<BaseEntity<AppVersion>> checkVersion(@Field("app_type") String appType, @Field("version") String version);

    /**
     * Twin of getAppConfig on getConfigV1. It takes the same app_type and version pair as
     * checkVersion, so one pair of values serves both calls.
     */
    @FormUrlEncoded
    @POST("/api/app/getConfigV1")
    Observable<BaseEntity<ConfigEntity>> getConfig(@Field("app_type") String appType, @Field("version") String version);

    /**
     * Same as payLine: five string fields, payid, amount, vip_id, page_source and page_source_id.
     * Any field left null is omitted, so a caller with no VIP id can pass null rather than send an
     * empty vip_id.
     */
    @FormUrlEncoded
    @POST("/api/line_pay/pay")
    Observable<BaseEntity<PayResult>> createOrder(@Field("payid") String payId, @Field("amount") String amount, @Field("vip_id") String vipId, @Field("page_source") String pageSource, @Field("page_source_id") String pageSourceId);

    /**
     * Twin of createRecharge on allpay. amount is a string, and is_chess is an int flag that is
     * always sent because it is a primitive.
     */
    @FormUrlEncoded
    @POST("/api/line_pay/allpay")
    Observable<BaseEntity<RechargeData>> rechargeList(@Field("amount") String price, @Field("is_chess") int isChess);

    /**
     * The same request as rechargeList and createRecharge. It overloads the one-argument
     * getRechargeList below, which posts to payprice instead. Java chooses by argument count, so
     * adding or dropping the int argument switches the endpoint.
     */
    @FormUrlEncoded
    @POST("/api/line_pay/allpay")
    Observable<BaseEntity<RechargeData>> getRechargeList(@Field("amount") String price, @Field("is_chess") int isChess);

    /**
     * One-argument overload of getRechargeList. It posts payid to payprice and returns
     * RechargeMoney entries, matching listRechargeMoney and getRechargeMoneyList. It shares its
     * name with the two-argument form above but not its path.
     */
    @FormUrlEncoded
    @POST("/api/line_pay/payprice")
    Observable<BaseEntity<ListEntity<RechargeMoney>>> getRechargeList(@Field("payid") String channelId);

    /**
     * Third declaration of payprice with the single payid field. It returns the same ListEntity of
     * RechargeMoney as listRechargeMoney.
     */
    @FormUrlEncoded
    @POST("/api/line_pay/payprice")
    Observable<BaseEntity<ListEntity<RechargeMoney>>> getRechargeMoneyList(@Field("payid") String channelId);

    /**
     * Twin of getOtherConfig: a POST with no fields, parsed as OtherConfigEntity.
     */
    @POST("/api/line_pay/otherConfig")
    Observable<BaseEntity<OtherConfigEntity>> otherConfig();

    /**
     * Twin of getLinePayAmount on v2/line_pay/amount. This v2 path differs from line_pay/allpay
     * and line_pay/payprice, which take fields.
     */
    @POST("/api/v2/line_pay/amount")
    Observable<BaseEntity<PayAmountEntity>> payAmount();

    /**
     * Same as payAmount above. Three names reach v2/line_pay/amount, each with no fields and a
     * PayAmountEntity reply.
     */
    @POST("/api/v2/line_pay/amount")
    Observable<BaseEntity<PayAmountEntity>> getPayAmount();

    /**
     * Same path and single id field as deleteFolder. folderIds is sent unchanged as one string
     * under "id"; Retrofit neither splits nor joins it, so the caller must build any list format.
     */
    @FormUrlEncoded
    @POST("/api/folder/del")
    Observable<BaseEntity<Object>> deleteFolders(@Field("id") String folderIds);

    /**
     * Twin of listSheetFolders on folder/index, parsed into the same SheetFolderList.
     */
    @POST("/api/folder/index")
    Observable<BaseEntity<SheetFolderList>> getFolders();

    /**
     * Third declaration of folder/index, identical to getFolders and listSheetFolders.
     */
    @POST("/api/folder/index")
    Observable<BaseEntity<SheetFolderList>> getSheetFolderList();

    /**
     * The only call on folder/info. It sends a folder title, the same field addFolder uses, and
     * expects a single SheetFolder back rather than a list.
     */
    @FormUrlEncoded
    @POST("/api/folder/info")
    Observable<BaseEntity<SheetFolder>> getFolderByName(@Field("title") String name);

    /**
     * Same as clearSearchKeywords: a POST with no fields and an untyped reply. It sends no keyword
     * or id, so the request itself cannot narrow what is cleared.
     */
    @POST("/api/member/clear_search_keywords")
    Observable<BaseEntity<Object>> deleteSearchHistory();

    /**
     * Twin of listSearchKeywords, returning KeyWords entries with no paging field sent.
     */
    @POST("/api/member/search_keywords")
    Observable<BaseEntity<ListEntity<KeyWords>>> getSearchHistory();

    /**
     * Same as searchMovies(Map): the map's entries become the form fields. Retrofit throws
     * IllegalArgumentException for a null map, a null key or a null value. An absent filter must
     * therefore be removed from the map, not set to null.
     */
    @FormUrlEncoded
    @POST("/api/movie/search_v2")
    Observable<BaseEntity<MvSearchType>> search(@FieldMap Map<String, Object> map);

    /**
     * Overloads searchMovies(Map) above but posts to movie_search_v3, matching
     * searchMoviesWithTag. isTag is an int flag, and all three ints are always sent. Passing a map
     * instead reaches search_v2 and yields a different reply type.
     */
    @FormUrlEncoded
    @POST("/api/movie/movie_search_v3")
    Observable<BaseEntity<ListEntity<Movies>>> searchMovies(@Field("keywords") String keywordString, @Field("page") int pageNum, @Field("row") int pageSize, @Field("isTag") int isTagSearch);

    /**
     * Twin of fetchHotKeywords on hot_keywords2. getHotKeywords reaches the hot_keywords path with
     * the same VideoTag reply type, so the chosen name decides the endpoint.
     */
    @POST("/api/app/hot_keywords2")
    Observable<BaseEntity<ListEntity<VideoTag>>> getHotSearch();

    /**
     * The same request as getAdData: a POST with no fields to ggs, parsed as AdData. Nothing in
     * the request marks it as coming from search.
     */
    @POST("/api/app/ggs")
    Observable<BaseEntity<AdData>> getSearchAd();

    /**
     * Same as buyIntegral: the item id as a string and num as an int that is always sent. num is
     * not range-checked here, so 0 or a negative count goes to the server as given.
     */
    @FormUrlEncoded
    @POST("/api/v2/integral/buy")
    Observable<BaseEntity<Object>> exchangeIntegral(@Field("id") String integralId, @Field("num") int amount);

    /**
     * Twin of listIntegral. Its reply is IntegralEntity wrapping IntegralListData, not the
     * ListEntity most paged calls use, so it is read through a different wrapper type.
     */
    @FormUrlEncoded
    @POST("/api/v2/integral/list")
    Observable<BaseEntity<IntegralEntity<IntegralListData>>> getIntegralList(@Field("page") int page);

    /**
     * Twin of listIntegralOrders. The order list comes back in the usual ListEntity, unlike the
     * IntegralEntity reply of getIntegralList.
     */
    @FormUrlEncoded
    @POST("/api/v2/integral/orderList")
    Observable<BaseEntity<ListEntity<IntegralOrderData>>> integralOrderList(@Field("page") int page);

    /**
     * Same as exchangePlayTicket, posting only movie_id. The reply is untyped, so success can be
     * judged only from BaseEntity.
     */
    @FormUrlEncoded
    @POST("/api/movie/exchangePlayFromTicket")
    Observable<BaseEntity<Object>> exchangeMovie(@Field("movie_id") String movieId);

    /**
     * Twin of getMoviePlay on movie/play. The movie is keyed by field "id", not the movie_id most
     * other movie calls use.
     */
    @FormUrlEncoded
    @POST("/api/movie/play")
    Observable<BaseEntity<MoviesDetail>> moviePlay(@Field("id") String id);

    /**
     * Third declaration of movie/play. getMovieDetail, moviePlay and getMoviePlay all send id and
     * parse MoviesDetail.
     */
    @FormUrlEncoded
    @POST("/api/movie/play")
    Observable<BaseEntity<MoviesDetail>> getMovieDetail(@Field("id") String id);

    /**
     * Same as addPlay, and its reply is a plain Map of strings rather than a bean. checkPlayable
     * also posts to addPlay but sends movie_id alone and parses the reply as ShortVideoIsPlay, so
     * this path is read through two types.
     */
    @FormUrlEncoded
    @POST("/api/movie/addPlay")
    Observable<BaseEntity<Map<String, String>>> watchVideo(@Field("movie_id") String id, @Field("category_type") String cateGoryType, @Field("category_id") String cateGoryId);

    /**
     * Twin of getMovieCache, sending movie_id and expecting CacheUrl.
     */
    @FormUrlEncoded
    @POST("/api/movie/cache")
    Observable<BaseEntity<CacheUrl>> getCacheUrl(@Field("movie_id") String id);

    /**
     * Same four fields as listModuleMovies: id and type as strings, then page and row as ints that
     * are always posted.
     */
    @FormUrlEncoded
    @POST("/api/module/movie_list")
    Observable<BaseEntity<ListEntity<Movies>>> fetchMovies(@Field("id") String labelId, @Field("type") String cateType, @Field("page") int page, @Field("row") int size);

    /**
     * Same as fetchMovies on module/movie_list. fetchMovieList posts to member/getMovieList
     * instead, so the two similarly named methods are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/api/module/movie_list")
    Observable<BaseEntity<ListEntity<Movies>>> getMovieList(@Field("id") String labelId, @Field("type") String cateType, @Field("page") int page, @Field("row") int size);

    /**
     * Four-argument overload of getCategoryMovies on module/movie_list. The six-argument overload
     * below posts to movie/index instead, so the argument count decides the endpoint.
     */
    @FormUrlEncoded
    @POST("/api/module/movie_list")
    Observable<BaseEntity<ListEntity<Movies>>> getCategoryMovies(@Field("id") String labelId, @Field("type") String cateType, @Field("page") int page, @Field("row") int size);

    /**
     * Six-argument overload matching listMovieIndex: four strings (category_id, type_id,
     * sub_category_id, product_id), then page and row. A null string leaves that filter out; for
     * example, (c, null, null, null, 1, 20) posts only category_id, page=1 and row=20.
     */
    @FormUrlEncoded
    @POST("/api/movie/index")
    Observable<BaseEntity<ListEntity<Movies>>> getCategoryMovies(@Field("category_id") String classifyPrimary,
                                                          @Field("type_id") String classifySecondary,
                                                          @Field("sub_category_id") String classifyDetail,
                                                          @Field("product_id") String albumId,
                                                          @Field("page") int page,
                                                          @Field("row") int size);

    /**
     * Same path as listTagMovies, but with more fields: tag_ids, category_id, order_type,
     * keywords, page and row. page is an int here, and the reply is parsed as Movies rather than
     * MoviesAndTag. With only tag ids and paging set, it sends what listTagMovies sends plus row.
     */
    @FormUrlEncoded
    @POST("/api/tag/movie_list")
    Observable<BaseEntity<ListEntity<Movies>>> tagMovies(@Field("tag_ids") String tagIds, @Field("category_id") String categoryId, @Field("order_type") String orderType, @Field("keywords") String keywords, @Field("page") int page, @Field("row") int size);

    /**
     * The same request as fetchMovieList on member/getMovieList, with page and row always posted.
     */
    @FormUrlEncoded
    @POST("/api/member/getMovieList")
    Observable<BaseEntity<ListEntity<Movies>>> subscribeMovies(@Field("page") int page, @Field("row") int row);

    /**
     * Twin of listProLikes. No paging fields are sent.
     */
    @POST("/api/member/getProLike")
    Observable<BaseEntity<ListEntity<SubscriptionProduct>>> subscribeProducts();

    /**
     * Twin of listStarLikes: a POST with no fields, parsed as SubscriptionStart entries.
     */
    @POST("/api/member/getStarLike")
    Observable<BaseEntity<ListEntity<SubscriptionStart>>> subscribeStarts();

    /**
     * Same as followProduct on product/follow, with the product in field "id".
     */
    @FormUrlEncoded
    @POST("/api/product/follow")
    Observable<BaseEntity<Object>> subscribeProduct(@Field("id") String productId);

    /**
     * Third method on product/follow, identical to subscribeProduct and followProduct.
     */
    @FormUrlEncoded
    @POST("/api/product/follow")
    Observable<BaseEntity<Object>> subscribeProducer(@Field("id") String productId);

    /**
     * Same as followStar. The star id goes in field "id", not "star_id" as in getStarDetail and
     * the star movie lists.
     */
    @FormUrlEncoded
    @POST("/api/star/follow")
    Observable<BaseEntity<Object>> subscribeStar(@Field("id") String starId);

    /**
     * Same path and fields as listStarMovies, but the reply is parsed as Movies instead of
     * ActorMovie. page and order_type are strings, and a null value leaves that field out.
     */
    @FormUrlEncoded
    @POST("/api/star/movie_list")
    Observable<BaseEntity<ListEntity<Movies>>> getStarMovieList(@Field("star_id") String starId, @Field("page") String page, @Field("order_type") String orderType);

    /**
     * Twin of listNations. The type int is always posted.
     */
    @FormUrlEncoded
    @POST("/api/home/nation_list")
    Observable<BaseEntity<ListEntity<Nation>>> fetchNations(@Field("type") int type);

    /**
     * Twin of getGameAmount on chess.baison/amount: no fields and a GameAmountEntity reply.
     */
    @POST("/api/chess.baison/amount")
    Observable<BaseEntity<GameAmountEntity>> gameAmount();

    /**
     * Twin of getWalletConfigs. The two names differ by one letter, and both reach
     * chess.baison/configs.
     */
    @POST("/api/chess.baison/configs")
    Observable<BaseEntity<GameWalletConfigEntity>> getWalletConfig();

    /**
     * Same path string as listGamePromos, including its doubled slash, so both resolve to the same
     * URL and must change together.
     */
    @POST("/api//personal.deposit/promos")
    Observable<BaseEntity<ListEntity<GameActivityEntity>>> getGameActivities();

    /**
     * Twin of listStatements. page and row are ints that are always posted.
     */
    @FormUrlEncoded
    @POST("/api/chess.baison/statements")
    Observable<BaseEntity<ListEntity<GameGoldRecordEntity>>> getGameGoldRecords(@Field("page") int pageNum, @Field("row") int pageSize);

    /**
     * The same request as chessSignIn: a POST with no fields to chess.baison/signin, with a String
     * payload.
     */
    @POST("/api/chess.baison/signin")
    Observable<BaseEntity<String>> getGameRecharge();

    /**
     * Twin of listBankCards. The reply is an ArrayList of UserBindBankCardEntity held directly by
     * BaseEntity, not wrapped in ListEntity.
     */
    @POST("/api/personal.BankCard/getCards")
    Observable<BaseEntity<ArrayList<UserBindBankCardEntity>>> getBankCardList();

    /**
     * Same as deleteBankCard, with the card id in field "id".
     */
    @FormUrlEncoded
    @POST("/api/personal.BankCard/deleteCard")
    Observable<BaseEntity<Object>> unbindBankCard(@Field("id") String id);

    /**
     * Twin of loadHistory on member/history. page is a String, so a null page is omitted from the
     * form.
     */
    @FormUrlEncoded
    @POST("/api/member/history")
    Observable<BaseEntity<ListEntity<CacheMovie>>> getHistory(@Field("page") String pageIndex);

    /**
     * Same as listHomeModules: the map supplies every form field. A null key or value in it makes
     * Retrofit throw instead of sending.
     */
    @FormUrlEncoded
    @POST("/api/v2/module/page_info")
    Observable<BaseEntity<ListEntity<HomeItemEntity>>> getHomeItems(@FieldMap Map<String, Object> map);

    /**
     * Twin of getPromoteParam with promo_source. getSharePromoteParam reaches the same path with
     * no field at all.
     */
    @FormUrlEncoded
    @POST("/api/member/promote_param")
    Observable<BaseEntity<MyShareEntity>> getMyShare(@Field("promo_source") String promoSource);

    /**
     * Third declaration of promote_param with promo_source, identical to getMyShare.
     */
    @FormUrlEncoded
    @POST("/api/member/promote_param")
    Observable<BaseEntity<MyShareEntity>> getMyShareInfo(@Field("promo_source") String promoSource);

    /**
     * Same as listPromoHistory. getPromoList posts to promo_list_v3 without promo_source.
     */
    @FormUrlEncoded
    @POST("/api/member/promo_list_v3")
    Observable<BaseEntity<MyShareHistoryEntity>> getMyShareHistory(@Field("promo_source") String shareType);

    /**
     * Twin of getVipIndex. card_type is an int and is always posted.
     */
    @FormUrlEncoded
    @POST("/api/vip/index")
    Observable<BaseEntity<MyVipEntity>> getMyVipInfo(@Field("card_type") int type);

    /**
     * Same as getMyVipInfo. Three names reach vip/index with the same field.
     */
    @FormUrlEncoded
    @POST("/api/vip/index")
    Observable<BaseEntity<MyVipEntity>> getVipInfo(@Field("card_type") int type);

    /**
     * Twin of listRechargeGifts on recharge_gift_list. listGiftInfo and getRechargeGiftInfo use
     * other recharge_gift paths with different reply types.
     */
    @POST("/api/recharge_gift/recharge_gift_list")
    Observable<BaseEntity<ListEntity<RechargeGiftList>>> getRechargeGiftList();

    /**
     * Twin of getSignInIndex. signIn and signInV2 post to sign and sign_v2, while this one posts
     * to signin/index.
     */
    @POST("/api/signin/index")
    Observable<BaseEntity<MySignInEntity>> getSignInInfo();

    /**
     * Same as getUserAgreement, parsed as HtmlEntiy like the message and notice details.
     */
    @POST("/api/app/get_user_agreement")
    Observable<BaseEntity<HtmlEntiy>> getUserPaper();

    /**
     * Twin of listJuhuasuan. Each page holds JuhuasuanEntity items, the same type
     * getJuhuasuanDetail returns for a single item.
     */
    @FormUrlEncoded
    @POST("/api/v2/juhuasuan/list")
    Observable<BaseEntity<ListEntity<JuhuasuanEntity>>> juhuasuanList(@Field("page") int page);

    /**
     * The same request as updateMovieVote on up_down. voteType is posted in up_down as the
     * caller's int, with no mapping here.
     */
    @FormUrlEncoded
    @POST("/api/movie/up_down")
    Observable<BaseEntity<Object>> likeMovie(@Field("movie_id") String movieId, @Field("up_down") int voteType);

    /**
     * Same as loginAccount on member_new/LoginNew. It posts account and password as form fields
     * and returns Auth.
     */
    @FormUrlEncoded
    @POST("/api/member_new/LoginNew")
    Observable<BaseEntity<Auth>> login(@Field("account") String account, @Field("password") String password);

    /**
     * Third declaration of LoginNew, identical to login and loginAccount.
     */
    @FormUrlEncoded
    @POST("/api/member_new/LoginNew")
    Observable<BaseEntity<Auth>> loginByAccount(@Field("account") String account, @Field("password") String password);

    /**
     * Same as loginBoyu. It posts name and password to boyu/by_login, not to member_new, and its
     * reply is untyped rather than Auth.
     */
    @FormUrlEncoded
    @POST("/api/boyu/by_login")
    Observable<BaseEntity<Object>> loginByPassword(@Field("name") String accountName, @Field("password") String password);

    /**
     * Twin of loginMobile: mobile and verify_code, returning Auth.
     */
    @FormUrlEncoded
    @POST("/api/member_new/login_mobile")
    Observable<BaseEntity<Auth>> loginByPhone(@Field("mobile") String phone, @Field("verify_code") String code);

    /**
     * Same as registerAccount. A null invite code leaves promo_code out of the form.
     */
    @FormUrlEncoded
    @POST("/api/member_new/reg")
    Observable<BaseEntity<RegisterEntity>> register(@Field("account") String phone, @Field("password") String loginPwd, @Field("promo_code") String inviteCode);

    /**
     * Twin of registerNewDevice: a POST with no fields, with the reply a plain List of
     * DeviceIdRegisterResult.
     */
    @POST("/api/User/newRegister")
    Observable<BaseEntity<List<DeviceIdRegisterResult>>> registerDeviceId();

    /**
     * The same request as getUserInfo on member/index, parsed as UserInfo.
     */
    @POST("/api/member/index")
    Observable<BaseEntity<UserInfo>> refreshUser();

    /**
     * Same as addComment. addReply posts to the same comment_add path with comment_id added, so
     * passing it a null comment id produces this exact request.
     */
    @FormUrlEncoded
    @POST("/api/movie/comment_add")
    Observable<BaseEntity<Object>> postComment(@Field("movie_id") String movieId, @Field("content") String content);

    /**
     * Twin of listComments. The movie id travels as field "id", and order_type is a string.
     */
    @FormUrlEncoded
    @POST("/api/movie/comment")
    Observable<BaseEntity<ListEntity<MoviesComment>>> getComments(@Field("id") String movieId, @Field("page") int page, @Field("order_type") String orderType);

    /**
     * Same path and field as clickAdv: whatever string is passed is posted as adv_id.
     */
    @FormUrlEncoded
    @POST("/api/app/click_adv")
    Observable<BaseEntity<Object>> reportAdClick(@Field("adv_id") String url);

    /**
     * Same as getCaptchaImage: a POST with no fields and a String payload. requestSmsCode below
     * sends a captcha field to another path under personal.mobile.
     */
    @POST("/api/personal.mobile/getCaptchaImg")
    Observable<BaseEntity<String>> requestCaptcha();

    /**
     * Not a twin of sendSmsCode. It posts to personal.mobile/send_sms_code instead of
     * app/send_sms_code, and sends captcha in place of global_area_code. operate is an int and is
     * always posted.
     */
    @FormUrlEncoded
    @POST("/api/personal.mobile/send_sms_code")
    Observable<BaseEntity<SmsCode>> requestSmsCode(@Field("captcha") String captcha, @Field("mobile") String mobile, @Field("operate") int operation);

    /**
     * Same as updateAccount on Member/updateInfo. The path's capital M is written the same way in
     * both, so the two must change together.
     */
    @FormUrlEncoded
    @POST("/api/Member/updateInfo")
    Observable<BaseEntity<Object>> updateAccountName(@Field("account") String name);

    @Multipart
    @POST("/api/member/update_avatar")
    Observable<BaseEntity<UpdateAvatarResult>> uploadAvatar(@Part MultipartBody.Part part);

    /* 短视频接口 */

    @FormUrlEncoded
    @POST("/api/movie/addPlay")
    Observable<BaseEntity<ShortVideoIsPlay>> checkPlayable(@Field("movie_id") String videoId);

    /**
     * Short-video list: page and row are always posted, and the whole page comes back as one
     * VideoInfo rather than a list.
     */
    @FormUrlEncoded
    @POST("/api/short_video/index")
    Observable<BaseEntity<VideoInfo>> getVideoList(@Field("page") int page, @Field("row") int row);

    /**
     * Posts video_id to short_video/like and returns a LikeVideo.
     */
    @FormUrlEncoded
    @POST("/api/short_video/like")
    Observable<BaseEntity<LikeVideo>> likeVideo(@Field("video_id") String videoId);

    /**
     * Posts user_id to short_video/follow and returns ActionStatus. toggleAttention below sends
     * the same request.
     */
    @FormUrlEncoded
    @POST("/api/short_video/follow")
    Observable<BaseEntity<ActionStatus>> followUser(@Field("user_id") String userId);

    /**
     * Same request and ActionStatus reply as followUser.
     */
    @FormUrlEncoded
    @POST("/api/short_video/follow")
    Observable<BaseEntity<ActionStatus>> toggleAttention(@Field("user_id") String userId);

    /**
     * A POST with no fields to follow_list, returning a plain List of AttentionData with no paging
     * fields sent.
     */
    @POST("/api/short_video/follow_list")
    Observable<BaseEntity<List<AttentionData>>> getAttentionList();

    /**
     * Liked short videos by page and row, parsed directly into a List of ShortVideoBean instead of
     * a ListEntity.
     */
    @FormUrlEncoded
    @POST("/api/short_video/like_list")
    Observable<BaseEntity<List<ShortVideoBean>>> getLikedShortVideos(@Field("page") int page, @Field("row") int row);

    /**
     * Same fields and reply shape as getLikedShortVideos, on short_video/history.
     */
    @FormUrlEncoded
    @POST("/api/short_video/history")
    Observable<BaseEntity<List<ShortVideoBean>>> getShortVideos(@Field("page") int page, @Field("row") int row);

    /**
     * Same fields and reply shape, on short_video/hot.
     */
    @FormUrlEncoded
    @POST("/api/short_video/hot")
    Observable<BaseEntity<List<ShortVideoBean>>> getHotShortVideos(@Field("page") int page, @Field("row") int row);

    /**
     * A single user's short-video page: user_id plus page and row, parsed as a ShortVideoHome.
     */
    @FormUrlEncoded
    @POST("/api/short_video/user_home")
    Observable<BaseEntity<ShortVideoHome>> getShortVideoHome(@Field("user_id") String userId, @Field("page") int page, @Field("row") int row);

    /**
     * A POST with no fields to short_video/ad, returning VideoShortAd.
     */
    @POST("/api/short_video/ad")
    Observable<BaseEntity<VideoShortAd>> getShortVideoAd();

    /**
     * A POST with no fields to upload_limit, returning UpLoadLimit.
     */
    @POST("/api/short_video/upload_limit")
    Observable<BaseEntity<UpLoadLimit>> getUploadLimit();

    /**
     * Same request as getUploadLimit. The two names differ only in the capital L.
     */
    @POST("/api/short_video/upload_limit")
    Observable<BaseEntity<UpLoadLimit>> getUpLoadLimit();
}
