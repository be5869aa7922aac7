/*
 * Holds preference keys, broadcast action names and mutable media lists as global state, plus
 * formatting helpers and MediaStore queries. The three getCursor methods query the external Files
 * collection with one shared projection, differ only in their media_type filter, and sort by most
 * recently modified first. Callers own each returned Cursor and must close it. The lists and
 * bucketHashMap are plain var fields with no synchronization, so any code that fills them and any
 * code that reads them see the same objects.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata

import android.database.Cursor
import android.provider.MediaStore
import android.text.format.DateFormat
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ApplicationController
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import java.text.DecimalFormat
import java.util.Date
import java.util.concurrent.TimeUnit

object Constants {
    const val PREFERENCE_KEY = "pp_gallery_new"
    /**
     * Being var, these lists can be swapped wholesale, and every reader of Constants then sees the
     * new list.
     */
    var imageDataListNew = ArrayList<DataClassImageVideo>()
    var imageDataList = ArrayList<DataClassImageVideo>()
    var videoDataList = ArrayList<DataClassImageVideo>()
    const val SORT_LIST_IMAGE = "sortImage"
    const val SORT_LIST_VIDEO = "sortVideo"
    const val SORT_LIST_ALBUM = "sortAlbum"
    /**
     * LinkedHashMap keeps keys in first-insertion order, so iterating buckets follows the order
     * they were added, not key order.
     */
    var bucketHashMap = LinkedHashMap<String, ArrayList<DataClassImageVideo>>()
    const val SLIDE_TRANSFORM_TIME = "slide_transform_time"

    const val TERMS = "terms"

    const val URIS_LIST = "uris"
    const val GRID_IMAGE = "gridImage"
    const val GRID_VIDEO = "gridVideo"
    const val GRID_ALBUM = "gridAlbum"
    const val LANGUAGE_KEY = "KEY_LANGUAGE"
    const val LANGUAGE_KEY_SET = "KEY_LANGUAGE_SET"
    const val FAVORITE_LIST = "favorite"
    const val BROADCAST_REFRESH_ALBUM = "BROADCAST_REFRESH_ALBUM"
    const val BROADCAST_REFRESH_PHOTO = "BROADCAST_REFRESH_PHOTO"
    const val BROADCAST_REFRESH_VIDEO = "BROADCAST_REFRESH_VIDEO"

    const val firstTimeApp = "firstTimeApp"

    const val RC_CROP_IMAGE = 90



    fun formatToDigitalClock(miliSeconds: Long): String {
        // Modulo 24 drops whole days, so 90,000,000 ms (25 h) formats as 1:00:00.
        val hours = TimeUnit.MILLISECONDS.toHours(miliSeconds).toInt() % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(miliSeconds).toInt() % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(miliSeconds).toInt() % 60

        // For example, 3,725,000 ms gives "1:02:05", 65,000 ms gives "01:05", 9,000 ms gives
        // "00:09" and anything under 1,000 ms gives "00:00".
        return when {
            hours > 0 -> "%d:%02d:%02d".format(hours, minutes, seconds)
            minutes > 0 -> "%02d:%02d".format(minutes, seconds)
            seconds > 0 -> "00:%02d".format(seconds)
            else -> "00:00"
        }
    }

    fun getStringSizeLengthFile(size: Long): String {
        val df = DecimalFormat("0.00")
        // Units are binary: 1 Kb is 1024 bytes, 1 Mb is 1024 Kb, and so on; the arithmetic uses
        // Float.
        val sizeKb = 1024.0f
        val sizeMb = sizeKb * sizeKb
        val sizeGb = sizeMb * sizeKb
        val sizeTerra = sizeGb * sizeKb


        // Sizes under 1 Mb, including those under 1 Kb, show in Kb: 512 bytes gives "0.50 Kb", and
        // 1,572,864 bytes gives "1.50 Mb". DecimalFormat follows the default locale, so the
        // separator may be a comma.
        return if (size < sizeMb)
            df.format(size / sizeKb) + " Kb"
        else if (size < sizeGb)
            df.format(size / sizeMb) + " Mb"
        else if (size < sizeTerra)
            df.format(size / sizeGb) + " Gb"
        else ""
    }

    fun getDate(timestamp: String): String {
        // timestamp must be decimal epoch milliseconds, or toLong throws NumberFormatException.
        // The date is rendered in the device's default time zone.
        return DateFormat.format("dd/MM/yyyy", Date(timestamp.toLong())).toString()
    }

    /**
     * Returns images and videos together. The !! throws NullPointerException when the application
     * instance or the query result is null.
     */
    fun getCursorForImageVideoFile(): Cursor {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DURATION
        )
        // The filter is built from constants with no selection arguments, so media of any other
        // type is excluded.
        val selection = "media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        val sortOrder =
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        return ApplicationController.getInstance()
            ?.getContentResolver()?.query(
                uri,
                projection,
                selection,
                null,
                sortOrder
            )!!
    }


    /**
     * Same projection and ordering as getCursorForImageVideoFile, limited to images; DURATION is
     * still requested for images.
     */
    fun getCursorForImageFile(): Cursor {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DURATION
        )
        // Only the image media type passes this filter.
        val selection = "media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
        val sortOrder =
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        return ApplicationController.getInstance()
            ?.getContentResolver()?.query(
                uri,
                projection,
                selection,
                null,
                sortOrder
            )!!
    }

    /**
     * Same projection and ordering as the other cursors, limited to videos; the same !! rule
     * applies.
     */
    fun getCursorForVideoFile(): Cursor {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DURATION
        )
        // Only the video media type passes this filter.
        val selection = "media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        val sortOrder =
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        return ApplicationController.getInstance()
            ?.getContentResolver()?.query(
                uri,
                projection,
                selection,
                null,
                sortOrder
            )!!
    }
}
