/*
 * Callback receiving the TextData of a single tap.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker;

public interface SingleTap {

    void onSingleTap(TextData text);
}
