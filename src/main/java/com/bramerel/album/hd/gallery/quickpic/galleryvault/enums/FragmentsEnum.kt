package com.bramerel.album.hd.gallery.quickpic.galleryvault.enums

/**
 * One constant for each of the photo, album and video fragments, in the order of Home's pages.
 */
enum class FragmentsEnum {
    PHOTO_FRAGMENT,
    ALBUM_FRAGMENT,
    VIDEO_FRAGMENT
}
