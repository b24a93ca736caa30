package com.hl.sdklibrary;

public interface SdkListener {

    /**
     * errorCode is a String here, while onError takes an int code.
     */
    void onLogin(boolean isSuccess, String uid, String message, String errorCode);

    void onAdLoadSuccess(int platform, String codeId);

    void onAdLoadFailed(int platform, String codeId);

    // 广告显示
    void onAdShow(int platform, String scenes);

    // 广告关闭
    void onAdClose(int platform, String scenes);

    /**
     * The second argument is a message, unlike the load callbacks, which pass a codeId.
     */
    void onAdPlayComplete(int platform, String message);

    void onAdPlayError(int platform, String message);

    // 退出游戏
    void onExitGame(int platform);

    // 切换账号
    void onSwitchAccount(boolean success, String op, String userId, String message);

    // 注销
    void onLogout(int platform);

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
