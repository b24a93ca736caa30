/*
 * Forwards game calls to a single BaseSdk implementation and carries its callbacks back to a
 * game-side SdkListener. initSdk must come first: it creates the handler for the calling thread's
 * looper and fetches the ChannelSdk instance, and every other game-facing method except
 * setSdkListener stops at checkSdk until then. Most outbound calls are posted to the activity's UI
 * thread with runOnUiThread, while checkFeatureSupport, operatingActivities, getCurrency and
 * getSubChannelId run on the caller's thread. Inbound on* methods post to unityMainHandler, so
 * results reach the listener on the thread that created the handler.
 */
package com.hl.sdklibrary;

import android.os.Handler;
import android.os.Looper;

import com.hl.utils.HLLog;

public class AndroidSdkBridge {
    /**
     * Bound to the looper of the thread that called initSdk, but only if that thread has a looper
     * and is not the main thread; it stays null otherwise, and while it is null every on* callback
     * is dropped.
     */
    private static Handler unityMainHandler;
    /**
     * Set by the first initSdk and never cleared; checkSdk treats null as not initialised.
     */
    private static BaseSdk sdk;
    /**
     * May be set before or after initSdk; checkSdk's error path and each posted callback read
     * whatever value it holds when they run.
     */
    private static SdkListener listener;

    public static void initSdk(int versionId) {
        Looper myLooper = Looper.myLooper();
        // The null check comes first, so only the first qualifying call creates the handler.
        // Example: a first call from the UI thread leaves it null, and a later call from a
        // non-main looper thread still creates it.
        if (AndroidSdkBridge.unityMainHandler == null && myLooper != null && myLooper != Looper.getMainLooper()) {
            HLLog.d("AndroidSdkBridge", "create unityMainHandler");
            AndroidSdkBridge.unityMainHandler = new Handler(Looper.myLooper());
        }
        // getInstance hands back the same ChannelSdk each time, so repeated initSdk calls keep one
        // object with its init flags, tokens and currency.
        if (AndroidSdkBridge.sdk == null) {
            AndroidSdkBridge.sdk = ChannelSdk.getInstance();
        }
        // ChannelSdk.initSdk fires onSdkInit only if the channel's own init result has already
        // arrived, so this call may produce no callback yet; the callback then comes when that
        // result arrives.
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.initSdk();
            }
        });
    }

    /**
     * Returns false until initSdk has been called. The listener's onError is then called directly
     * on the current thread, not through unityMainHandler, so it arrives even when no handler exists.
     */
    private static boolean checkSdk(){
        if (sdk == null) {
            // The method name in the log comes from the frame at index 3, counted from the frame
            // that fetches the trace, so wrapping checkSdk in another helper would shift which
            // method gets named.
            final StackTraceElement callStack = Thread.currentThread().getStackTrace()[3];
            HLLog.e(AndroidSdkBridge.class.getSimpleName(), String.format("call %s before initSdk", callStack.getMethodName()));
            final SdkListener listener = AndroidSdkBridge.listener;
            if(listener != null){
                listener.onError(Constants.ErrorType.SDK_NOT_INIT.intValue(), "SDK未初始化", null);
            }
            return false;
        }
        return true;
    }

    public static void setSdkListener(SdkListener listener) {
        AndroidSdkBridge.listener = listener;
    }

    public static void login() {
        // When checkSdk returns false the call is simply dropped after onError; nothing is queued
        // to run once initSdk happens.
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.login();
            }
        });
    }

    public static void switchAccount(){
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.switchAccount();
            }
        });
    }

    public static void logout() {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.logout();
            }
        });
    }

    public static void bindUser(){
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.bindUser();
            }
        });
    }
    /**
     * Arguments are captured as finals for the posted runnable; ChannelSdk multiplies price by 100
     * and rounds it before handing it to the channel.
     */
    public static void pay(final String orderID, final String productID, final String productName, final String productDesc, final float price, final String extParams) {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.pay(orderID, productID, productName, productDesc, price, extParams);
            }
        });
    }

    public static void realNameAuth() {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.realNameAuth();
            }
        });
    }

    /**
     * In ChannelSdk loginState becomes the event type given to setEvent, and extParams must be a
     * JSON object for the role fields beyond ID, name and level to be filled.
     */
    public static void uploadUserInfo(final  int  loginState, final String serverId, final String serverName, final String userRoleID, final String userRoleName, final String userLevel, final String extParams) {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.uploadUserInfo(loginState, serverId, serverName, userRoleID, userRoleName, userLevel,extParams);
            }
        });
    }
    public static  void joinQQGroup(final String json){
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.joinQQGroup(json);
            }
        });
    }
    public static void showUserCenter(final String serverId, final String serverName, final String userRoleName, final String userRoleID) {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.showUserCenter(serverId, serverName, userRoleName, userRoleID);
            }
        });
    }

    public static void exitGame() {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.exitGame();
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread so it can return a value; 0 comes back both before
     * init and for features ChannelSdk does not list.
     */
    public static int checkFeatureSupport(int feature) {
        if(checkSdk() == false) return 0;
        return AndroidSdkBridge.sdk.checkFeatureSupport(feature);
    }

    public static void loadAcd(final int adType, final String commonCds, final String rewardCds) {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.loadAcd(adType,commonCds, rewardCds);
            }
        });
    }

    public static void showVideo(final int adType, final String placeId) {
        if(checkSdk() == false) return;
        HLActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidSdkBridge.sdk.showVideo(adType, placeId);
            }
        });
    }

    public static void operatingActivities(final String accountId,final String payParams,final  String aplId,final String modelId) {
        if(checkSdk() == false) return;
        // Unlike most calls here this one is not posted, so ChannelSdk calls showWebActivities on
        // the caller's thread.
        AndroidSdkBridge.sdk.operatingActivities(accountId,payParams,aplId,modelId);
    }

    public static String getCurrency() {
        // Before init the empty string stands in for a currency code; after init the value is
        // ChannelSdk's stored code, CNY by default.
        if(checkSdk() == false) return "";
        return AndroidSdkBridge.sdk.getCurrency();
    }

    public static String getSubChannelId() {
        // Same rule as getCurrency: empty string before init, otherwise the channel id in text
        // form.
        if(checkSdk() == false) return "";
        return AndroidSdkBridge.sdk.getSubChannelId();
    }

    /**
     * Every on* method is called by the channel and forwards to the listener through unityMainHandler. The
     * call is dropped when the listener or unityMainHandler is null. The listener is read again when the
     * posted runnable runs.
     */
    public static void onSdkInit() {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onSdkInit();
                }
            });
        }
    }

    public static void onLogin(final boolean success, final String openId, final String accessToken, final String data) {
        // Logged at error level on every login result, success or not, before the listener and
        // handler checks.
        HLLog.e("AndroidBridge","onHLLogin");
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On ChannelSdk's failure path openId, accessToken and data all arrive as
                    // empty strings with success false.
                    AndroidSdkBridge.listener.onLogin(success, openId, accessToken, data);
                }
            });
        }
    }
    public static void onSwitchAccount(final boolean success, final String openId, final String accessToken, final String data) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onSwitchAccount(success, openId, accessToken, data);
                }
            });
        }
    }

    /**
     * ChannelSdk passes 1 here only for a logout the game asked for through logout(); every other
     * logout arrives as onEvent(1, "") instead.
     */
    public static void onLogout(final int fromEvent) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onLogout(fromEvent);
                }
            });
        }
    }

    public static void onBindUserResult(final boolean isSuccess, final String data){
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onBindUserResult(isSuccess, data);
                }
            });
        }
    }

    /**
     * ChannelSdk reports every pay result it receives with success true and empty data.
     */
    public static void onPayResult(final boolean success, final String data) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onPayResult(success, data);
                }
            });
        }
    }


    public static void onRealNameResult(final boolean isRealName, final String data) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onRealNameResult(isRealName, data);
                }
            });
        }
    }

    /**
     * In ChannelSdk all ad callbacks pass the channel's code as adType and its message as placeId,
     * not the values the game passed to loadAcd.
     */
    public static void onAdLoadSuccess(final int adType, final String placeId) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onAdLoadSuccess(adType, placeId);
                }
            });
        }
    }

    public static void onAdLoadFailed(final int adType, final String placeId) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onAdLoadFailed(adType, placeId);
                }
            });
        }
    }

    public static void onAdShow(final int adType, final String placeId) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onAdShow(adType, placeId);
                }
            });
        }
    }

    public static void onAdClose(final int adType, final String placeId) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onAdClose(adType, placeId);
                }
            });
        }
    }

    public static void onAdPlayComplete(final int adType, final String placeId) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onAdPlayComplete(adType, placeId);
                }
            });
        }
    }

    /**
     * Reached both from the channel's ad listener and synchronously from ChannelSdk.showVideo on
     * the UI thread; either way delivery is posted to unityMainHandler.
     */
    public static void onAdPlayError(final int adType, final String placeId) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onAdPlayError(adType, placeId);
                }
            });
        }
    }

    /**
     * ChannelSdk sends 0 from IExitListener.showExit; when the exit finishes, the process ends in
     * ChannelSdk without a call here.
     */
    public static void onExitGame(final int type){
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onExitGame(type);
                }
            });
        }
    }
    /**
     * ChannelSdk uses eventType 1 with an empty string for logouts the game did not request, and 2
     * with the full currency JSON.
     */
    public static void onEvent(final int eventType,final String paramsJson){
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onEvent(eventType, paramsJson);
                }
            });
        }
    }

    /**
     * Unlike the onError in checkSdk, this one is posted and needs unityMainHandler.
     */
    public static void onError(final int errorCode, final String errorMsg,final String params) {
        if (AndroidSdkBridge.listener != null && AndroidSdkBridge.unityMainHandler != null) {
            AndroidSdkBridge.unityMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AndroidSdkBridge.listener.onError(errorCode, errorMsg, params);
                }
            });
        }
    }
}
