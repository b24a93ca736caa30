/*
 * Callback contract through which the channel SDK layer reports outcomes back to the game: login,
 * account switch and logout, ad loading and playback per ad type and placement id, payment,
 * real-name and binding results, init completion, tracking points and errors. One implementing
 * object receives all of these events, so it must handle each kind.
 */
package com.hl.sdklibrary;

public interface SdkListener {

    void onLogin(boolean isSuccess, String uid, String accessToken, String data);

    void onAdLoadSuccess(int adType, String placeId);

    void onAdLoadFailed(int adType, String placeId);

    // 广告显示
    void onAdShow(int adType, String placeId);

    // 广告关闭
    void onAdClose(int adType, String placeId);

    void onAdPlayComplete(int adType, String placeId);

    void onAdPlayError(int adType, String placeId);

    // 退出游戏
    void onExitGame(int type);

    // 切换账号
    void onSwitchAccount(boolean success, String uid, String accessToken, String data);

    // 注销
    void onLogout(int fromEvent);

    // 打点
    void onEvent(int point, String message);


    /// 实名结果
    void onRealNameResult(boolean isSuccess, String message);

    // 初始化sdk结果回调
    void onSdkInit();


    // 错误回调
    void onError(int errorCode, String errorMessage,String orderNo);


    // 绑定相关手机等
    void  onBindUserResult(boolean isSuccess, String message);

    // 支付结果通知
    void onPayResult(boolean isSuccess, String message);

}
