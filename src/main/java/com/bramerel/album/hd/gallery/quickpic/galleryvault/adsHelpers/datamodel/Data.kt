/*
 * Gson model of one platform's settings: its name, an active flag kept as text, and its AdId list,
 * all declared non-null.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
        @Expose
        @SerializedName("platform_name")
        var platformName: String,
        @Expose
        @SerializedName("is_active")
        var isActive: String,
        @Expose
        @SerializedName("ad_ids")
        var adIds: List<AdId>
)
