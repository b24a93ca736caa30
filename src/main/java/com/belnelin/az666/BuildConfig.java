package com.belnelin.az666;

final public class BuildConfig {
  final public static String APPLICATION_ID = "com.belnelin.az";
  final public static String BUILD_TYPE = "release";
  final public static boolean DEBUG = false;
  final public static int VERSION_CODE = 4;
  final public static String VERSION_NAME = "1.0.3";

}
