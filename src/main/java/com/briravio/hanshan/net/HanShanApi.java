/*
 * Retrofit service interface for one PHP entry script. Each method picks a server action through
 * fixed query keys such as c, f, id or data in its annotation, and most send their arguments as
 * extra query parameters. Calls declared with JSONObject give raw parsed JSON. The other return
 * types are mapped by the converter that RetrofitApi installs. An implementation comes from
 * Retrofit's create, which RetrofitApi.getService calls. Paths that start with "/" resolve from
 * the host root, so any path in the base URL is dropped.
 */
package com.briravio.hanshan.net;

import com.alibaba.fastjson.JSONObject;
import com.briravio.hanshan.module.entity.CommentListResult;
import com.briravio.hanshan.module.entity.FuwuList;
import com.briravio.hanshan.module.entity.MatrixPagerResult;
import com.briravio.hanshan.module.entity.StringResult;
import com.briravio.hanshan.module.entity.UpdateInfoResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HanShanApi {

    @GET("/apps/index.php?id=slide")
    Call<JSONObject> getTv();

    @GET
    Call<JSONObject> load(@Url String url, @Query("user_id") String id);

    /**
     * Retrofit leaves null Integer arguments out of the query, so passing null for pageid or psize
     * drops that parameter.
     */
    @GET
    Call<JSONObject> load(@Url String url, @Query("user_id") String id, @Query("pageid") Integer pageid, @Query("psize") Integer psize);

    @POST("/apps/index.php?c=matrix&f=allcan_focus")
    Call<JSONObject> getFocusMatrixs(@Query("user_id") String id, @Query("pageid") Integer pageid, @Query("psize") Integer psize);

    @POST("/apps/index.php?c=matrix&f=attentionpay_focus")
    Call<JSONObject> getMyFocusMatrixs(@Query("user_id") String id, @Query("pageid") Integer pageid, @Query("psize") Integer psize);

    @POST("/apps/index.php?c=index&f=livehou")
    Call<FuwuList> getFuWu();


    @POST("/apps/index.php?c=register")
    Call<JSONObject> register(@Query("mobile") String mobile, @Query("newpass") String newpass, @Query("chkpass") String chkpass, @Query("alias") String alias, @Query("fullname") String fullname);

    @POST("/apps/index.php?c=login")
    Call<JSONObject> login(@Query("mobile") String mobile, @Query("pass") String pass);


    @POST("/apps/index.php?c=usercp")
    Call<JSONObject> getUserInfo(@Query("user_id") String user_id);


    /**
     * The key here is userId, unlike the user_id key used by the other calls.
     */
    @POST("/apps/index.php?c=logout")
    Call<JSONObject> logout(@Query("userId") String user_id);

    @POST("/apps/index.php?c=register&f=mobiletest")
    Call<JSONObject> checkRegister(@Query("mobile") String mobile);


    @POST("apps/index.php?c=matrix&f=attentionmatrix")
    Call<JSONObject> focusMatrix(@Query("pid") String pid,
                                 @Query("user_id") String user_id);

    @POST("/apps/index.php?c=matrix&f=deselect_focus")
    Call<JSONObject> unFocusMatrix(@Query("pid") String pid, @Query("user_id") String user_id);

    @POST("/apps/index.php?c=usercp&f=info")
    Call<JSONObject> modifyUserInfo(@Query("user_id") String userId,
                                    @Query("alias") String alias,
                                    @Query("fullname") String fullName,
                                    @Query("gender") String gender);

    @POST("/apps/index.php?c=search")
    Call<JSONObject> search(@Query("keywords") String keywords,
                            @Query("pageid") Integer pageid, @Query("psize") Integer psize);

    @POST("/apps/index.php?c=register&f=load_joinOther")
    Call<JSONObject> loginWithThirdParty(@Query("uid") String uid,
                                         @Query("alias") String alias,
                                         @Query("gender") String gender,
                                         @Query("avatar") String avatar,
                                         @Query("load_class") String load_class);

    @POST("/apps/index.php?c=data&data=appguanggao")
    Call<JSONObject> getSplashAd();

    @GET("/apps/index.php?c=data&data=dianshizhiboguanggao")
    Call<JSONObject> getTvAd();

    @Multipart
    @POST("/apps/index.php?c=usercp&f=avatar")
    Call<JSONObject> updateAvatar(@Query("user_id") String user_id, @Part MultipartBody.Part photo);

    /**
     * Each array element is sent as its own part, for example parts built by
     * RetrofitApi.fileToMultipartBodyPart. The text fields go in the query, not in the body.
     */
    @Multipart
    @POST("/apps/index.php?c=usercp&f=paikelive")
    Call<StringResult> uploadPaiKeLive(@Query("user_id") String user_id, @Query("cate_id") String cate_id, @Query("title") String title, @Query("address") String address,
                                       @Part MultipartBody.Part[] file);

    /**
     * Overload for the same action that takes a fully built body, so the caller decides its
     * encoding and fields.
     */
    @POST("/apps/index.php?c=usercp&f=paikelive")
    Call<StringResult> uploadPaiKeLive(@Body RequestBody file);

    /**
     * user_id goes in the query while the body is sent exactly as the caller built it.
     */
    @POST("/apps/index.php?c=usercp&f=paikeid")
    Call<JSONObject> uploadBaoLiao(@Query("user_id") String user_id,
                                   @Body RequestBody file);

    @POST("/apps/index.php?f=version")
    Call<UpdateInfoResult> checkVersion();

    @POST("/apps/index.php?c=cancellationUser")
    Call<JSONObject> cancellationUser(@Query("user_id") String user_id);

    /**
     * Adding and removing a like use the same plugin and differ only in the exec value, plus or
     * minus.
     */
    @POST("/apps/index.php?c=plugin&f=exec&id=zhan&exec=plus")
    Call<JSONObject> clickZan(@Query("tid") String tid, @Query("user_id") String user_id);

    @POST("/apps/index.php?c=plugin&f=exec&id=zhan&exec=minus")
    Call<JSONObject> cancelZan(@Query("tid") String tid, @Query("user_id") String user_id);

    @POST("/apps/index.php?c=usercp&f=passwd")
    Call<JSONObject> modifyPassword(@Query("user_id") String user_id, @Query("oldpass") String oldPass, @Query("newpass") String newPass, @Query("chkpass") String chkPass);

    @POST("/apps/index.php?f=addhits")
    Call<JSONObject> addReadedQuantity(@Query("id") String id);

    /**
     * isStore, store and cancelStore share the tid and user_id parameters and change only the f
     * action.
     */
    @POST("/apps/index.php?c=usercp&f=judge_collect")
    Call<JSONObject> isStore(@Query("tid") String tid, @Query("user_id") String user_id);

    @POST("/apps/index.php?c=usercp&f=collect_userid")
    Call<JSONObject> store(@Query("tid") String tid, @Query("user_id") String user_id);

    @POST("/apps/index.php?c=usercp&f=cancle_collect")
    Call<JSONObject> cancelStore(@Query("tid") String tid, @Query("user_id") String user_id);

    @POST("/apps/index.php?c=index&f=praise_judge")
    Call<JSONObject> isZan(@Query("pid") String pid, @Query("user_id") String user_id);

    @FormUrlEncoded
    @POST("/apps/index.php?c=comment&f=save")
    Call<StringResult> submitComment(@Query("user_id")String userid, @Field("id") String id, @Field("comment") String comment, @Field("pid") String pid);

    /**
     * Only pageid is sent, so the page size is whatever the server applies by default.
     */
    @POST("/apps/index.php?c=comment&f=index")
    Call<CommentListResult> getCommentList(@Query("id") String id, @Query("pageid") Integer pageid);

    @POST("/apps/index.php?c=data&data=shequfenlei")
    Call<StringResult> getSheQuFenLei();

    @POST("/apps/index.php?id=community")
    Call<StringResult> getCommunity(@Query("user_id") String user_id, @Query("cate") String cate, @Query("pageid") Integer pageid,
                                    @Query("psize") Integer psize);

    @GET("/apps/index.php?id=yilantianxia")
    Call<JSONObject> getYlTx(@Query("cate") String cate,
                                         @Query("pageid") Integer pageid,
                                         @Query("psize") Integer psize);

    @POST("/apps/index.php?c=jiaoyu")
    Call<JSONObject> getEdu(@Query("cate") String cate,
                            @Query("pageid") Integer pageid,
                            @Query("psize") Integer psize);

    /**
     * Same action as getFocusMatrixs, but sent without paging and mapped to MatrixPagerResult
     * instead of raw JSON.
     */
    @POST("/apps/index.php?c=matrix&f=allcan_focus")
    Call<MatrixPagerResult> getMatrix(@Query("user_id") String user_id);

    /**
     * The page size is fixed at 30 inside the path, so callers cannot change it.
     */
    @POST("/apps/index.php?id=appdaohangcaidaner&psize=30")
    Call<JSONObject> getChannel();

    @GET("/apps/index.php?c=index&f=status")
    Call<JSONObject> getStatus();

    /**
     * The new password and its confirmation are sent as separate parameters, following the same
     * pattern as register.
     */
    @POST("/apps/index.php?c=login&f=getpass")
    Call<JSONObject> forgetPassword(@Query("mobile") String mobile,@Query("newpass") String newpass,@Query("chkpass") String chkpass);

}
