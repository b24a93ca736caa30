package com.a.q.aq.interfaces;

/**
 * Stand-in for the channel SDK's ad listener, which is not served.
 */
public interface IACdAQSDKListener {
    void onCompleteAd(int code, String msg);

    void onCloseAd(int code, String msg);

    void onLoadSuccess(int code, String msg);

    void onLoadFail(int code, String msg, String params);

    void onShowAd(int code, String msg);

    void onSkippedVideo(int code, String msg);
}
