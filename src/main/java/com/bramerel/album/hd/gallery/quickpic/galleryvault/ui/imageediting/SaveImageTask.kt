/*
 * Saves the activity's originalBitmap to storage and records the new file at the front of the
 * shared image list and of its folder's bucket. It then broadcasts refresh requests for photos and
 * albums and opens a preview of the saved file. The work sits between showSaveDialog and
 * hideProgressDialog.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.imageediting

import android.content.Intent
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.sharepreview.SavedPhotoPreviewActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import java.io.File

internal class SaveImageTask(
    private val activity: ImageEditingActivity
) {
    operator fun invoke() {

        activity.showSaveDialog()

        val savedPath =
            Helper.saveBitmapToStorage(activity, activity.originalBitmap)
        val dataClassImageVideo = DataClassImageVideo(
            File(savedPath).name,
            savedPath,
            File(savedPath).lastModified().toString(),
            File(savedPath).length().toString(),
            0
        )
        Constants.imageDataList.add(0, dataClassImageVideo)
        // The bucket key is the saved file's parent folder name. An existing bucket gets the entry
        // prepended, and otherwise a new one-item list is stored.
        if (Constants.bucketHashMap.containsKey(File(dataClassImageVideo.imagePath.toString()).parentFile!!.name)) {
            Constants.bucketHashMap[File(dataClassImageVideo.imagePath.toString()).parentFile!!.name]?.add(
                0, dataClassImageVideo
            )
        } else {
            Constants.bucketHashMap[File(dataClassImageVideo.imagePath.toString()).parentFile!!.name] =
                arrayListOf(dataClassImageVideo)
        }

        activity.sendBroadcast(Intent("BROADCAST_REFRESH_PHOTO"))
        activity.sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
        activity.hideProgressDialog()
        // The saved path goes to the preview under the extra "imagePath", and the preview is
        // started for a result with request code 10.
        Intent(activity, SavedPhotoPreviewActivity::class.java).apply {
            putExtra("imagePath", savedPath)
            activity.startActivityForResult(this, 10)
        }
    }
}
