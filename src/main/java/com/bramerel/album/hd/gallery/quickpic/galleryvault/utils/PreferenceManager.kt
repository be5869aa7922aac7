/*
 * Stores app settings in one private SharedPreferences file, "pp_gallery_new", through static
 * helpers in the companion object, so callers pass a Context instead of creating an instance.
 * Strings, booleans and ints are stored directly. String lists and string maps are serialised to
 * JSON with Gson and rewritten as a whole on each change. Each reader falls back to its own
 * default when a key is missing.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class PreferenceManager(var context: Context) {


    /**
     * Every helper opens the file by name on each call and uses no instance state.
     */
    companion object {

        fun saveStringData(context: Context, key: String?, data: String?) {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString(key, data)
            editor.apply()
        }

        fun getStringData(context: Context, key: String?): String? {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            return sp.getString(key, null)
        }

        /**
         * Returns a new empty list when the key is absent; otherwise Gson parses the stored JSON
         * array back into an ArrayList.
         */
        fun getJsonValueFromPreference(context: Context, key: String): ArrayList<String> {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val json = sp.getString(key, null)
            var result: ArrayList<String>? = null
            if (json != null) {
                val listType = object : TypeToken<ArrayList<String>>() {
                }.type
                result = GsonBuilder().create().fromJson<ArrayList<String>>(json, listType)
            } else {
                result = ArrayList<String>()
            }
            return result
        }

        /**
         * Appends itemDetails only if it is absent, so stored ["a"] plus "b" gives ["a","b"],
         * while adding "a" again rewrites the same list.
         */
        fun setJsonValueFromPreference(context: Context, itemDetails: String, key: String) {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val ed = sp.edit()
            try {
                val arrayItems = getJsonValueFromPreference(context, key)
                if (!arrayItems.contains(itemDetails)) {
                    arrayItems.add(itemDetails)
                }
                val gson = Gson()
                val json = gson.toJson(arrayItems)
                ed.putString(key, json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ed.apply()
        }

        /**
         * Without a stored map, this returns the single default entry "Last Updated" ->
         * "Descending" and does not write it back.
         */
        fun getHashMapJsonValueFromPreference(context: Context, key: String): HashMap<String, String> {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val json = sp.getString(key, null)
            val result: HashMap<String, String>
            if (json != null) {
                val listType = object : TypeToken<HashMap<String, String>>() {}.type
                result =
                    GsonBuilder().create().fromJson<HashMap<String, String>>(json, listType)
            } else {
                result = hashMapOf("Last Updated" to "Descending")
            }
            return result
        }

        /**
         * Replaces the stored map wholesale with itemDetails serialised to JSON, so any entries
         * missing from itemDetails are dropped.
         */
        fun setHashMapJsonValueFromPreference(context: Context, itemDetails: HashMap<String, String>, key: String) {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val ed = sp.edit()
            try {
                val arrayItems = getHashMapJsonValueFromPreference(context, key)
                arrayItems.clear()
                val gson = Gson()
                val json = gson.toJson(itemDetails)
                ed.putString(key, json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ed.apply()
        }

        /**
         * Removes the first equal entry if present and rewrites the list; a missing key ends up
         * stored as an empty JSON array.
         */
        fun removeJsonValueFromPreference(context: Context, itemDetails: String, key: String) {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val ed = sp.edit()
            try {
                val arrayItems = getJsonValueFromPreference(context, key)
                if (arrayItems.contains(itemDetails)) {
                    arrayItems.remove(itemDetails)
                }
                val gson = Gson()
                val json = gson.toJson(arrayItems)
                ed.putString(key, json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ed.apply()
        }

        /**
         * Uses commit, which writes synchronously, whereas the other setters use apply and write
         * in the background.
         */
        fun saveBooleanData(context: Context, key: String?, flag: Boolean) {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(key, flag)
            editor.commit()
        }

        fun getBooleanData(context: Context, key: String?): Boolean {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            return sp.getBoolean(key, false)
        }
        /**
         * Uses the same key lookup as getBooleanData but defaults to true when the key is absent.
         */
        fun getBooleanAppNotify(context: Context, key: String?): Boolean {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            return sp.getBoolean(key, true)
        }

        fun saveIntData(context: Context, key: String?, data: Int) {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt(key, data)
            editor.apply()
        }



        fun getIntData(context: Context, key: String?): Int {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            return sp.getInt(key, 0)
        }
        /**
         * Like getIntData, but returns 4 instead of 0 for a missing key; getGridAlbumData below
         * returns 3.
         */
        fun getGridImageData(context: Context, key: String?): Int {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            return sp.getInt(key, 4)
        }
        fun getGridAlbumData(context: Context, key: String?): Int {
            val sp = context.getSharedPreferences("pp_gallery_new", Context.MODE_PRIVATE)
            return sp.getInt(key, 3)
        }


    }
}
