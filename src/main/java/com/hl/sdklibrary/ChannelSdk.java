/*
 * Implements BaseSdk on top of GameClientApi, turning each bridge call into a channel call and
 * each channel callback into an AndroidSdkBridge on* call. doInitSdk registers the SDK and
 * currency listeners and then starts the channel's init; initSdk from the game meets that init
 * result through two flags, so onSdkInit fires once both have happened. The single instance also
 * holds state shared between calls: the last login's openId and accessToken, the currency code
 * used by pay, and the flag that tells a requested logout from any other.
 */
package com.hl.sdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.a.q.aq.GameClientApi;
import com.a.q.aq.domain.AQInitResult;
import com.a.q.aq.domain.AQLoginResult;
import com.a.q.aq.domain.AQPayParams;
import com.a.q.aq.domain.AQPayResult;
import com.a.q.aq.domain.ReloInfoData;
import com.a.q.aq.interfaces.IACdAQSDKListener;
import com.a.q.aq.interfaces.IAQSDKListener;
import com.a.q.aq.interfaces.ICurrencyListener;
import com.a.q.aq.interfaces.IExitListener;
import com.a.q.aq.interfaces.IWebActivitiesListener;
import com.hl.utils.HLLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSdk implements BaseSdk {
    private static final String TAG = "AndroidSdk";
    private static ChannelSdk channelSdk;
    /**
     * Set by initSdk and by the channel's init result respectively, each under the instance lock,
     * so whichever side runs second sees the other's flag and fires onSdkInit.
     */
    private volatile boolean hasGameCallInit;
    private volatile boolean hasSdkInit;
    /**
     * Filled from each successful login result; logout does not clear them.
     */
    private String openId="";
    private String accessToken="" ;

    //true  是游戏客户端主动触发登出
    //false 其他原因导致的登出
    private boolean gLogout = false;

    //货币  默认人民币
    private String currency = "CNY";
    /**
     * AndroidSdkBridge keeps the instance returned here in its sdk field.
     */
    public static ChannelSdk getInstance() {
        if (channelSdk == null) {
            channelSdk = new ChannelSdk();
        }
        return channelSdk;
    }

    @Override
    public void bindUser() {

    }

    @Override
    public String getSubChannelId() {
        HLLog.i(TAG,"getSubChannelId  = "+GameClientApi.getInstance().getChannelId());
        // The channel id is converted with String.valueOf, so the game receives its text form.
        return String.valueOf(GameClientApi.getInstance().getChannelId());
    }

    @Override
    public synchronized void initSdk() {
        HLLog.i(TAG,"Call init");
        hasGameCallInit = true;
        // Example: if the channel's init result arrived first, hasSdkInit is already true and this
        // call fires onSdkInit at once; if not, onInitResult fires it later. A second initSdk
        // after init fires it again.
        if (hasSdkInit) {
            AndroidSdkBridge.onSdkInit();
        }
    }

    @Override
    public int checkFeatureSupport(int feature) {
        HLLog.i(TAG,"Call checkFeatureSupport feature = "+feature);
        // Each listed feature maps the channel's boolean, or its value equal to 1, to 1 and
        // everything else to 0; for example supportShare() returning 2 gives 0, and any unlisted
        // feature gives 0.
        int support =1;
        switch (feature) {
            case SDKFeature.SDK_FEATURE_LOGOUT :{
                support =GameClientApi.getInstance().isSupportlogout() ? 1:0;
                break;
            }
            case SDKFeature.SDK_FEATURE_USER_CENTER :{
                support= GameClientApi.getInstance().isSupportAccountCenter() ?1:0;
                break;
            }
            case SDKFeature.SDK_FEATURE_SHARED :{
                support= GameClientApi.getInstance().supportShare() == 1? 1:0;
                break;
            }
            case SDKFeature.SDK_FEATURE_AD :{
                support= GameClientApi.getInstance().supportAcd() == 1?1:0;
                break;
            }
            case SDKFeature.SDK_FEATURE_BIND_PHONE :{
                support= GameClientApi.getInstance().supportBind() ? 1:0;
                break;
            }
            default:{
                support =0;
            }
        }
        HLLog.i(TAG,"support = "+support);
        return support;
    }



    @Override
    public void login() {
        HLLog.i(TAG,"Call login");
        GameClientApi.getInstance().login();
    }

    @Override
    public void switchAccount() {

    }
    @Override
    public void logout() {
        HLLog.i(TAG,"Call logout");
        // When the channel does not support logout nothing happens and no callback follows.
        // gLogout is set before the call so onLogout sees it whenever the channel reports.
        if(GameClientApi.getInstance().isSupportlogout()){
            gLogout  = true;
            GameClientApi.getInstance().logout();
        }
    }

    @Override
    public void loadAcd(int adType,String commonAdCd, String rewardAdCd) {
        HLLog.i(TAG,"Call loadAcd  adType :"+adType+" commonCds="+commonAdCd+" rewardCds="+rewardAdCd);
        // A new listener is given to initAD on each loadAcd call. Each callback forwards the
        // channel's code as adType and msg as placeId; onSkippedVideo and the params of onLoadFail
        // reach no bridge method.
        GameClientApi.getInstance().initAD(HLActivity.instance, 2, new IACdAQSDKListener() {
            @Override
            public void onCompleteAd(int code, String msg) {
                //成功 获得奖励
                HLLog.i(TAG,"onCompleteAd adType:"+code+",placeId:"+msg);
                AndroidSdkBridge.onAdPlayComplete(code, msg);
            }

            @Override
            public void onCloseAd(int code, String msg) {
                //关闭播放器
                HLLog.i(TAG,"onCloseAd adType:"+code+",placeId:"+msg);
                AndroidSdkBridge.onAdClose(code, msg);
            }

            @Override
            public void onLoadSuccess(int code, String msg) {
                //加载成功
                HLLog.i(TAG," onLoadSuccess  adType:"+code+",placeId:"+msg);
                AndroidSdkBridge.onAdLoadSuccess(code, msg);
            }

            @Override
            public void onLoadFail(int code, String msg, String params) {
                //加载失败
                HLLog.e(TAG," onLoadFail   adType:"+code+",placeId:"+msg);
                AndroidSdkBridge.onAdLoadFailed(code, msg);
            }

            @Override
            public void onShowAd(int code, String msg) {
                //播放广告
                HLLog.i(TAG, "onShowAd adType:" + code + ",placeId:" + msg);
                AndroidSdkBridge.onAdShow(code, msg);
            }

            @Override
            public void onSkippedVideo(int code, String msg) {
                //跳过奖励
                HLLog.i(TAG, "onSkippedVideo adType:" + code + ",placeId:" + msg);
            }
        });
    }



    @Override
    public void pay(final String orderID, String productID, String productName, final String productDesc, final float price, final String extParams) {
        HLLog.d(TAG,String.format("Call pay orderId = %s,productId = %s,productName = %s,productDesc = %s,price = %f,ext=%s",orderID,productID,productName,productDesc,price,extParams));
        String payServer;
        try {
            // extParams must be a JSON object: a missing callback_url gives an empty string, and
            // text that is not JSON is logged and also leaves payServer empty, so the order still
            // goes to the channel.
            JSONObject obj = new JSONObject(extParams);
            payServer = obj.optString("callback_url");
        } catch (JSONException e) {
            e.printStackTrace();
            HLLog.e(TAG, "parse payServer error");
            payServer = "";
        }

        AQPayParams aqPayParams = new AQPayParams();
        aqPayParams.setProductId(productID);
        // 价格换算为分
        aqPayParams.setPrice(Math.round(price * 100));
        aqPayParams.setCurrency(currency);
        aqPayParams.setProductName(productName);

        //CP订单号
        aqPayParams.setExtension(orderID);

        //回调url
        aqPayParams.setPayNotifyUrl(payServer);

        GameClientApi.getInstance().pay(aqPayParams);
    }

    @Override
    public void realNameAuth() {
        HLLog.i(TAG,"realNameAuth");
    }

    @Override
    public void joinQQGroup(String json){
        // A missing groupKey or JSON error, and a failure to start the activity, are all caught
        // and only logged, so the game gets no callback either way.
        try {
            JSONObject object = new JSONObject(json);
            String groupKey = object.getString("groupKey");
            Intent intent = new Intent();
            // groupKey is appended to the URI as given, without encoding.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+groupKey));
            HLActivity.instance.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            HLLog.i(TAG,"joinQQGroup exception msg = "+e.getMessage());
        }

    }
    @Override
    public void showUserCenter(String serverId, String serverName, String userRoleName, String userRoleID) {
        HLLog.i(TAG,"showUserCenter");
        // When the channel reports no account center nothing opens and no callback follows.
        if(GameClientApi.getInstance().isSupportAccountCenter()){
            GameClientApi.getInstance().showAccountCenter(HLActivity.instance);
        }
    }

    @Override
    public void operatingActivities(String accountId, String payParams, String aplId, String modelId) {
        // Runs on the caller's thread, as the bridge does not post it; the open and close
        // callbacks do nothing and nothing is reported back.
        GameClientApi.getInstance().showWebActivities(HLActivity.instance, accountId, payParams, aplId, modelId, new IWebActivitiesListener() {
            @Override
            public void onOpenAct() {

            }

            @Override
            public void onCloseAct() {

            }
        });
    }

    @Override
    public void uploadUserInfo(int type,String serverId, String serverName, String userRoleID, String userRoleName, final String userLevel, String extParams) {
        HLLog.i(TAG,"Call setEvent ："+extParams);
        // Role ID, name and level come from the arguments; every other role field comes from
        // extParams.
        ReloInfoData roleInfo = new ReloInfoData();
        roleInfo.setRoleID(userRoleID);
        roleInfo.setRoleName(userRoleName);
        roleInfo.setRoleLevel(userLevel);
        // Only the JSONObject constructor can throw here, since the opt calls return defaults. Bad
        // JSON therefore leaves eventName null and the role with only ID, name and level, while a
        // missing key just gives its default.
        String eventName = null;
        try {
            JSONObject obj = new JSONObject(extParams);
            eventName = obj.optString("eventName", "");
            roleInfo.setRoleCTime(obj.optLong("roleCTime", 0L));
            // zoneId and serverId are read as ints and then turned to text, so a value such as
            // "abc" gives 0 and then "0".
            roleInfo.setZoneId(String.valueOf(obj.optInt("zoneId", 0)));
            roleInfo.setZoneName(obj.optString("zoneName", ""));
            roleInfo.setServerID(String.valueOf(obj.optInt("serverId", 0)));
            roleInfo.setServerName(obj.optString("serverName", ""));
            roleInfo.setVip(obj.optInt("vipLv", 0));
            roleInfo.setRemainingSum(obj.optLong("remainingSum", 0L));

            roleInfo.setPower(obj.optLong("power", 0L));
            roleInfo.setPartyid(obj.optInt("partyId", 0));
            roleInfo.setPartyname(obj.optString("partyName", ""));
            roleInfo.setProfessionid(obj.optString("profession", ""));
            roleInfo.setProfession(obj.optString("profession", ""));
            roleInfo.setGender(obj.optString("sex", ""));
            roleInfo.setFriendCount(obj.optInt("friendCount", 0));

        } catch (JSONException e) {
            HLLog.e(TAG, "json parse error");
        }
        // setEvent is called even after a parse failure, with whatever eventName and role fields
        // were set.
        GameClientApi.getInstance().setEvent(type,eventName, roleInfo);
    }

    @Override
    public void exitGame() {
        HLLog.i(TAG,"Call exitGameInSdk  ");
        // Nothing is reported to the game when the user cancels; only showExit reaches the bridge.
        GameClientApi.getInstance().exitGame(new IExitListener() {
            @Override
            public void showExit() {
                //渠道自定义退出弹窗
                AndroidSdkBridge.onExitGame(0);
            }

            @Override
            public void onCancle() {
                //用户取消退出
            }

            @Override
            public void onFinish() {
                //退出游戏 直接结束游戏
                GameClientApi.getInstance().release();
                HLActivity.instance.finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void showVideo(int adType,String placeId) {
        HLLog.i(TAG,"Call showVideo  adType :"+adType+"  placeId :  "+placeId);
        // When no ad is ready, the caller's adType and placeId are echoed back through onAdPlayError.
        boolean  isReady = GameClientApi.getInstance().isADReady(HLActivity.instance,2);
        if(isReady){
            GameClientApi.getInstance().showAD(HLActivity.instance);
        }else{
            HLLog.i(TAG,"Call isADReady  false");
            AndroidSdkBridge.onAdPlayError(adType,placeId);
        }
    }


    /**
     * Both listeners are registered before init(activity) so that init and its callbacks find them
     * in place.
     */
    protected void doInitSdk(final Activity activity) {
        GameClientApi.getInstance().setSDKListener(new IAQSDKListener() {
            @Override
            public void onInitResult(AQInitResult result) {
                // Shares the lock with initSdk so the two flags are checked and set as one step.
                synchronized (ChannelSdk.this) {
                    hasSdkInit = true;
                    if (hasGameCallInit) {
                        AndroidSdkBridge.onSdkInit();
                    }
                }
            }

            @Override
            public void onLoginResult(AQLoginResult result) {
                HLLog.d(TAG,"lonLoginResult uid = "+result.getUid());
                // If any put fails, the game gets a failed login with empty strings and the stored
                // openId and accessToken keep their old values.
                JSONObject extParams = new JSONObject();
                try {
                    extParams.put("gameId", result.getGameId());  //游戏id
                    extParams.put("channel",  result.getChannel()); //渠道号
                    extParams.put("userName", result.getUserName());//渠道用户名称
                } catch (JSONException e) {
                    e.printStackTrace();
                    AndroidSdkBridge.onLogin(false, "", "","");
                    return;
                }

                // The tokens are stored before the bridge is told, so they match what the game
                // receives.
                openId = result.getUid();
                accessToken = result.getToken();
                AndroidSdkBridge.onLogin(true, openId, accessToken, extParams.toString());

            }

            @Override
            public void onAuthResult(boolean b, int i, String s, String s1) {

            }

            @Override
            public void onBindResult(long l) {

            }

            @Override
            public void onLogout() {
                HLLog.d(TAG, "SDK onLogout succ, msg : 退出登陆 ");
                // Example: after the game's logout() sets gLogout, this reports onLogout(1) and
                // clears the flag; a logout the channel starts on its own finds false and is
                // reported as onEvent(1, "").
                if(gLogout == true){
                    //主动登出
                    AndroidSdkBridge.onLogout(1);
                    gLogout = false;
                }else{
                    //被动登出
                    AndroidSdkBridge.onEvent(1, "");
                }
            }
            @Override
            public void onPayResult(final AQPayResult result) {
                AndroidSdkBridge.onPayResult(true, "");
            }

            @Override
            public void onResult(int errorCode, String message) {
                // Only codes 2, 5 and 11 are handled and any other code is ignored. Code 5 calls
                // this instance's login() directly, which goes to GameClientApi without the
                // bridge's checkSdk or UI-thread post.
                if(errorCode == 2){
                    //sdk初始化失败
                    Log.e(TAG, "SDK Init failed, msg : " + message);
                    // The toast uses HLActivity.instance as its context; the game gets no callback
                    // for this code.
                    Toast.makeText(HLActivity.instance,"init failed",Toast.LENGTH_SHORT).show();
                }else if(errorCode == 5){
                    Log.e(TAG, "login falied code  "+errorCode + "msg "+message);
                    //重新走登录流程
                    login();
                }else if(errorCode == 11){
                    Log.e(TAG, "pay falied code  "+errorCode + "msg "+message);
                }
            }
        });

        //回调当前货币ISO_CODE
        GameClientApi.getInstance().setCurrencyListener(new ICurrencyListener() {
            @Override
            public void onCurrencySuccess(JSONObject jsonObject) {
                HLLog.d("onCurrencySuccess="+jsonObject.toString());
                // Later pay and getCurrency calls use this code. The whole JSON goes to the game
                // as event 2.
                currency = jsonObject.optString("code","CNY");
                AndroidSdkBridge.onEvent(2,jsonObject.toString());
            }

        });

        // Init starts last, after both listeners are in place; its result arrives through
        // onInitResult.
        GameClientApi.getInstance().init(activity);
    }

    /**
     * The last code from the currency listener, or CNY until one arrives.
     */
    @Override
    public String getCurrency(){
        return currency;
    }
}
