/*
 * Stores ad settings JSON and a first-run flag in a private SharedPreferences file, reading the
 * settings back as an AdSettingsResponse with Gson. init must run before set, get or
 * getIsFirstTimeAppOpenOrNot, because preferences is lateinit and reading it earlier throws.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.datamodel.AdSettingsResponse

object AdPreferenceHelper {
    // Preferences
    private const val APP_PREFERENCES = "ad_preferences"

    lateinit var preferences: SharedPreferences

    const val KEY_AD_SETTINGS = "ad_settings"
    const val KEY_FIRST_TIME_APP_OPEN = "first_time_app_open"

    fun init(context: Context) {
        preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * SharedPreferences extension function, so we won't need to call edit() and apply()
     * ourselves on every SharedPreferences operation.
     */
    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        // apply() writes to disk asynchronously, so a value can be read back at once but may not
        // be saved yet if the process dies.
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Only String (including null, which matches String?) and Boolean values are stored; any other
     * type throws UnsupportedOperationException.
     */
    operator fun set(key: String, value: Any?) {
        when (value) {
            is String? -> preferences.edit { it.putString(key, value) }
            is Boolean -> preferences.edit { it.putBoolean(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    operator fun get(key: String, defaultValue: String? = null): AdSettingsResponse {
        // With no stored value and no default, json is the empty string, which Gson parses to
        // null, so a default AdSettingsResponse comes back.
        val json = preferences.getString(key, defaultValue ?: "")
        return Gson().fromJson(json, AdSettingsResponse::class.java) ?: AdSettingsResponse()
    }

    fun getIsFirstTimeAppOpenOrNot(key: String, defaultValue: Boolean? = false): Boolean {
        return preferences.getBoolean(key, defaultValue ?: false)
    }

}
