/*
 * Declares the app's HTTP endpoints for Retrofit: each method names one path, and its annotated
 * parameters become query parameters for GET or form fields for POST. ApiModel.api() builds an
 * implementation through ApiClient.create, and ApiModel.request subscribes to the returned
 * Observable, so nothing is sent until that subscription. Most calls carry the session token that
 * identifies the user. The reply's data type differs per method inside the shared BaseBean
 * wrapper. Form endpoints need @FormUrlEncoded with only @Field parameters, and uploadImage needs
 * @Multipart for its @Part.
 */
package app.api;

import com.example.locationphone.bean.HistoryLocationBean;
import com.example.locationphone.bean.LabelBean;
import com.example.locationphone.bean.LocateBean;
import com.example.locationphone.bean.LocationBean;
import com.example.locationphone.bean.LoginBean;
import com.example.locationphone.bean.LoginWechatBean;
import com.example.locationphone.bean.OrderBean;
import com.example.locationphone.bean.RequestHistoryBean;
import com.example.locationphone.bean.SearchTypesBean;
import com.example.locationphone.bean.ShareUrlBean;
import com.example.locationphone.bean.UploadImageBean;
import com.example.locationphone.bean.UserInfoBean;
import com.example.locationphone.bean.VipPriceBean;
import com.example.locationphone.bean.WeixinConfig;
import com.example.locationphone.bean.WxPhoneLocationBean;
import com.example.locationphone.helper.pay.WxPayBean;
import com.example.locationphone.mvp.BaseBean;

import java.util.List;
import java.util.Map;

import app.location.core.ui.kefu.ChatBean;
import app.location.core.ui.kefu.QuestionBean;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's server API. Every reply is {code, msg, data}: 200 success, 502 token missing or
 * invalid, 405 VIP required (locate). Null arguments are left out of the request.
 */
public interface ApiService {

    /** type 0: a periodic fix; type 1: the answer to locate request orderId. */
    @FormUrlEncoded
    @POST("/api/we_chat/location")
    Observable<BaseBean<Object>> postLocation(@Field("token") String token, @Field("lat") Double lat, @Field("lng") Double lng,
                                              @Field("order_id") Long orderId, @Field("type") int type);

    /** status 0 declines locate request requestId, 1 agrees. */
    @FormUrlEncoded
    @POST("/api/we_chat/auth_locate")
    Observable<BaseBean<Object>> postAuthLocate(@Field("token") String token, @Field("source") String source,
                                                @Field("request_id") Long requestId, @Field("status") int status);

    /**
     * Sends no token or other parameter, so the request is the same for every user.
     */
    @GET("/api/we_chat/wx_config")
    Observable<BaseBean<WeixinConfig>> getWeixinConfig();

    /** The user's own uploaded positions, newest first. */
    @GET("/api/we_chat/my_location")
    Observable<BaseBean<List<LocationBean>>> getSearchLocation(@Query("token") String token);

    /**
     * Takes no parameters, so the list does not depend on who is signed in.
     */
    @GET("/api/we_chat/notice")
    Observable<BaseBean<List<LabelBean>>> getNotice();

    /** The new-user one-day VIP; data is the new expiry time. */
    @FormUrlEncoded
    @POST("/api/we_chat/one_day_vip")
    Observable<BaseBean<String>> getOneDayVip(@Field("token") String token);

    /**
     * The plat path answers one LabelBean per type. Types used elsewhere in the app are 4 (VIP
     * rights), 5 (search-tab notice) and 13 (contact text).
     */
    @GET("/api/we_chat/plat")
    Observable<BaseBean<LabelBean>> getPlatByType(@Query("token") String token, @Query("type") int type);

    /**
     * Uses the same plat path as getPlatByType, but every map entry becomes its own query
     * parameter, so a caller can send keys other than token and type.
     */
    @GET("/api/we_chat/plat")
    Observable<BaseBean<LabelBean>> getPlatDetail(@QueryMap Map<String, Object> map);

    /**
     * This is the only endpoint whose data is a ShareUrlBean.
     */
    @GET("/api/we_chat/share")
    Observable<BaseBean<ShareUrlBean>> getPayShareUrl(@Query("token") String token);

    /**
     * Unlike getPayShareUrl, data here is a bare string rather than a ShareUrlBean.
     */
    @GET("/api/we_chat/share_code")
    Observable<BaseBean<String>> getShareCode(@Query("token") String token);

    /**
     * Takes no parameters. The returned list is what SearchTypePresenter hands to showSearchTypes.
     */
    @GET("/api/we_chat/search_types")
    Observable<BaseBean<List<SearchTypesBean>>> getSearchTypes();

    /**
     * Both this and getPlatPhones take no parameters and reply with LabelBean lists.
     */
    @GET("/api/we_chat/plat_list")
    Observable<BaseBean<List<LabelBean>>> getLabels();

    @GET("/api/we_chat/plat_phones")
    Observable<BaseBean<List<LabelBean>>> getPlatPhones();

    /** The user's locate requests of one search type, 10 a page, page 1 first. */
    @FormUrlEncoded
    @POST("/api/we_chat/request_history")
    Observable<BaseBean<RequestHistoryBean>> postRequestHistory(@Field("token") String token, @Field("type") int type, @Field("page") int page);

    /**
     * Pages by page number only, so the server sets the page size, whereas getManualLocation lets
     * the caller choose it.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/sos_history")
    Observable<BaseBean<WxPhoneLocationBean>> postSosHistory(@Field("token") String token, @Field("page") int page);

    /**
     * Has the same paging shape and reply type as postSosHistory, on the qq_history path.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/qq_history")
    Observable<BaseBean<WxPhoneLocationBean>> postQqHistory(@Field("token") String token, @Field("page") int page);

    /**
     * Because this is a GET, token, page and page_size travel in the query string rather than the
     * body.
     */
    @GET("/api/we_chat/manual_location")
    Observable<BaseBean<WxPhoneLocationBean>> getManualLocation(@Query("token") String token, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Unpaged: the whole list comes back in one reply, as it does for getWxLocationHistory.
     */
    @GET("/api/we_chat/phone_history")
    Observable<BaseBean<List<HistoryLocationBean>>> getPhoneLocationHistory(@Query("token") String token);

    @GET("/api/we_chat/wx_history")
    Observable<BaseBean<List<HistoryLocationBean>>> getWxLocationHistory(@Query("token") String token);

    /**
     * data is the UserInfoBean that MyCenterPresenter passes to showUserInfo.
     */
    @GET("/api/we_chat/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@Query("token") String token);

    /** The code goes out by SMS. */
    @FormUrlEncoded
    @POST("/api/we_chat/send_code")
    Observable<BaseBean<Object>> sendCode(@Field("phone") String phone);

    /**
     * Sends the phone together with the code that sendCode had texted. data is a LoginBean, the
     * same type that oneKeyLogin returns.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/login")
    Observable<BaseBean<LoginBean>> login(@Field("phone") String phone, @Field("code") String code);

    /**
     * All five profile fields are strings, and any left null is omitted from the form. The reply
     * type LoginWechatBean differs from the LoginBean of the phone logins.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/wechat_login")
    Observable<BaseBean<LoginWechatBean>> wechatLogin(@Field("openid") String openid, @Field("nickname") String nickname, @Field("avatar") String avatar,
                                                      @Field("sex") String sex, @Field("unionid") String unionid);

    /** accessToken is the carrier token of the one-key phone auth. */
    @FormUrlEncoded
    @POST("/api/we_chat/one_key_login")
    Observable<BaseBean<LoginBean>> oneKeyLogin(@Field("access_token") String accessToken);

    /**
     * Takes a code as login does, here to attach the phone to the account named by token.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/bind_phone")
    Observable<BaseBean<Object>> bindPhone(@Field("token") String token, @Field("code") String code, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("/api/we_chat/nickname")
    Observable<BaseBean<Object>> changeNickname(@Field("token") String token, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("/api/we_chat/feedback")
    Observable<BaseBean<Object>> submitFeedback(@Field("token") String token, @Field("content") String content);

    /** data.fileName is the stored file's path, for updateAvatar. */
    @Multipart
    @POST("/api/we_chat/upload")
    Observable<BaseBean<UploadImageBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * avatar is a path string, not the image itself; the bytes go up first through uploadImage.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/avatar")
    Observable<BaseBean<Object>> updateAvatar(@Field("token") String token, @Field("avatar") String avatar);

    /**
     * MyCenterPresenter reaches this through UserModel and calls onAccountCancelled on success.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/cancel")
    Observable<BaseBean<Object>> cancelAccount(@Field("token") String token);

    @GET("/api/we_chat/kefu_question")
    Observable<BaseBean<QuestionBean>> getQuestions(@Query("token") String token);

    /**
     * id is a QuestionBean.Item id taken from getQuestions.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/kefu_ask")
    Observable<BaseBean<Object>> askQuestion(@Field("token") String token, @Field("id") int id);

    /**
     * data is the ChatBean log that KeFuChatAdapter renders row by row.
     */
    @GET("/api/we_chat/kefu_chat")
    Observable<BaseBean<ChatBean>> getChatList(@Query("token") String token);

    /**
     * Only the content is sent, and KeFuPresenter ignores the reply data.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/kefu_send")
    Observable<BaseBean<Object>> sendMessage(@Field("token") String token, @Field("content") String content);

    /** type 0, 3, 4: phone; 1: wechat; 2: qq. Code 405 when the user's VIP does not cover the type. */
    @FormUrlEncoded
    @POST("/api/we_chat/locate")
    Observable<BaseBean<LocateBean>> locate(@Field("token") String token, @Field("phone") String phone, @Field("qq") String qq,
                                            @Field("wechat") String wechat, @Field("type") int type);

    /**
     * lat and lng are primitive doubles, so they are always in the form. postLocation's Double
     * fields, by contrast, drop out when null, and 0.0 here goes out as a real coordinate.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/sos")
    Observable<BaseBean<Object>> sendSos(@Field("token") String token, @Field("phone") String phone, @Field("lat") double lat, @Field("lng") double lng);

    /** type 1: open a VIP, 2: upgrade it. */
    @GET("/api/we_chat/vip_price")
    Observable<BaseBean<List<VipPriceBean>>> getVipPrices(@Query("token") String token, @Query("type") int type);

    /** data: milliseconds left of today's discount. */
    @GET("/api/we_chat/vip_type")
    Observable<BaseBean<Long>> getVipType(@Query("vip_type") String vipType);

    /** The order stays unpaid until the payment is confirmed. */
    @FormUrlEncoded
    @POST("/api/we_chat/order")
    Observable<BaseBean<OrderBean>> createOrder(@Field("token") String token, @Field("price") String price, @Field("vip_type") String vipType,
                                                @Field("vip_time") String vipTime);

    /**
     * orderNo is the number of an order made by createOrder. data is the WxPayBean that the WeChat
     * pay step needs.
     */
    @FormUrlEncoded
    @POST("/api/we_chat/wxpay")
    Observable<BaseBean<WxPayBean>> wechatPay(@Field("order_no") String orderNo);

    /** data: the Alipay order info string. */
    @FormUrlEncoded
    @POST("/api/we_chat/alipay")
    Observable<BaseBean<String>> alipay(@Field("order_no") String orderNo);
}
