/*
 * Compile-time constants shared across the app: the default API base URL and endpoint path, intent
 * bundle keys, preference keys for interstitial ad counters with their thresholds, a directory
 * name and a success response code.
 */
package com.dorterix.utils;

public class Constants {

    //BASE URL
    public static final String BASE_URL = "http://api.example/wallpaperapp/api/";

    //APP NAME
    public static final String APP_NAME = "dailystyle";

    //API
    public final static String GET_DAILY_STYLES = "getWallPaperOnly.php";

    //INTENT KEYS
    public final static String BUNDLE_ISFROMFAV = "from_favourite";
    public final static String BUNDLE_ISFROMMENSSTYLE = "from_style";
    public final static String BUNDLE_ISFROMGRID = "from_stylegrid";
    public final static String BUNDLE_FROM_HAIRSTYLE = "from_hairstyles";
    public final static String IMAGE_DETAILS_INTENT = "image_data";

    //PREFERENCE KEYS FOR INTERSTITIAL ADS
    public final static String FAV_ADS_COUNT = "fav_ads_counter";
    public final static String GRID_ADS_COUNT = "grid_ads_counter";
    public final static String HAIRSTYLE_ADS_COUNT = "hairstyle_ads_counter";
    public final static String STYLE_ADS_COUNT = "style_ads_counter";
    public final static String FULL_IMAGE_ADS_COUNT = "fullimage_ads_counter";

    //COUNT TO SHOW ADS
    public final static int ADS_FAV_COUNTER = 4;
    public final static int ADS_STYLE_COUNTER = 4;
    public final static int ADS_GRID_COUNTER = 4;
    public final static int ADS_HAIRSTYLE_COUNTER = 4;
    public final static int ADS_FULL_IMAGE_COUNTER = 4;


    public static final String APP_DIR_NAME = "/DailyStyle/";
    public static final String PREF_PRIVACY_POLICY = "pref_privacypolicy";

    //RESPONSE CODE
    public final static int SUCCESS = 1;


}
