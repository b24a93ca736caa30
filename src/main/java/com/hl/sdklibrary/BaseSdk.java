/*
 * Declares the channel operations that AndroidSdkBridge forwards from the game, with ChannelSdk as
 * the implementation. The void methods give the caller no result, and outcomes come back later
 * through AndroidSdkBridge's on* methods; checkFeatureSupport, getCurrency and getSubChannelId
 * answer directly.
 */
package com.hl.sdklibrary;

public interface BaseSdk {
    void initSdk();
    void login();
    void bindUser();
    void logout();
    void loadAcd(int adType,String commonAdCd, String rewardAdCd);
    void showVideo(int adType,String placeId);
    void pay(String orderID, String productID, String productName, String productDesc, float price, String extParams);
    void exitGame();
    void showUserCenter(String serverId, String serverName, String userRoleName, String userRoleID);
    /**
     * type receives the bridge's loginState unchanged.
     */
    void uploadUserInfo(int type,String serverId, String serverName, String userRoleID, String userRoleName, String userLevel,String extParams);
    String getCurrency();
    String getSubChannelId();
    void realNameAuth();
    /**
     * ChannelSdk returns 1 for supported and 0 otherwise.
     */
    int checkFeatureSupport(int feature);
    void switchAccount();
    void operatingActivities(String accountId,String payParams,String aplId,String modelId);
    void joinQQGroup(String json);
}
