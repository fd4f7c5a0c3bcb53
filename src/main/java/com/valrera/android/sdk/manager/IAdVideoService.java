/*
 * Contract through which AdVideoHelper hands out services. checkAdStatus supplies an eCPM string
 * that AdVideoHelper parses as a double.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;

import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.xsbusi.XSAdSdk;

public interface IAdVideoService {

    void preLoad();

    void showVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner);

    void clearPlay();

    String getVideoType();

    String checkAdStatus();
}
