package com.bramerel.album.hd.gallery.quickpic.galleryvault;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.bramerel.album.hd.gallery.quickpic.galleryvault";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "appProduction";

  public static final int VERSION_CODE = 80;

  public static final String VERSION_NAME = "8.0";
  public static final String ad_call_1 = "https://config.example/com.bramerel.album.hd.gallery.quickpic.galleryvault/7.0/config_1.json";
  public static final String ad_call_2 = "https://config.example/com.bramerel.album.hd.gallery.quickpic.galleryvault/7.0/config_2.json";
  public static final String ad_call_3 = "https://config.example/com.bramerel.album.hd.gallery.quickpic.galleryvault/7.0/config_3.json";
  public static final String ad_native_id = "ca-app-pub-3940256099942544/2247696110";
  public static final String ad_app_open_id = "ca-app-pub-3940256099942544/3419835294";
  public static final String ad_interstitial_id = "ca-app-pub-3940256099942544/1033173712";
  public static final String ad_banner_id = "ca-app-pub-3940256099942544/9214589741";
  public static final Boolean env_dev = false;
}
