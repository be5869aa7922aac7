/*
 * Enumerates ad placements, each carrying a lowercase string identifier in adScreen.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences

enum class AdEnums(val adScreen:String) {
    UNKNOWN("unknown"),
    SPLASH_INTERSTITIAL("splash_interstitial"),
    APP_OPEN("app_open"),
    ALBUM_INTERSTITIAL("album_interstitial"),
    HOME_BOTTOM_NATIVE("home_bottom_native"),
    FAVOURITE_BOTTOM_NATIVE("favourite_bottom_native");
}
