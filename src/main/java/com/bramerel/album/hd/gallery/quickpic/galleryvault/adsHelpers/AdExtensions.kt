/*
 * Resolves an ad unit id for a slot from settings kept in preferences. getAdId reads an
 * AdSettingsResponse and finds the Data entry for the configured platform. It then finds the AdId
 * whose idFor equals the slot's adScreen, and both levels must be active. Before returning an id,
 * it passes that entry's idAppId to setAppUnitId.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel.AdId
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel.AdSettingsResponse
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel.Data
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdEnums
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdPreferenceHelper

/**
 * Returns the unit id for the given slot, or null when no settings are stored, no platform entry
 * or id for the slot is found, or the one found is inactive.
 */
fun Context.getAdId(adEnums: AdEnums): String? {
    // Reads the stored settings under the "ad_settings" key, passing "" as the helper's default.
    val adSettingsResponse: AdSettingsResponse =AdPreferenceHelper.get("ad_settings","")
    if (adSettingsResponse.adSettings==null){
        return null;
    }

    // Takes the first Data entry whose platformName equals the configured platform; a null data
    // list or no match gives null.
    val platformData: Data? = adSettingsResponse.adSettings!!.data?.find {
        it.platformName == adSettingsResponse.adSettings!!.platform
    }
    // String.toBoolean is true only for "true" in any letter case, so "1" or "yes" counts as
    // inactive.
    if (platformData != null && platformData.isActive.toBoolean()) {
        val adIdData: AdId? = platformData.adIds.find {
            // Each listed slot compares against its own adScreen, and any other enum value
            // compares against UNKNOWN.adScreen.
            it.idFor == when (adEnums) {
                AdEnums.SPLASH_INTERSTITIAL -> AdEnums.SPLASH_INTERSTITIAL.adScreen
                AdEnums.ALBUM_INTERSTITIAL -> AdEnums.ALBUM_INTERSTITIAL.adScreen
                AdEnums.HOME_BOTTOM_NATIVE -> AdEnums.HOME_BOTTOM_NATIVE.adScreen
                AdEnums.FAVOURITE_BOTTOM_NATIVE -> AdEnums.FAVOURITE_BOTTOM_NATIVE.adScreen
                AdEnums.APP_OPEN -> AdEnums.APP_OPEN.adScreen
                else -> AdEnums.UNKNOWN.adScreen
            }
        }
        // A null idActive also reads as false, so that id is skipped.
        return if (adIdData != null && adIdData.idActive.toBoolean()){
            // This runs before the value is returned, so the meta-data update happens on every
            // successful lookup.
            setAppUnitId(adIdData.idAppId);
            // A null idValue becomes the text "null" here rather than a null result.
            adIdData.idValue.toString()
        }else {
            null
        }
    } else
        return null
}

private fun getTestAdId(adEnums: AdEnums): String {

    return when (adEnums) {
        AdEnums.SPLASH_INTERSTITIAL, AdEnums.ALBUM_INTERSTITIAL -> "ca-app-pub-3940256099942544/1033173712"
        AdEnums.HOME_BOTTOM_NATIVE, AdEnums.FAVOURITE_BOTTOM_NATIVE -> "ca-app-pub-3940256099942544/2247696110"
        AdEnums.APP_OPEN -> "ca-app-pub-3940256099942544/3419835294"
        else -> AdEnums.UNKNOWN.adScreen
    }
}
/**
 * Fetches the package's ApplicationInfo with meta-data and logs its APPLICATION_ID entry. It then
 * puts idAppId into that Bundle and logs the entry again. A missing package or null Bundle is only
 * logged.
 */
private fun Context.setAppUnitId(  idAppId: String?){
      try {
        val appInfo: ApplicationInfo = packageManager
            .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        val metaData = appInfo.metaData;
        Log.d("TAG", "Name Found: ${  metaData.getString("com.google.android.gms.ads.APPLICATION_ID")}");
        appInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", idAppId);
          Log.d("TAG", "ReNamed Found: ${  metaData.getString("com.google.android.gms.ads.APPLICATION_ID")}");
    } catch ( e: PackageManager.NameNotFoundException) {
          Log.e("TAG", "Failed to load meta-data, NameNotFound: " + e.message);
   } catch ( e: NullPointerException) {
          Log.e("TAG", "Failed to load meta-data, NullPointer: " + e.message);
}
}
