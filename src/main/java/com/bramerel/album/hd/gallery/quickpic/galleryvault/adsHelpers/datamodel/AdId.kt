/*
 * Gson model of one ad id entry, mapped by its @SerializedName keys.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable text. getAdId treats idActive as on only for "true" in any case, matches
 * idFor against a slot's adScreen and returns idValue.
 */
data class AdId(@Expose
                 @SerializedName("id_active")
                 var idActive: String? = null,
                 @Expose
                 @SerializedName("id_for")
                 var idFor: String? = null,
                 @Expose
                 @SerializedName("id_app_id")
                 var idAppId: String? = null,
                 @Expose
                 @SerializedName("id_value")
                 var idValue: String? = null,
                 @Expose
                 @SerializedName("id_info")
                 var idInfo: String? = null
)
