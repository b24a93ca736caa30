/*
 * Exposes the account SDK version as a public static string.
 */
package com.a.q.aq.accounts.utils;

public class AccountSDKVersion {
    public static String SDK_VERSION = "V1.0.40";
}
