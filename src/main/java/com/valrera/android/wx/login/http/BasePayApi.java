/*
 * Declares the Retrofit endpoints for the payment host: each POSTs a prebuilt RequestBody and
 * returns an RxJava Observable of BaseEntity, one for login and one for withdrawal.
 */
package com.valrera.android.wx.login.http;

import com.jalrevo.entity.BaseEntity;
import com.valrera.android.wx.login.bean.LogInEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BasePayApi {

    /**
     * 微信登录
     **/
    @POST("/login/wechat")
    Observable<BaseEntity<LogInEntity>> logInWeChat(@Body RequestBody body);

    /**
     * 微信提现
     **/
    @POST("/withDraw/withdraw")
    Observable<BaseEntity<String>> withDraw(@Body RequestBody body);
}
