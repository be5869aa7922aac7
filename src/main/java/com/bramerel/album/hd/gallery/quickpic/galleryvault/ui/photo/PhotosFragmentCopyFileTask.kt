/*
 * Copies the fragment's selected files into a storage-framework tree and adds each copy to the
 * front of the fragment's `lists`, `Constants.imageDataList` and the folder map
 * `Constants.bucketHashMap`. All three are shared state that other screens read. UI work goes to
 * the main thread through `runOnUiThread`, because this suspend function may run elsewhere. It
 * finishes by either deleting the originals or ending selection mode.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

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
import kotlin.jvm.internal.Ref

/**
 * Copies each selected file into the tree at treeUri and indexes the copy; each file overwrites
 * isCopySuccess, so it ends holding the last file's outcome. A file whose copy failed leaves the
 * selection, so a move deletes only the originals that were copied.
 */
suspend fun PhotosFragment.copyFileTask(treeUri: Uri?, isCopySuccess: Ref.BooleanRef) {

    // The loop walks a copy (`toList`) because the catch block removes items from
    // `selectedImagesList` while the loop runs.
    photoAdapter.selectedImagesList!!.toList().forEachIndexed { _, dataClass ->

        val directory = DocumentFile.fromTreeUri(requireContext(), treeUri!!)

        val currentPath = dataClass.imagePath!!

        // The extension is the text after the last dot: "/a/pic.jpg" gives "jpg" and MIME
        // "image/jpg". A path with no dot yields the whole path.
        val extension = currentPath.substring(currentPath.lastIndexOf(".") + 1)

        try {
            val newFile = directory?.createFile(
                "image/$extension", File(currentPath).name// file name
            )

            val outputStream =
                newFile?.let { requireContext().contentResolver.openOutputStream(it.uri) }

            outputStream.use {
                FileInputStream(currentPath).use { fis ->
                    val buffer = ByteArray(1024)
                    // Bytes are copied in 1024-byte chunks until `read` returns -1. Only `len`
                    // bytes are written, so a short final chunk is not padded.
                    var len: Int = fis.read(buffer)
                    while (len != -1) {
                        outputStream?.write(buffer, 0, len)
                        len = fis.read(buffer)
                    }
                }
                // Flush the output stream; use closes both streams, also when a read or write throws
                outputStream?.flush()
            }
            // This is set only after both streams closed without throwing.
            isCopySuccess.element = true
            // The document Uri is resolved to a file path. That path becomes the model's
            // `imagePath` and supplies the folder key used below.
            val path = RealPathUtil.getRealPathFromURI(requireContext(), newFile?.uri)
            val model = DataClassImageVideo(
                newFile?.name ?: File(currentPath).name,
                path,
                Constants.getDate(newFile?.lastModified().toString()),
                newFile?.length().toString(), 0
            )

            // The translated title of the first row is compared with the localized "today" string.
            // This decides whether a group for today already leads the list.
            val tmpHeader = Helper.getTranslatedDate(
                requireContext(), lists[0].headerTitle.toString()
            )

            if (tmpHeader.equals(requireContext().resources.getString(R.string.today), true)) {
                // The copy goes at index 1, just after the existing leading row.
                lists.add(1, model)
                // `imageDate` is replaced by the raw `lastModified` text only after any new row
                // has been built from the formatted value.
                model.imageDate = newFile?.lastModified().toString()
                Constants.imageDataList.add(1, model)
            } else {
                // A new row of type 1 carrying the copy's formatted date goes to index 0, ahead of
                // the copy. `Constants.imageDataList` gets only the copy.
                lists.add(0, DataClassImageVideo(null, null, null, null, 1, model.imageDate))
                lists.add(1, model)
                model.imageDate = newFile?.lastModified().toString()
                Constants.imageDataList.add(1, model)
            }
            // The copy is keyed by the name of its parent folder. It goes to the front of an
            // existing list, or starts a one-item list.
            if (Constants.bucketHashMap.containsKey(File(model.imagePath).parentFile!!.name)) {
                Constants.bucketHashMap[(File(model.imagePath).parentFile!!.name)]?.add(0, model)
            } else {
                val tmpData: ArrayList<DataClassImageVideo> = ArrayList()
                tmpData.add(model)
                Constants.bucketHashMap[(File(model.imagePath).parentFile!!.name)] =
                    tmpData
            }
        } catch (e: Exception) {
            e.message
            isCopySuccess.element = false
            // Dropping the file here keeps the move branch below from deleting its original.
            photoAdapter.selectedImagesList!!.remove(dataClass)
            activity.runOnUiThread {
                Toast.makeText(
                    requireContext(), resources.getString(R.string.something_went_wrong) + e.message, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    // A failed file has left the selection, so when isCopy is false only the originals that were
    // copied are deleted.
    if (!isCopy && photoAdapter.selectedImagesList!!.isNotEmpty()) {
        activity.runOnUiThread {
            activity.hideProgressDialog()
            deleteAllSelectedImages()
        }
    } else {
        // This path is taken for a copy, or for a move where no file succeeded. It clears the
        // selection, redraws the grid and leaves selection mode.
        activity.runOnUiThread {
            photoAdapter.selectedImagesList!!.clear()
            photoAdapter.notifyDataSetChanged()
            removeActionBar()

            // Simulating a click runs the close button's own listener.
            binding.imageCloseLayout.performClick()

            // Sends the "BROADCAST_REFRESH_ALBUM" action to any registered receiver.
            requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))

            activity.hideProgressWithDelay(500L)
        }
    }
}
