/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and RetrofitClient turns it into a
 * live implementation with retrofit.create. Each method maps one server path and says how
 * arguments travel: as query parameters, as form fields, or as a JSON body built from a map.
 * Methods returning Call send nothing until the caller runs execute or enqueue. Methods returning
 * Observable send nothing until something subscribes. Responses are decoded by the Jackson
 * converter into JsonResponse, Data or BaseEntity wrappers, or straight into an entity class.
 */
package com.dalnoren.carnival.retrofit;

import io.reactivex.Observable;

import com.dalnoren.carnival.entity.AddressEntity;
import com.dalnoren.carnival.entity.Avatar;
import com.dalnoren.carnival.entity.BannerEntity;
import com.dalnoren.carnival.entity.BaseEntity;
import com.dalnoren.carnival.entity.CartEntity;
import com.dalnoren.carnival.entity.ClassEntity;
import com.dalnoren.carnival.entity.CouponEntity;
import com.dalnoren.carnival.entity.Data;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.GoodsOptionsEntity;
import com.dalnoren.carnival.entity.HomeAdEntity;
import com.dalnoren.carnival.entity.HomeImgEntity;
import com.dalnoren.carnival.entity.IsCollectEntity;
import com.dalnoren.carnival.entity.JsonResponse;
import com.dalnoren.carnival.entity.MessageEntity;
import com.dalnoren.carnival.entity.MineOrderBaseEntity;
import com.dalnoren.carnival.entity.MineOrderEntity;
import com.dalnoren.carnival.entity.OrderEntity;
import com.dalnoren.carnival.entity.PayEntity;
import com.dalnoren.carnival.entity.PointEntity;
import com.dalnoren.carnival.entity.PointRuleEntity;
import com.dalnoren.carnival.entity.PurchaseRecordEntity;
import com.dalnoren.carnival.entity.ScoringRules;
import com.dalnoren.carnival.entity.SettingEntity;
import com.dalnoren.carnival.entity.StoreEntity;
import com.dalnoren.carnival.entity.StoresListEntity;
import com.dalnoren.carnival.entity.UpdateEntity;
import com.dalnoren.carnival.entity.UserInfo;
import com.dalnoren.carnival.entity.VideoListEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("banner")
    Call<JsonResponse<BannerEntity>> getBanners();

    @GET("getHomeModal")
    Call<Data<List<HomeAdEntity>>> getHomeModal(@Query("token") String token);

    @GET("v2/stores")
    Call<JsonResponse<StoresListEntity>> getStores(@Query("city") int cityId);

    /**
     * int parameters are always sent, and null String parameters are left out. For example,
     * getGoods(1, 3, 0, null, "5") requests v2/goods?page=1&tag=3&sort=0&classify=5, with no brand
     * parameter.
     */
    @GET("v2/goods")
    Call<JsonResponse<GoodsEntity>> getGoods(@Query("page") int page, @Query("tag") int tagId, @Query("sort") int sort, @Query("brand") String brandId, @Query("classify") String classifyId);

    @FormUrlEncoded
    @POST("v2/collect/find")
    Call<Data<IsCollectEntity>> findCollect(@Field("token") String token, @Field("goodsid") int goodsId);

    @FormUrlEncoded
    @POST("v2/login")
    Call<JsonResponse<UserInfo>> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("v2/signup")
    Call<JsonResponse<UserInfo>> signUp(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * The Observable comes from RxJava2CallAdapterFactory.create(), which is synchronous. The
     * request runs on whichever thread subscribes, so callers choose that thread with subscribeOn.
     */
    @GET("video/info")
    Observable<JsonResponse<List<GoodsEntity>>> getVideoInfo(@Query("videos_new_id") int videoId);

    @GET("v3/goods")
    Observable<JsonResponse<List<GoodsEntity>>> getGoodsV3(@Query("page") int page, @Query("tag") int tagId, @Query("sort") int sort, @Query("brand") String brandId, @Query("classify") String classifyId);

    /**
     * The whole response body is decoded straight into UpdateEntity, with no JsonResponse or Data
     * wrapper. getPoint and getPointRule work the same way with their own types.
     */
    @GET("version")
    Call<UpdateEntity> getVersion();

    @GET("setting")
    Call<JsonResponse<SettingEntity>> getSetting(@Query("token") String token);

    @FormUrlEncoded
    @POST("v2/collect/add")
    Call<Data<IsCollectEntity>> addCollect(@Field("token") String token, @Field("goodsid") int goodsId);

    @FormUrlEncoded
    @POST("code/send")
    Call<BaseEntity> sendCode(@Field("phone") String phone, @Field("t") String date);

    @FormUrlEncoded
    @POST("v2/reset_pwd")
    Call<Data<UserInfo>> resetPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException while
     * building the request if the map holds a null key or value, so callers must drop absent
     * options rather than put null.
     */
    @GET("v4/goods/item")
    Call<JsonResponse<GoodsEntity>> getGoodsItemInfo(@QueryMap Map<String, String> options);

    /**
     * This uses the same path as getGoodsItemInfo and differs in return and value types.
     */
    @GET("v4/goods/item")
    Observable<JsonResponse<GoodsEntity>> getGoodsItem(@QueryMap Map<String, Object> options);

    /**
     * The map is written as a JSON request body by the mapper set up in RetrofitClient. Because of
     * ObjectMappingCustomer, an entry whose value is null is sent as "" rather than null or
     * omitted.
     */
    @POST("v4/cart/save")
    Observable<JsonResponse<CartEntity>> saveCart(@Body Map<String, Object> options);

    /**
     * Values in a Map<String, Object> query map are turned into text with toString(), so numbers
     * and strings both work as query values.
     */
    @GET("v4/payment/gateway")
    Observable<JsonResponse<PayEntity>> getPaymentGateway(@QueryMap Map<String, Object> options);

    @GET("v2/module/home")
    Call<Data<HomeImgEntity>> getHomeModules();

    @GET("v2/collect/list")
    Call<JsonResponse<List<GoodsEntity>>> getCollectList(@Query("token") String token);

    @FormUrlEncoded
    @POST("v2/collect/cancel")
    Call<BaseEntity> cancelCollect(@Field("token") String token, @Field("coid") int collectId);

    @FormUrlEncoded
    @POST("code/verify")
    Call<BaseEntity> verifyCode(@Field("code") String code, @Field("phone") String phone);

    /**
     * The raw HashMap body is serialized the same way as a typed map. The result is a raw
     * JsonResponse, so any payload it carries has no declared element type for callers to rely on.
     */
    @POST("v4/cart/delete")
    Observable<JsonResponse> deleteCart(@Body HashMap options);

    @POST("v4/addressees/delete")
    Observable<JsonResponse> deleteAddress(@Body HashMap options);

    @GET("v4/orders/mine")
    Observable<JsonResponse<MineOrderBaseEntity>> getMyOrders(@QueryMap Map<String, Object> options);

    @GET("v3/scoringrules")
    Call<JsonResponse<List<ScoringRules>>> getScoringRules();

    @GET("v2/user/point")
    Call<PointEntity> getPoint(@Query("token") String token);

    @FormUrlEncoded
    @POST("v2/user/change/avatar")
    Call<Data<Avatar>> changeAvatar(@Field("token") String token, @Field("avatar") String avatar);

    @POST("v4/orders/commit")
    Observable<JsonResponse<OrderEntity>> commitOrder(@Body HashMap options);

    @GET("v4/orders/mine/item")
    Observable<JsonResponse<MineOrderEntity>> getMyOrderItem(@QueryMap Map<String, Object> options);

    /**
     * A path with a leading slash resolves against the host root of the base URL and ignores any
     * path segment the base URL has. The paths without a slash are appended to the full base URL.
     */
    @GET("/v3/store/list")
    Call<JsonResponse<List<StoreEntity>>> getStoreList();

    @GET("v4/home")
    Call<Data<BannerEntity>> getHome(@Query("token") String token);

    /**
     * Shares the v4/goods path with getGoodsListWithSearch, which adds a search parameter. The two
     * differ only in which query parameters they can send.
     */
    @GET("v4/goods")
    Observable<JsonResponse<List<GoodsEntity>>> getGoodsList(@Query("token") String token, @Query("page") int page, @Query("tag") int tagId, @Query("sort") int sort, @Query("brand") String brandId, @Query("classify") String classifyId);

    @FormUrlEncoded
    @POST("v2/user/change/name")
    Call<BaseEntity> changeName(@Field("token") String token, @Field("name") String name);

    @GET("video/list")
    Observable<JsonResponse<VideoListEntity>> getVideoList();

    @POST("v4/orders/review")
    Observable<JsonResponse<OrderEntity>> reviewOrder(@Body HashMap params);

    @FormUrlEncoded
    @POST("v3/coupon/list")
    Call<JsonResponse<List<CouponEntity>>> getCouponList(@Field("token") String token);

    @FormUrlEncoded
    @POST("v3/feedback")
    Call<BaseEntity> submitFeedback(@Field("token") String token, @Field("content") String content);

    @GET("classification")
    Observable<JsonResponse<List<ClassEntity>>> getClassification();

    @POST("v4/cart/batchSave")
    Observable<JsonResponse> batchSaveCart(@Body HashMap map);

    @FormUrlEncoded
    @POST("v3/message/list")
    Call<JsonResponse<List<MessageEntity>>> getMessageList(@Field("token")String token);

    @FormUrlEncoded
    @POST("v3/coupon/consume")
    Call<BaseEntity> consumeCoupon(@Field("token") String token, @Field("couponId") String couponId);

    @GET("options")
    Observable<Data<GoodsOptionsEntity>> getOptions();

    @POST("v4/orders/cancel")
    Observable<JsonResponse> cancelOrder(@Body Map<String, Object> options);

    @GET("order/list")
    Call<JsonResponse<List<PurchaseRecordEntity>>> getPurchaseRecords(@Query("token") String token);

    @GET("v4/addressees/mine")
    Observable<JsonResponse<List<AddressEntity>>> getAddresses(@Query("token") String token);

    @GET("v4/goods")
    Observable<JsonResponse<List<GoodsEntity>>> getGoodsListWithSearch(@Query("token") String token, @Query("page") int page, @Query("tag") int tagId, @Query("sort") int sort, @Query("brand") String brandId, @Query("classify") String classifyId, @Query("search") String search);

    @POST("v4/orders/delete")
    Observable<JsonResponse> deleteOrder(@Body Map<String, Object> options);

    @POST("v4/addressees/save")
    Observable<JsonResponse<AddressEntity>> saveAddress(@Body HashMap options);

    @GET("v4/cart/mine")
    Observable<JsonResponse<List<CartEntity>>> getCart(@Query("token") String token);

    @POST("v4/orders/applyReturn")
    Observable<JsonResponse> applyReturn(@Body HashMap options);

    /**
     * The price bounds are Strings, so passing null leaves them out of the query. type and
     * discount are ints, so they are always sent, zero included.
     */
    @GET("v5/goods")
    Observable<JsonResponse<List<GoodsEntity>>> getGoodsListV5(@Query("token") String token, @Query("page") int page, @Query("tag") int tagId, @Query("sort") int sort, @Query("brand") String brandId, @Query("classify") String classifyId, @Query("search") String search, @Query("type") int type, @Query("discount") int discount, @Query("maxPrice") String maxPrice, @Query("minPrice") String minPrice);

    @POST("v4/orders/pointRule")
    Observable<PointRuleEntity> getPointRule(@Body HashMap options);
}
