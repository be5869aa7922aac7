package com.bramerel.album.hd.gallery.quickpic.galleryvault.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

object RealPathUtil {

    /**
     * The file path behind [uri]: file:// URIs, external-storage and media documents, MediaStore
     * rows (their _data column) and other content URIs (the app's FileProvider) through the opened
     * file. Null when none of these applies.
     */
    fun getRealPathFromURI(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        when (uri.authority) {
            "com.android.externalstorage.documents" -> {
                // Ids are "<volume>:<relative path>", e.g. "primary:Pictures/a.jpg" or "1A2B-3C4D:DCIM/b.mp4".
                val (volume, relative) = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
                val root = if (volume.equals("primary", true)) Environment.getExternalStorageDirectory().path
                else "/storage/$volume"
                return File(root, relative).path
            }
            "com.android.providers.media.documents" -> {
                // Ids are "<image|video|audio>:<_id>".
                val (type, id) = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
                val contentUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Files.getContentUri("external")
                }
                return queryData(context, contentUri, "_id=?", arrayOf(id))
            }
        }
        return queryData(context, uri, null, null)
            ?: context.contentResolver.openFileDescriptor(uri, "r")?.use {
                // The descriptor's /proc entry links to the file that was opened.
                File("/proc/self/fd/${it.fd}").canonicalPath
            }
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
            val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && it.moveToFirst()) it.getString(index) else null
        }
}
