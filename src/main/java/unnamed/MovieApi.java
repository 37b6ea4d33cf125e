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

public interface MovieApi {

    /**
     * Both arguments go to the server under the keys "page" and "row". Unlike the page parameters
     * in loadHistory and listMessages, they are ints here. A new method that sends keyed values
     * should follow this pattern: add the same marker above it and give each parameter its own key
     * annotation. The response is the same paged ListEntity of Movies returned by
     * listBoughtMovies, listLikedMovies, listGuessLike and listModuleMovies, so the same list code
     * can read any of them.
     */
    @ko0
    @qt1("/api/member/getMovieList")
    gp1<BaseEntity<ListEntity<Movies>>> fetchMovieList(@ml0("page") int page, @ml0("row") int row);

    /**
     * 提现
     *
     * @param bankId 提现卡号
     * @param amount 提现金额
     */
    @ko0
    @qt1("/api/chess.baison/withdrawal")
    gp1<BaseEntity<Object>> withdraw(@ml0("bank_id") String bankId, @ml0("amount") String amount);

    /**
     * 充值优惠列表
     *
     * @param pageNum  页码
     * @param pageSize 每页大小
     * @param type     类型
     */
    @ko0
    @qt1("/api/recharge_gift/get_gift_list")
    gp1<BaseEntity<ListEntity<GiftInfo>>> listGiftInfo(@ml0("pageNum") int pageNum, @ml0("pageSize") int pageSize, @ml0("type") String type);

    /**
     * 注册新设备
     */
    @qt1("/api/User/newRegister")
    gp1<BaseEntity<List<DeviceIdRegisterResult>>> registerNewDevice();

    /**
     * 会员签到
     */
    @qt1("/api/signin/sign")
    gp1<BaseEntity<SignInV2Entity>> signIn();

    /**
     * 获取钱包配置
     */
    @qt1("/api/chess.baison/configs")
    gp1<BaseEntity<GameWalletConfigEntity>> getWalletConfigs();

    /**
     * 播放历史
     */
    @ko0
    @qt1("/api/member/history")
    gp1<BaseEntity<ListEntity<CacheMovie>>> loadHistory(@ml0("page") String pageIndex);

    /**
     * 电影投票
     */
    @ko0
    @qt1("/api/movie/up_down")
    gp1<BaseEntity<Object>> updateMovieVote(@ml0("movie_id") String movieId, @ml0("up_down") int voteType);
    /* 喜欢夹子 接口 */

    /**
     * 获取收藏夹文件夹列表
     */
    @qt1("/api/folder/index")
    gp1<BaseEntity<SheetFolderList>> listSheetFolders();

    /**
     * 获取合辑详情
     */
    @ko0
    @qt1("/api/product/detail")
    gp1<BaseEntity<ProductDetail>> getProductDetail(@ml0("id") String productId);

    /**
     * 获取明星类型接口
     */
    @qt1("/api/star/category")
    gp1<BaseEntity<ListEntity<Category>>> listStarCategories();

    /**
     * 使用邀请码
     */
    @ko0
    @qt1("/api/member/promo_code")
    gp1<BaseEntity<Object>> applyPromoCode(@ml0("promo_code") String inviteCode);

    /**
     * 购买聚划算作品
     *
     * @param movieId 作品ID
     */
    @ko0
    @qt1("/api/v2/juhuasuan/buy")
    gp1<BaseEntity<MovieBuyResult>> buyJuhuasuan(@ml0("id") int movieId);

    /**
     * 播放结束
     *
     * @param movieId   电影ID
     * @param start     开始时间
     * @param stopPoint 结束时间
     */
    @ko0
    @qt1("/api/movie/playend")
    gp1<BaseEntity<Object>> reportPlayEnd(@ml0("id") String movieId,
                                          @ml0("start_time") String start,
                                          @ml0("end_time") String stopPoint);

    /**
     * 初始化用户信息
     *
     * @param deviceId 设备ID
     * @param ts       时间戳
     * @param sign     签名
     */
    @ko0
    @qt1("/api/app/init_userinfo")
    gp1<BaseEntity<Auth>> initUserInfo(@ml0("device_id") String deviceId, @ml0("time") String ts, @ml0("sign") String sign);

    /**
     * 返水活动信息
     */
    @qt1("/api/baison_bet_active/active__info")
    gp1<BaseEntity<BasionBackAct>> getBasionBackAct();

    /**
     * 明星喜欢
     *
     * @param followCategoryId 明星ID
     */
    @ko0
    @qt1("/api/star/follow")
    gp1<BaseEntity<Object>> followStar(@ml0("id") String followCategoryId);

    /**
     * 积分兑换订单列表
     */
    @ko0
    @qt1("/api/v2/integral/orderList")
    gp1<BaseEntity<ListEntity<IntegralOrderData>>> listIntegralOrders(@ml0("page") int pageNum);

    /**
     * 领取活动返水
     */
    @qt1("/api/baison_bet_active/get_active_money")
    gp1<BaseEntity<ReceiveMoney>> receiveActiveMoney();

    /**
     * 获取可观看次数
     */
    @qt1("/api/member/view_times_v3")
    gp1<BaseEntity<ViewTimes>> getViewTimes();

    /**
     * 视频热门关键字
     */
    @qt1("/api/app/hot_keywords2")
    gp1<BaseEntity<ListEntity<VideoTag>>> fetchHotKeywords();

    /**
     * 获取用户下注记录
     */
    @ko0
    @qt1("/api/baison_bet_active/get_bet")
    gp1<BaseEntity<GameBackWaterRecord>> getBetRecords(@ml0("time") String time);

    /**
     * 获取合辑详情列表
     */
    @ko0
    @qt1("/api/folder/detail")
    gp1<BaseEntity<SheetDetail>> getSheetDetail(@ml0("id") String productId);

    /**
     * 拉取电影列表
     */
    @ko0
    @qt1("/api/movie/index")
    gp1<BaseEntity<ListEntity<Movies>>> listMovieIndex(@ml0("category_id") String classifyPrimary,
                                                       @ml0("type_id") String classifySecondary,
                                                       @ml0("sub_category_id") String classifyDetail,
                                                       @ml0("product_id") String albumId,
                                                       @ml0("page") int page,
                                                       @ml0("row") int size);

    /**
     * 获取秒杀场次
     */
    @qt1("/api/v2/whole_point_buy/getColumnList")
    gp1<BaseEntity<SeckillTimeEntity>> getSeckillColumns();

    /**
     * 获取我的分享
     */
    @ko0
    @qt1("/api/member/promote_param")
    gp1<BaseEntity<MyShareEntity>> getPromoteParam(@ml0("promo_source") String promoSource);

    /**
     * 获取列表
     */
    @ko0
    @qt1("/api/product/index")
    gp1<BaseEntity<ListEntity<ProductData>>> listProducts(@ml0("page") int page,
                                                          @ml0("sub_category_id") int labelId,
                                                          @ml0("nation_id") int countryId);

    /**
     * 播放历史删除
     */

    @ko0
    @qt1("/api/member/history_del")
    gp1<BaseEntity<Object>> deleteHistory(@ml0("ids") String ids);

    /**
     * 上报统计
     *
     * @param type 类型
     * @param url  地址
     * @param code 代码
     */
    @ko0
    @qt1("/api/app/other_total")
    gp1<BaseEntity<Object>> reportOtherTotal(@ml0("type") String type, @ml0("url") String url, @ml0("code") String code);

    /**
     * 电影-猜你喜欢；
     *
     * @param page 页号
     * @param id   电影ID
     */
    @ko0
    @qt1("/api/movie/guess_like")
    gp1<BaseEntity<ListEntity<Movies>>> listGuessLike(@ml0("page") int page, @ml0("id") String id);

    /**
     * 积分列表
     */
    @ko0
    @qt1("/api/v2/integral/list")
    gp1<BaseEntity<IntegralEntity<IntegralListData>>> listIntegral(@ml0("page") int page);

    /**
     * 消息列表
     *
     * @param page 页码
     */
    @ko0
    @qt1("/api/member/message")
    gp1<BaseEntity<ListEntity<MessageItemDataModel>>> listMessages(@ml0("page") String page);

    /**
     * 获取所有可用银行
     */
    @qt1("/api/personal.BankCard/getBanks")
    gp1<BaseEntity<ArrayList<String>>> getBankNames();

    /**
     * 获取用户余额
     */
    @qt1("/api/chess.baison/amount")
    gp1<BaseEntity<GameAmountEntity>> getGameAmount();

    /**
     * 搜索合辑
     */
    @ko0
    @qt1("/api/movie/products_search_v3")
    gp1<BaseEntity<ListEntity<ProductData>>> searchProducts(@ml0("keywords") String keywords,
                                                            @ml0("page") int page);

    /**
     * 清空搜索记录
     */
    @qt1("/api/member/clear_search_keywords")
    gp1<BaseEntity<Object>> clearSearchKeywords();


    /**
     * 获取秒杀详情列表
     */
    @ko0
    @qt1("/api/v2/whole_point_buy/detail")
    gp1<BaseEntity<seckillDetailEntity>> getSeckillDetail(@ml0("id") int productId);

    /**
     * 获取VIP信息
     */
    @ko0
    @qt1("/api/vip/index")
    gp1<BaseEntity<MyVipEntity>> getVipIndex(@ml0("card_type") int type);

    /**
     * 充值
     *
     * @param price   金额
     * @param isChess 游戏标记
     */
    @ko0
    @qt1("/api/line_pay/allpay")
    gp1<BaseEntity<RechargeData>> createRecharge(@ml0("amount") String price, @ml0("is_chess") int isChess);

    /* 银行卡管理 */

    /**
     * 删除银行卡
     *
     * @param id 银行卡ID
     */
    @ko0
    @qt1("/api/personal.BankCard/deleteCard")
    gp1<BaseEntity<Object>> deleteBankCard(@ml0("id") String id);

    /**
     * 合辑喜欢列表
     */
    @qt1("/api/member/getProLike")
    gp1<BaseEntity<ListEntity<SubscriptionProduct>>> listProLikes();

    /**
     * 历史搜索
     */
    @qt1("/api/member/search_keywords")
    gp1<BaseEntity<ListEntity<KeyWords>>> listSearchKeywords();

    /**
     * 电影-优惠券兑换；
     *
     * @param movieId 电影ID
     */
    @ko0
    @qt1("/api/movie/exchangePlayFromTicket")
    gp1<BaseEntity<Object>> exchangePlayTicket(@ml0("movie_id") String movieId);

    /**
     * 获取用户协议页面
     */
    @qt1("/api/app/get_user_agreement")
    gp1<BaseEntity<HtmlEntiy>> getUserAgreement();

    /**
     * 电影详情；
     */
    @ko0
    @qt1("/api/movie/play")
    gp1<BaseEntity<MoviesDetail>> getMoviePlay(@ml0("id") String id);

    /**
     * 签到 V2
     */
    @qt1("/api/signin/sign_v2")
    gp1<BaseEntity<SignInV2Entity>> signInV2();


    /**
     * 秒杀购买接口
     *
     * @param id 秒杀商品ID
     */
    @ko0
    @qt1("/api/v2/whole_point_buy/buy")
    gp1<BaseEntity<MovieBuyResult>> buyWholePoint(@ml0("id") int id);

    /**
     * 开启充值优惠
     *
     * @param code 代码
     * @param type 类型
     */
    @ko0
    @qt1("/api/recharge_gift/open_recharge_gift")
    gp1<BaseEntity<OpenRechargeGift>> openRechargeGift(@ml0("code") String code, @ml0("type") int type);

    /**
     * 获取广告数据
     */
    @qt1("/api/app/ggs")
    gp1<BaseEntity<AdData>> getAdData();

    /**
     * 首页
     */
    @ko0
    @qt1("/api/v2/module/page_info")
    gp1<BaseEntity<ListEntity<HomeItemEntity>>> listHomeModules(@ol0 Map<String, Object> map);

    /**
     * 充值优惠列表
     */
    @qt1("/api/recharge_gift/recharge_gift_list")
    gp1<BaseEntity<ListEntity<RechargeGiftList>>> listRechargeGifts();

    /**
     * 修改用户账号
     *
     * @param name 账号
     */

    @ko0
    @qt1("/api/Member/updateInfo")
    gp1<BaseEntity<Object>> updateAccount(@ml0("account") String name);


    /**
     * 获取我的分享的数据
     */
    @qt1("/api/member/promo_list_v3")
    gp1<BaseEntity<MyShareHistoryEntity>> getPromoList();

    /**
     * 登录接口
     *
     * @param phone 账号
     * @param pw    密码
     */
    @ko0
    @qt1("/api/member_new/LoginNew")
    gp1<BaseEntity<Auth>> loginAccount(@ml0("account") String phone, @ml0("password") String pw);

    /**
     * 消息详情
     *
     * @param id 消息ID
     */
    @ko0
    @qt1("/api/member/message_show")
    gp1<BaseEntity<HtmlEntiy>> getMessageShow(@ml0("id") String id);

    /**
     * 获取充值历史（在线充值）;
     */
    @ko0
    @qt1("/api/line_pay/log")
    gp1<BaseEntity<PayHistoryEntity>> listPayLog(@ml0("page") int page, @ml0("type") int typeId, @ml0("row") int size);


    /**
     * 获取聚划算详情
     */
    @ko0
    @qt1("/api/v2/juhuasuan/detail")
    gp1<BaseEntity<JuhuasuanEntity>> getJuhuasuanDetail(@ml0("id") int id);

    /* 银行卡管理 */

    /**
     * 获取我的银行卡
     */
    @qt1("/api/personal.BankCard/getCards")
    gp1<BaseEntity<ArrayList<UserBindBankCardEntity>>> listBankCards();

    /* 电影接口 */

    /**
     * 搜索电影页
     */
    @ko0
    @qt1("/api/movie/search_v2")
    gp1<BaseEntity<MvSearchType>> searchMovies(@ol0 Map<String, Object> map);

    /**
     * 购买VIP卡
     *
     * @param vipType 卡片id
     */
    @ko0
    @qt1("/api/vip/buy")
    gp1<BaseEntity<VipBuyData>> buyVip(@ml0("type") int vipType);

    /**
     * 忘记登录密码
     *
     * @param mobile      用户手机
     * @param code        验证码
     * @param loginPwd    登录密码
     * @param withdrawPwd 二级密码
     */
    @ko0
    @qt1("/api/obinfo/forget_password")
    gp1<BaseEntity<Object>> resetPassword(@ml0("mobile") String mobile,
                                          @ml0("verify_code") String code,
                                          @ml0("new_password") String loginPwd,
                                          @ml0("secondPassword") String withdrawPwd);

    /**
     * 修改性别
     */
    @ko0
    @qt1("/api/member/update_sex")
    gp1<BaseEntity<Object>> updateSex(@ml0("sex") String sex);

    /* 明星接口 */

    /**
     * 获取明星详情接口
     */
    @ko0
    @qt1("/api/star/detail")
    gp1<BaseEntity<StarDetailData>> getStarDetail(@ml0("star_id") String starId);

    /**
     * 获取游戏TOKEN
     */
    @qt1("/api/obinfo/get_token")
    gp1<BaseEntity<ObGameToken>> getObGameToken();

    /**
     * 对评论点赞；
     *
     * @param movieId   电影ID
     * @param commentId 评论ID
     */
    @ko0
    @qt1("/api/movie/comment_up")
    gp1<BaseEntity<Object>> likeComment(@ml0("movie_id") String movieId, @ml0("comment_id") String commentId);

    /**
     * 获取配置信息
     *
     * @param appType APP类型
     * @param version 客户端版本号
     */
    @ko0
    @qt1("/api/app/getConfigV1")
    gp1<BaseEntity<ConfigEntity>> getAppConfig(@ml0("app_type") String appType, @ml0("version") String version);


    /**
     * 电影-搜索明星
     *
     * @param keywordString 关键词
     * @param page          页号
     */
    @ko0
    @qt1("/api/movie/stars_search_v3")
    gp1<BaseEntity<ListEntity<Star>>> searchStars(@ml0("keywords") String keywordString, @ml0("page") int page);

    /**
     * 检查是否有未读消息；
     */
    @qt1("/api/member/newmessage")
    gp1<BaseEntity<MessageDataModel>> getNewMessages();

    /**
     * 获取缓存电影URL
     *
     * @param id 电影ID
     */
    @ko0
    @qt1("/api/movie/cache")
    gp1<BaseEntity<CacheUrl>> getMovieCache(@ml0("movie_id") String id);

    /**
     * 明星作品
     *
     * @param starId    明星ID
     * @param page      页号
     * @param orderType 排序类型
     */
    @ko0
    @qt1("/api/star/movie_list")
    gp1<BaseEntity<ListEntity<ActorMovie>>> listStarMovies(@ml0("star_id") String starId, @ml0("page") String page,
                                                           @ml0("order_type") String orderType);

    /**
     * 获取秒杀列表详情
     */
    @ko0
    @qt1("/api/v2/whole_point_buy/List")
    gp1<BaseEntity<ListEntity<SeckillProductEntity>>> listWholePointProducts(@ml0("page") int page, @ml0("start_time") String startTime);

    /**
     * 使用邀请码
     */
    @ko0
    @qt1("/api/member/promo_code")
    gp1<BaseEntity<Object>> applyPromoCodeWithSource(@ml0("promo_code") String inviteCode, @ml0("promo_source") String shareType);

    /**
     * 更改用户密码
     *
     * @param originPwd 原密码
     * @param styPwd    新密码
     * @param hideBfPwd 二级密码
     */
    @ko0
    @qt1("/api/obinfo/update_password")
    gp1<BaseEntity<Object>> updatePassword(@ml0("old_password") String originPwd,
                                           @ml0("new_password") String styPwd,
                                           @ml0("secondPassword") String hideBfPwd);

    /**
     * 获取标签分类
     */
    @qt1("/api/tag/category")
    gp1<BaseEntity<ListEntity<MoviesTag>>> getTag();

    /**
     * 签到
     */
    @qt1("/api/chess.baison/signin")
    gp1<BaseEntity<String>> chessSignIn();

    /**
     * 修改用户昵称
     *
     * @param nickName 昵称
     */
    @ko0
    @qt1("/api/member/update_nick_name")
    gp1<BaseEntity<Object>> updateNickName(@ml0("nick_name") String nickName);

    /**
     * 我的购买
     *
     * @param page 页号
     * @param row  每页显示条数
     */
    @ko0
    @qt1("/api/member/getMovieBuyList")
    gp1<BaseEntity<ListEntity<Movies>>> listBoughtMovies(@ml0("page") int page, @ml0("row") int row);

    /**
     * 我的喜欢
     *
     * @param page 页号
     * @param row  每页显示条数
     */
    @ko0
    @qt1("/api/member/getMovieLike")
    gp1<BaseEntity<ListEntity<Movies>>> listLikedMovies(@ml0("page") int page, @ml0("row") int row);

    /**
     * 注册接口
     *
     * @param phone      账号
     * @param loginPwd   登录密码
     * @param inviteCode 推荐人码
     */
    @ko0
    @qt1("/api/member_new/reg")
    gp1<BaseEntity<RegisterEntity>> registerAccount(@ml0("account") String phone, @ml0("password") String loginPwd, @ml0("promo_code") String inviteCode);

    /* 喜欢夹子 接口 */

    /**
     * 将电影添加到文件夹
     *
     * @param movieId      电影ID
     * @param albumStrings 文件夹ID
     */
    @ko0
    @qt1("/api/movie/like_add")
    gp1<BaseEntity<Object>> addMovieLike(@ml0("movie_id") String movieId, @ml0("folder_id") String albumStrings);

    /**
     * 获取版本信息
     *
     * @param appType APP类型
     * @param version 客户端版本号
     */
    @ko0
    @qt1("/api/app/check")
    gp1<BaseEntity<AppVersion>> checkAppVersion(@ml0("app_type") String appType, @ml0("version") String version);

    /**
     * 获取优惠列表
     */

    @qt1("/api//personal.deposit/promos")
    gp1<BaseEntity<ListEntity<GameActivityEntity>>> listGamePromos();

    /**
     * 发表评论；
     *
     * @param movieId 电影ID
     * @param content 评论内容
     */
    @ko0
    @qt1("/api/movie/comment_add")
    gp1<BaseEntity<Object>> addComment(@ml0("movie_id") String movieId, @ml0("content") String content);

    /**
     * 根据通道Id获取充值的金额
     *
     * @param channelId 通道ID
     */
    @ko0
    @qt1("/api/line_pay/payprice")
    gp1<BaseEntity<ListEntity<RechargeMoney>>> listRechargeMoney(@ml0("payid") String channelId);

    /**
     * 获取其他充值配置
     */
    @qt1("/api/line_pay/otherConfig")
    gp1<BaseEntity<OtherConfigEntity>> getOtherConfig();

    /**
     * 获取分享参数
     */
    @qt1("/api/member/promote_param")
    gp1<BaseEntity<MyShareEntity>> getSharePromoteParam();

    /**
     * 系统消息列表
     */
    @ko0
    @qt1("/api/member/notice")
    gp1<BaseEntity<ListEntity<MessageItemDataModel>>> listNotices(@ml0("page") String pageNum);

    /**
     * 购买电影接口；
     *
     * @param movieId 电影ID
     */
    @ko0
    @qt1("/api/movie/buy_movie")
    gp1<BaseEntity<MovieBuyResult>> buyMovie(@ml0("movie_id") String movieId);

    /**
     * 获取充值优惠信息
     */
    @qt1("/api/recharge_gift/recharge_gift_info")
    gp1<BaseEntity<RechargeGift>> getRechargeGiftInfo();

    /**
     * 获取充值优惠配置
     */
    @qt1("/api/recharge_gift/get_recharge_gift_info")
    gp1<BaseEntity<List<RechargeGiftConfig>>> getRechargeGiftConfig();

    /**
     * 获取用户信息
     */
    @qt1("/api/member/index")
    gp1<BaseEntity<UserInfo>> getUserInfo();

    /**
     * 搜索电影
     *
     * @param keywordString 搜索关键词
     * @param pageNum       页码
     * @param pageSize      每页条数
     * @param isTagSearch   是否按标签搜索
     */
    @ko0
    @qt1("/api/movie/movie_search_v3")
    gp1<BaseEntity<ListEntity<Movies>>> searchMoviesWithTag(@ml0("keywords") String keywordString, @ml0("page") int pageNum, @ml0("row") int pageSize, @ml0("isTag") int isTagSearch);

    /**
     * 聚划算列表
     */
    @ko0
    @qt1("/api/v2/juhuasuan/list")
    gp1<BaseEntity<ListEntity<JuhuasuanEntity>>> listJuhuasuan(@ml0("page") int page);

    /**
     * 获取用户余额
     */
    @qt1("/api/baison_bet_active/get_all_money")
    gp1<BaseEntity<AvailableMoney>> getAllMoney();

    /**
     * 兑换积分
     *
     * @param integralId 积分商品ID
     * @param amount     数量
     */
    @ko0
    @qt1("/api/v2/integral/buy")
    gp1<BaseEntity<Object>> buyIntegral(@ml0("id") String integralId, @ml0("num") int amount);


    /* 喜欢夹子 接口*/

    /**
     * 添加文件夹
     *
     * @param name 文件夹名
     */
    @ko0
    @qt1("/api/folder/add")
    gp1<BaseEntity<SheetFolder>> addFolder(@ml0("title") String name);

    /**
     * 获取我的邀请历史
     */
    @ko0
    @qt1("/api/member/promo_list_v3")
    gp1<BaseEntity<MyShareHistoryEntity>> listPromoHistory(@ml0("promo_source") String shareType);

    /* 社区接口 */

    /**
     * 评论回复列表；
     *
     * @param movieId   电影ID
     * @param commentId 评论ID
     * @param page      页号
     */
    @ko0
    @qt1("/api/movie/comment_detail_replys")
    gp1<BaseEntity<ListEntity<MoviesComment>>> listCommentReplies(@ml0("movie_id") String movieId,
                                                                  @ml0("comment_id") String commentId,
                                                                  @ml0("page") int page);

    /**
     * 游戏流水记录
     *
     * @param pageNum  页码
     * @param pageSize 每页显示条数
     */
    @ko0
    @qt1("/api/chess.baison/statements")
    gp1<BaseEntity<ListEntity<GameGoldRecordEntity>>> listStatements(@ml0("page") int pageNum, @ml0("row") int pageSize);

    /**
     * 获取明星列表
     */
    @ko0
    @qt1("/api/star/index")
    gp1<BaseEntity<StarListData>> listStars(@ml0("sub_category_id") String categoryId, @ml0("nation_id") String nationId,
                                            @ml0("sex") String sex, @ml0("boobs") String boobs, @ml0("page") String page);

    /**
     * 顶部导航列表
     */
    @qt1("/api/module/get_nav")
    gp1<BaseEntity<ListEntity<Category>>> listNavCategories();

    /**
     * 对评论进行回复；
     *
     * @param movieId   电影ID
     * @param commentId 被回复的评论ID
     * @param content   回复内容
     */
    @ko0
    @qt1("/api/movie/comment_add")
    gp1<BaseEntity<Object>> addReply(@ml0("movie_id") String movieId, @ml0("comment_id") String commentId, @ml0("content") String content);

    /**
     * 获取国家列表
     */
    @ko0
    @qt1("/api/home/nation_list")
    gp1<BaseEntity<ListEntity<Nation>>> listNations(@ml0("type") int type);

    /**
     * 电影评论列表；
     *
     * @param movieId   电影ID
     * @param page      页号
     * @param orderType 排序类型
     */
    @ko0
    @qt1("/api/movie/comment")
    gp1<BaseEntity<ListEntity<MoviesComment>>> listComments(@ml0("id") String movieId, @ml0("page") int page, @ml0("order_type") String orderType);

    /**
     * 获取可用金额
     */
    @qt1("/api/baison_bet_active/get_money")
    gp1<BaseEntity<AvailableMoney>> getMoney();

    /**
     * 拉取验证码图片
     */
    @qt1("/api/personal.mobile/getCaptchaImg")
    gp1<BaseEntity<String>> getCaptchaImage();
    /* 电影接口 */

    /**
     * 模块页面电影列表
     *
     * @param labelId  label id
     * @param cateType type
     * @param page     no.
     * @param size     item count of page
     */
    @ko0
    @qt1("/api/module/movie_list")
    gp1<BaseEntity<ListEntity<Movies>>> listModuleMovies(@ml0("id") String labelId,
                                                         @ml0("type") String cateType,
                                                         @ml0("page") int page,
                                                         @ml0("row") int size);

    /**
     * 发送短信
     *
     * @param areaCode  国家区号
     * @param mobile    手机号
     * @param operation 操作标识
     */
    @ko0
    @qt1("/api/app/send_sms_code")
    gp1<BaseEntity<SmsCode>> sendSmsCode(@ml0("global_area_code") String areaCode, @ml0("mobile") String mobile,
                                         @ml0("operate") int operation);

    /**
     * 关注合辑
     *
     * @param product_id 合辑id
     */
    @ko0
    @qt1("/api/product/follow")
    gp1<BaseEntity<Object>> followProduct(@ml0("id") String product_id);

    /**
     * 修改用户头像
     *
     * @param part 头像文件
     */
    @em1
    @qt1("/api/member/update_avatar")
    gp1<BaseEntity<UpdateAvatarResult>> updateAvatar(@lu1 fm1.c part);

    /**
     * 添加播放历史
     *
     * @param id           电影ID
     * @param cateGoryType 分类类型
     * @param cateGoryId   分类ID
     */
    @ko0
    @qt1("/api/movie/addPlay")
    gp1<BaseEntity<Map<String, String>>> addPlay(@ml0("movie_id") String id, @ml0("category_type") String cateGoryType, @ml0("category_id") String cateGoryId);

    /**
     * 绑定手机
     */
    @ko0
    @qt1("api/member_new/bind_mobile")
    gp1<BaseEntity<Object>> bindMobile(@ml0("mobile") String phone, @ml0("verify_code") String code);

    /**
     * 运营点击广告
     *
     * @param adId 运营广告ID
     */
    @ko0
    @qt1("/api/app/click_adv")
    gp1<BaseEntity<Object>> clickAdv(@ml0("adv_id") String adId);

    /**
     * 系统消息详情；
     *
     * @param id 消息ID
     */
    @ko0
    @qt1("/api/member/notice_show")
    gp1<BaseEntity<HtmlEntiy>> getNoticeShow(@ml0("id") String id);

    /**
     * 明星喜欢列表
     */
    @qt1("/api/member/getStarLike")
    gp1<BaseEntity<ListEntity<SubscriptionStart>>> listStarLikes();

    /**
     * 注册 boyu 账号
     *
     * @param accountName 账号名
     * @param verifyPwd   密码
     * @param pwd         二级密码
     */
    @ko0
    @qt1("/api/boyu/reg_account")
    gp1<BaseEntity<Object>> registerBoyu(@ml0("name") String accountName,
                                         @ml0("password") String verifyPwd,
                                         @ml0("secondPassword") String pwd);

    /**
     * 获取签到列表
     */
    @qt1("/api/signin/index")
    gp1<BaseEntity<MySignInEntity>> getSignInIndex();

    /**
     * 在线充值金额
     */
    @qt1("/api/v2/line_pay/amount")
    gp1<BaseEntity<PayAmountEntity>> getLinePayAmount();

    /**
     * 手机登录
     *
     * @param phone 用户手机
     * @param code  验证码
     */
    @ko0
    @qt1("/api/member_new/login_mobile")
    gp1<BaseEntity<Auth>> loginMobile(@ml0("mobile") String phone, @ml0("verify_code") String code);


    /* 喜欢夹子 接口 */

    /**
     * 删除文件夹
     *
     * @param folderId 文件夹ID
     */
    @ko0
    @qt1("/api/folder/del")
    gp1<BaseEntity<Object>> deleteFolder(@ml0("id") String folderId);

    /**
     * 添加银行卡
     *
     * @param name       真实姓名
     * @param cardNo     银行卡号
     * @param bankName   银行名称
     * @param bankBranch 开户行
     */
    @ko0
    @qt1("/api/personal.BankCard/addCard")
    gp1<BaseEntity<Object>> addBankCard(@ml0("real_name") String name,
                                        @ml0("bank_no") String cardNo,
                                        @ml0("bank_name") String bankName,
                                        @ml0("bank_branch") String bankBranch);

    /**
     * 登录 boyu
     *
     * @param accountName 账号名
     * @param password    密码
     */
    @ko0
    @qt1("/api/boyu/by_login")
    gp1<BaseEntity<Object>> loginBoyu(@ml0("name") String accountName, @ml0("password") String password);

    /**
     * 标签的电影列表
     *
     * @param ids  标签ID
     * @param page 页号
     */
    @ko0
    @qt1("/api/tag/movie_list")
    gp1<BaseEntity<ListEntity<MoviesAndTag>>> listTagMovies(@ml0("tag_ids") String ids, @ml0("page") String page);

    /**
     * 获取搜索关键字
     */
    @qt1("/api/app/hot_keywords")
    gp1<BaseEntity<ListEntity<VideoTag>>> getHotKeywords();

    /**
     * Line pay 充值
     *
     * @param payId        通道ID
     * @param amount       金额
     * @param vipId        VIP ID
     * @param pageSource   来源页面
     * @param pageSourceId 来源页面ID
     */
    @ko0
    @qt1("/api/line_pay/pay")
    gp1<BaseEntity<PayResult>> payLine(@ml0("payid") String payId, @ml0("amount") String amount,
                                       @ml0("vip_id") String vipId, @ml0("page_source") String pageSource, @ml0("page_source_id") String pageSourceId);
}
