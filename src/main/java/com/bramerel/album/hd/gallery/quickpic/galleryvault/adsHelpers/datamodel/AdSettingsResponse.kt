/*
 * Top-level Gson wrapper; a null adSettings makes getAdId return null.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdSettingsResponse(
        @Expose
        @SerializedName("ad_settings")
        var adSettings: AdSettings? = null
)
