/*
 * Lists size variants for native ads; the values carry no behaviour.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers

public enum class NativeAdType {
     MEDIUM , LARGE ,SMALL
}
