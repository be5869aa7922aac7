/*
 * Gson model of the chosen platform name and the per-platform Data list; getAdId matches platform
 * against Data.platformName.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdSettings(
        @Expose
        @SerializedName("platform")
        var platform: String? = null,
        @Expose
        @SerializedName("data")
        var data: List<Data>? = null
)
