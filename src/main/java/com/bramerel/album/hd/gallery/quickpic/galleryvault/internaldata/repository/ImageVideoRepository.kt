/*
 * Reads the device's media through cursors supplied by Constants and turns each row with a
 * non-empty bucket name into a DataClassImageVideo. Results are stored in shared Constants fields:
 * a flat image list, a flat video list and a map from bucket name to that bucket's items. Each
 * loader walks its cursor to the end, closes it and posts a list through one of three
 * MutableLiveData fields, which delivers the value on the main thread. getData does in one pass
 * what getImageData, getVideoData and getAlbumData do separately. Because this state lives in
 * Constants, every instance and caller shares and replaces the same collections.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.repository

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import java.io.File

class ImageVideoRepository {
    init {
        // Creating a repository replaces the shared map with a new empty LinkedHashMap. Buckets
        // therefore keep the order in which their first item was read from the cursor.
        Constants.bucketHashMap = LinkedHashMap<String, ArrayList<DataClassImageVideo>>()
    }





    /////////////////////////////////////////////////////////// alibums with count of videos and images only ///////////
    fun getAlbumData() {
            // Groups image and video rows by bucket name. The map is cleared only once a cursor is
            // obtained, so a null cursor keeps the previous grouping and posts nothing.
            val cursor = Constants.getCursorForImageVideoFile()
            if (cursor != null) {
                Constants.bucketHashMap.clear()
                while (cursor.moveToNext()) {
                    val imagePath =
                        cursor.getString(cursor.getColumnIndex((MediaStore.Files.FileColumns.DATA)))
                    val bucketName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                    // Name, last-modified milliseconds and byte length come from the file system,
                    // not the cursor. For a path that no longer exists, lastModified and length
                    // both return 0.
                    val imageName = File(imagePath).name
                    val imageDate = File(imagePath).lastModified().toString()
                    val imageSize = File(imagePath).length()
                    val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                    // Rows with a null or empty bucket name are skipped. For example, an image and
                    // a video both in bucket Camera give one map entry holding two items, in
                    // cursor order.
                    if (bucketName != null && bucketName != "") {
                        // Reuses the bucket's existing list when there is one, or else starts a
                        // new list. The put below matters only for a new list, since an existing
                        // list is changed in place.
                        val bucketItems = if (Constants.bucketHashMap.containsKey(bucketName)) {
                            (Constants.bucketHashMap.get(bucketName) ?: ArrayList())
                        } else {
                            ArrayList()
                        }
                        // Any MIME type that does not start with image is treated as a video.
                        // Video items built here get a duration of 0 instead of reading the
                        // duration column.
                        if (mimeType.startsWith("image")) {
                            bucketItems.add(
                                DataClassImageVideo(
                                    imageName,
                                    imagePath,
                                    imageDate,
                                    imageSize.toString(),
                                    0
                                )
                            )
                        } else {
                            bucketItems.add(
                                DataClassImageVideo(
                                    imageName,
                                    imagePath,
                                    imageDate,
                                    imageSize.toString(),
                                    0,
                                    0,
                                    ""
                                )
                            )
                        }
                        Constants.bucketHashMap.put(bucketName, bucketItems)
                    }
                }
                cursor.close()
                imageVideoList.postValue(Constants.imageDataList)
            }
    }

    /////////////////////////////////////////////////////////// only images ///////////
    fun getImageData() {
        val imageCursor = Constants.getCursorForImageFile()
        // The list is replaced before the cursor is checked. A null cursor therefore leaves
        // Constants.imageDataList empty and posts nothing to imageList.
        Constants.imageDataList = ArrayList()
        imageCursor?.let { cursor ->
            while (cursor.moveToNext()) {
                val imagePath =
                    cursor.getString(cursor.getColumnIndex((MediaStore.Images.Media.DATA)))
                val bucketName =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                val imageName = File(imagePath).name
                val imageDate = File(imagePath).lastModified().toString()
                val imageSize = File(imagePath).length()
                // Only images with a non-empty bucket name are listed, each with viewType 0 and no
                // duration.
                if (bucketName != null && bucketName != "") {
                    Constants.imageDataList.add(
                        DataClassImageVideo(
                            imageName, imagePath, imageDate, imageSize.toString(), 0
                        ))
                }
            }
            cursor.close()
            // postValue can be called from a background thread. If several posts happen before the
            // main thread runs, only the last value is delivered.
            imageList.postValue(Constants.imageDataList)
        }
    }

    /////////////////////////////////////////////////////////// only videos ///////////
    fun getVideoData() {
        val videoCursor = Constants.getCursorForVideoFile()
        // As with images, the list is reset first, so a null cursor gives an empty
        // Constants.videoDataList and no post.
        Constants.videoDataList = ArrayList()
        videoCursor?.let { cursor ->
            while (cursor.moveToNext()) {
                val imagePath =
                    cursor.getString(cursor.getColumnIndex((MediaStore.Video.Media.DATA)))
                val bucketName =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                val imageName = File(imagePath).name
                val imageDate = File(imagePath).lastModified().toString()
                val imageSize = File(imagePath).length()
                if (bucketName != null && bucketName != "") {
                    // The duration is read only for rows that pass the bucket check. It is stored
                    // as the cursor's long value.
                    val videoDuration =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))

                    Constants.videoDataList.add(
                        DataClassImageVideo(
                            imageName,
                            imagePath,
                            imageDate,
                            imageSize.toString(),
                            0,
                            videoDuration,
                            ""
                        )
                    )
                }
            }
            cursor.close()
            videoList.postValue(Constants.videoDataList)
        }
    }


    /**
     * Each loader posts into one of these after its cursor is fully read. All three start with no
     * value.
     */
    var imageVideoList: MutableLiveData<ArrayList<DataClassImageVideo>> = MutableLiveData()
    var imageList: MutableLiveData<ArrayList<DataClassImageVideo>> = MutableLiveData()
    var videoList: MutableLiveData<ArrayList<DataClassImageVideo>> = MutableLiveData()

    fun getData() {
            // Builds both flat lists and the bucket map in a single pass. The flat lists are reset
            // even when the cursor is null, but the map is cleared only once a cursor exists.
            val cursor = Constants.getCursorForImageVideoFile()
            Constants.videoDataList = ArrayList()
            Constants.imageDataList = ArrayList()
            cursor?.let { cursor ->
                Constants.bucketHashMap.clear()

                while (cursor.moveToNext()) {
                    val imagePath =
                        cursor.getString(cursor.getColumnIndex((MediaStore.Files.FileColumns.DATA)))
                    val bucketName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                    val imageName = File(imagePath).name
                    val imageDate = File(imagePath).lastModified().toString()
                    val imageSize = File(imagePath).length()
                    val mimeType =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                    if (bucketName != null && bucketName != "") {
                        // Stays 0 for images. For videos, the value read here is reused for the
                        // bucket copy below, so the column is read once per row.
                        var videoDuration = 0L
                        if (!mimeType.startsWith("image")) {
                            videoDuration =
                                cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                            // Each accepted row produces two separate objects with equal fields.
                            // One goes into the flat image or video list and the other into its
                            // bucket's list.
                            Constants.videoDataList.add(
                                DataClassImageVideo(
                                    imageName,
                                    imagePath,
                                    imageDate,
                                    imageSize.toString(),
                                    0,
                                    videoDuration,
                                    ""
                                )
                            )
                        } else {
                            Constants.imageDataList.add(
                                DataClassImageVideo(
                                    imageName,
                                    imagePath,
                                    imageDate,
                                    imageSize.toString(),
                                    0
                                )
                            )

                        }

                        val bucketItems = if (Constants.bucketHashMap.containsKey(bucketName)) {
                            (Constants.bucketHashMap.get(bucketName) ?: ArrayList())
                        } else {
                            ArrayList()
                        }


                        if (mimeType.startsWith("image")) {
                            bucketItems.add(
                                DataClassImageVideo(
                                    imageName,
                                    imagePath,
                                    imageDate,
                                    imageSize.toString(),
                                    0
                                )
                            )
                        } else {
                            bucketItems.add(
                                DataClassImageVideo(
                                    imageName,
                                    imagePath,
                                    imageDate,
                                    imageSize.toString(),
                                    0,
                                    videoDuration,
                                    ""
                                )
                            )
                        }

                        Constants.bucketHashMap.put(bucketName, bucketItems)
                    }
                }
                cursor.close()
                imageVideoList.postValue(Constants.imageDataList)
            }
    }
}
