/*
 * Integer codes for optional channel SDK abilities, numbered 1 to 7 with no two equal.
 */
package com.hl.sdklibrary;

/**
 * 渠道SDK能力
 */
public interface SDKFeature {

    int SDK_FEATURE_AD = 0X00000004;

    int SDK_FEATURE_LOGOUT = 0X00000001;

    int SDK_FEATURE_USER_CENTER = 0X00000002;

    int SDK_FEATURE_SHARED = 0X00000003;

    int SDK_FEATURE_JOIN_QGROUP = 0X00000005;

    int SDK_FEATURE_REAL_NAME = 0X00000006;

    int SDK_FEATURE_BIND_PHONE = 0X00000007;

}
