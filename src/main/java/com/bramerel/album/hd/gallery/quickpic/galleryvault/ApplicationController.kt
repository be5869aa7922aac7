package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Application
import android.content.Context
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdPreferenceHelper

class ApplicationController : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        mContext = this
        AdPreferenceHelper.init(this)
        // AdHelper's constructor initialises the ad SDK with mContext, so that is set first.
        AdHelper().initialize()
    }

    companion object {
        @JvmField
        var instance: ApplicationController? = null

        @JvmField
        var mContext: Context? = null

        @JvmStatic
        fun getInstance(): ApplicationController? = instance
    }
}
