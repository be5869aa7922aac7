/*
 * Holds one language option: an id, a name, a flag image integer and a language code.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.models

data class DataClassLanguages(
    val id : Int?=0,
    val name : String?=null,
    val flagImage : Int?=0,
    val languageCode : String?=null,
)
