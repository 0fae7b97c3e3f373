/*
 * Holds the app's shared string settings as static fields: keys, ad unit IDs, and the API key and
 * language for The Movie Database.
 */
package com.calvavo.play.utils;

public class AppConfig {


    /**
     * These fields are public static but not final, so any code can reassign them at runtime.
     */
    public static String playAppKey = "playAppButaca";
    public static String messageGetProKey = "message_get_pro";
    public static String versionAppKey = "version_app";
    ///  Ad ID ///
    public static String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";

    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String rewardAdId = "YOUR_REWARDED_AD_UNIT_ID";

    public static String showSnowfallKey = "show_snowfall";
    public static String codeOpenloadKey = "code_openload";

    /// The Movie Database ///
    public static String tmdbApiKey = "YOUR_TMDB_API_KEY";
    public static String tmdbLanguage = "es-ES";

}
