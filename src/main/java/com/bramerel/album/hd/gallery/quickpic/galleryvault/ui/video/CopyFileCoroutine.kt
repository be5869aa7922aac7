/*
 * Copies each selected video into the document tree at treeUri by streaming its bytes from the
 * source path into a newly created DocumentFile. Each successful copy is then added to the
 * fragment's lists, Constants.videoDataList and Constants.bucketHashMap. The shared BooleanRef is
 * overwritten for every item, so after the loop it holds the outcome of the last item processed. A
 * failed item is dropped from the adapter's selection and reported in a toast. After the loop, the
 * code either deletes the remaining selection (move) or clears it and sends a refresh broadcast,
 * and all UI work is posted through runOnUiThread.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video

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

class CopyFileCoroutine(
    private val fragment: VideosFragment,
    private val treeUri: Uri,
    private val result: Ref.BooleanRef
) {
    fun copyVideos() {
        // The loop runs over a snapshot copy, so removing a failed item from selectedVideosList in
        // the catch block does not disturb the iteration.
        val selectedItemArrayList = fragment.videoAdapter.selectedVideosList!!.toList()
        for (data in selectedItemArrayList) {
            // This is resolved again for each item and is null when treeUri cannot be read as a
            // tree, which makes newFile and os null as well.
            val pickedDir =
                DocumentFile.fromTreeUri(fragment.requireContext(), treeUri)
            val sourcePath = data.imagePath!!
            // The extension is the text after the last dot, so "/a/clip.mp4" gives "mp4" and the
            // MIME type "video/mp4". With no dot, lastIndexOf returns -1 and the whole path is
            // used.
            val extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1, sourcePath.length)
            try {
                val newFile = pickedDir?.createFile("video/$extension", File(sourcePath).name)

                var os: OutputStream? = null
                var newFilePath: String? = null
                os = newFile?.let { fragment.requireContext().contentResolver.openOutputStream(it.uri) }

                os.use {
                    FileInputStream(sourcePath).use { ins ->
                        val buffer = ByteArray(1024)
                        var length: Int


                        // Each read fills at most 1024 bytes, and exactly the count read is
                        // written, until read returns -1 at end of file.
                        while (ins.read(buffer).also { length = it } != -1) {
                            os?.write(buffer, 0, length)
                        }
                    }

                    // use closes both streams, also when a read or write throws.
                    os?.flush()
                }
                // This is reached only if creating, copying and closing the streams raised no
                // exception.
                result.element = true
                newFilePath =
                    RealPathUtil.getRealPathFromURI(fragment.requireContext(), newFile?.uri)

                // The name falls back to the source file name. The date and size come from the new
                // document, and the fifth argument is 0 here but 1 for the header row built below.
                val copiedVideo = DataClassImageVideo(
                    newFile?.name ?: File(sourcePath).name,
                    newFilePath,
                    Constants.getDate(newFile?.lastModified().toString()),
                    newFile?.length().toString(),
                    0,
                    data.videoDuration,
                    null
                )

                // If the first row's header translates to the "today" string, the copy joins that
                // group at index 1. Otherwise a new header goes in at index 0 with the copy
                // beneath it.
                if (Helper.getTranslatedDate(
                        fragment.requireContext(),
                        fragment.lists[0].headerTitle.toString()
                    ).equals(
                        fragment.requireContext().resources.getString(R.string.today),
                        ignoreCase = true
                    )
                ) {
                    fragment.lists.add(1, copiedVideo)
                    copiedVideo.imageDate = newFile?.lastModified().toString()
                    Constants.videoDataList.add(1, copiedVideo)
                } else {
                    // The header takes copiedVideo.imageDate while it still holds the
                    // Constants.getDate value, because the raw lastModified string overwrites it
                    // only afterwards.
                    fragment.lists.add(
                        0,
                        DataClassImageVideo(null, null, null, null, 1, null, copiedVideo.imageDate)
                    )
                    fragment.lists.add(1, copiedVideo)
                    copiedVideo.imageDate = newFile?.lastModified().toString()
                    Constants.videoDataList.add(1, copiedVideo)
                }
                // Buckets are keyed by the parent folder name of the copied path, and the newest
                // copy goes first. A null path or a path with no parent throws here and is handled
                // by the catch block.
                if (Constants.bucketHashMap.containsKey(
                        File(copiedVideo.imagePath).parentFile!!.name
                    )
                ) {
                    Constants.bucketHashMap[File(copiedVideo.imagePath).parentFile!!.name]?.add(
                        0, copiedVideo
                    )
                } else {
                    val bucketList = ArrayList<DataClassImageVideo>()
                    bucketList.add(copiedVideo)
                    Constants.bucketHashMap[File(copiedVideo.imagePath).parentFile!!.name] =
                        bucketList
                }
            } catch (e: Exception) {
                e.message
                result.element = false
                // Removing the item leaves only the copied items selected for the step after the
                // loop.
                fragment.videoAdapter.selectedVideosList!!.remove(data)
                fragment.activity.runOnUiThread {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.something_went_wrong) + e.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // A failed item has left the selection, so for a move (isCopy false) only the copied
        // items are deleted. Otherwise the selection is cleared and the album refresh broadcast is
        // sent.
        if (!fragment.isCopy && fragment.videoAdapter.selectedVideosList!!.isNotEmpty()) {
            fragment.activity.runOnUiThread {
                // The progress dialog is hidden before deleteAllSelectedVideos runs on the UI
                // thread.
                fragment.activity.hideProgressDialog()
                fragment.deleteAllSelectedVideos()
            }
        } else {
            fragment.activity.runOnUiThread {
                fragment.videoAdapter.selectedVideosList!!.clear()
                fragment.videoAdapter.notifyDataSetChanged()
                fragment.removeActionBar()
                fragment.binding.imageCloseLayout.performClick()
                fragment.requireContext().sendBroadcast(Intent("BROADCAST_REFRESH_ALBUM"))
                fragment.activity.hideProgressWithDelay(500)
            }
        }
    }

}
