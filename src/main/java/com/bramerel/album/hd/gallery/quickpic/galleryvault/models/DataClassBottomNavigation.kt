/*
 * Holds one bottom navigation entry: an id, an optional title and an integer icon.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.models

data class DataClassBottomNavigation(
    val id : Int=0,
    val title : String?=null,
    val icon : Int
)
