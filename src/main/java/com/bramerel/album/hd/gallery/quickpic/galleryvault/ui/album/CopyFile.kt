package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.RealPathUtil
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * Copies each selected file into the folder tree at treeUri, then puts the copy first in the
 * shared image or video list and in its folder's bucket. copyFileFlag ends with the result of the
 * last file only; a file whose copy failed leaves the selection, so a move keeps its original.
 */
private fun AlbumListItemsActivity.copyFile(treeUri: Uri, copyFileFlag: Ref.BooleanRef) {
    val filesList: ArrayList<DataClassImageVideo> =
        ArrayList(albumPhotoVideoAdapter.selectedImagesList!!)


    for (dataItem in filesList) {
        val documentFile = DocumentFile.fromTreeUri(this, treeUri)
        val path = dataItem.imagePath
        // Extension is the text after the last dot: "DCIM/a.jpg" gives "jpg". A null path throws
        // here, outside the try.
        var extension: String = path?.substring(
            path?.lastIndexOf(".")!! + 1,
            path?.length!!
        )!!


        try {
            val selectedUri: Uri?
            if (Helper.getMediaType(File(dataItem.imagePath!!)) == 0) {
                selectedUri = documentFile?.createFile(
                    "image/$extension",
                    File(
                        dataItem.imagePath
                    ).getName()
                )?.getUri()
            } else {
                selectedUri = documentFile?.createFile(
                    "video/$extension",
                    File(
                        dataItem.imagePath
                    ).getName()
                )?.getUri()
            }
            var out: OutputStream? = null
            if (selectedUri != null) {
                out = contentResolver.openOutputStream(selectedUri)
            }

            val fileInputStream =
                FileInputStream(dataItem.imagePath)
            // Copies in 1 KB chunks until read() returns -1; both streams are closed even when a
            // read or write throws.
            val buf = ByteArray(1024)
            var len: Int

            try {
                while ((fileInputStream.read(buf).also { len = it }) != -1) {
                    out?.write(buf, 0, len)

                }
                // With no document or no stream to write to, the copy of this file fails here.
                out!!.flush()
            } finally {
                fileInputStream.close()
                out?.close()
            }
            // Set only after both streams close; a later exception sets it back to false.
            copyFileFlag.element = true

            // The list entry is built from the copy's resolved path, so its name, date and size
            // are those of the copy.
            var copiedFilePath = RealPathUtil.getRealPathFromURI(this, selectedUri)
            var imageItem: DataClassImageVideo
            if (Helper.getMediaType(File(copiedFilePath)) == 0) {
                imageItem = DataClassImageVideo(
                    File(
                        copiedFilePath
                    ).getName(),
                    copiedFilePath,
                    File(
                        copiedFilePath
                    ).lastModified().toString(),
                    File(
                        copiedFilePath
                    ).length().toString(),
                    0
                )
                Constants.imageDataList.add(0, imageItem)

            } else {
                imageItem = DataClassImageVideo(
                    File(
                        copiedFilePath
                    ).getName(),
                    copiedFilePath,
                    File(
                        copiedFilePath
                    ).lastModified().toString(),
                    File(
                        copiedFilePath
                    ).length().toString(),
                    0,
                    dataItem.videoDuration,
                    null
                )
                Constants.videoDataList.add(0, imageItem)


            }

            // Buckets are keyed by the parent folder name. An existing bucket gets the copy first;
            // otherwise a one-item list is added.
            if (Constants.bucketHashMap.containsKey(
                    File(imageItem.imagePath.toString()).getParentFile()!!
                        .getName()
                )
            ) {
                Constants.bucketHashMap.get(
                    File(imageItem.imagePath.toString()).getParentFile()
                        ?.getName()
                )?.add(0, imageItem)
            } else {
                val arrayList = ArrayList<DataClassImageVideo>()
                arrayList.add(imageItem)
                Constants.bucketHashMap.put(
                    File(imageItem.imagePath.toString()).getParentFile()!!
                        .getName(), arrayList
                )

            }


        } catch (e: Exception) {
            e.message
            copyFileFlag.element = false
            albumPhotoVideoAdapter.selectedImagesList!!.remove(dataItem)
            // Posted with runOnUiThread because this code may run off the main thread.
            activity.runOnUiThread {
                Toast.makeText(
                    this,
                    resources.getString(R.string.something_went_wrong) + e.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    // If isCopy is set or no file was copied, the originals stay: the selection is cleared and
    // closed. Otherwise the originals of the copied files are deleted, which makes it a move.
    if (isCopy || albumPhotoVideoAdapter.selectedImagesList!!.isEmpty()) {
        runOnUiThread {
            albumPhotoVideoAdapter.selectedImagesList!!.clear()
            binding.imageCloseLayout.performClick()
            activity.hideProgressWithDelay(500)
        }
    } else {

        runOnUiThread {
            hideProgressDialog()
            deleteAllSelectedImages()
        }

    }

    // Tells the photo, album and video screens to reload.
    runOnUiThread {  val imageRefresh = Intent("BROADCAST_REFRESH_PHOTO")
        sendBroadcast(imageRefresh)
        val albumRefresh = Intent("BROADCAST_REFRESH_ALBUM")
        sendBroadcast(albumRefresh)
        val videoRefresh = Intent("BROADCAST_REFRESH_VIDEO")
        sendBroadcast(videoRefresh)    }


}
