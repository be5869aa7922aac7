/*
 * Holds one shared Intent; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers

import android.content.Intent

object NextScreenObject {
  lateinit var nextScreenIntent:Intent
}
