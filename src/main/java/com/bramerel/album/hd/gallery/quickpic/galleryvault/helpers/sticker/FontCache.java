/*
 * Loads typefaces from the app's assets by file name and keeps each one in a static, process-wide
 * table, so repeated requests reuse the same Typeface; the whole check-and-load runs under a lock
 * on that table.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(Context context, String name) {
        synchronized (cache) {
            // A null or empty name returns null without touching the table.
            if (name != null && name.length() != 0 && name.compareTo("") != 0) {

                // A failed load stores nothing, so the next call for the same name tries the asset
                // again, and this call returns null.
                if (!cache.containsKey(name)) {

                    try {
                        cache.put(name, Typeface.createFromAsset(context.getAssets(), name));
                    } catch (Exception e) {
                        // missing or unreadable font asset: nothing is cached
                    }
                }
                return cache.get(name);
            }
            return null;
        }
    }
}
