package com.bramerel.album.hd.gallery.quickpic.galleryvault.enums

/**
 * One constant for each of the album, photo and video fragments.
 */
enum class FragmentsEnum {
    ALBUM_FRAGMENT,
    PHOTO_FRAGMENT,
    VIDEO_FRAGMENT
}
