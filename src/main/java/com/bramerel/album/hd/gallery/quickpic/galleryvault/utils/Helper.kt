package com.bramerel.album.hd.gallery.quickpic.galleryvault.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ApplicationController
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt

object Helper {

    /** The folder under Pictures that the editor saves into. */
    private const val SAVED_FOLDER = "GalleryVault"

    private val videoExtensions =
        setOf("mp4", "3gp", "3g2", "mkv", "webm", "avi", "mov", "m4v", "ts", "mpg", "mpeg", "wmv", "flv")

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun playStoreUrl(activity: Activity) =
        "https://play.google.com/store/apps/details?id=${activity.packageName}"

    fun goToShareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, playStoreUrl(activity))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
    }

    /** Opens the store app on this app's page, or the store's web page when no store app is there. */
    fun goToRateUs(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl(activity))))
        }
    }

    /** The media type of the file, judged by the extension: 1 for a video, 0 for anything else (an image). */
    fun getMediaType(file: File): Int = if (file.extension.lowercase() in videoExtensions) 1 else 0

    /** The MediaStore _id of the file at [path], or 0 when the media store has no row for it. */
    fun getMediaID(path: String, context: Context): Long =
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.Files.FileColumns._ID),
            MediaStore.Files.FileColumns.DATA + "=?",
            arrayOf(path),
            null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: 0L

    /**
     * [date] is a header title. One equal to today's Constants.getDate text reads as "today"; any
     * other (another day, a letter, a size group) is returned as it is.
     */
    fun getTranslatedDate(context: Context, date: String): String =
        if (date == Constants.getDate(System.currentTimeMillis().toString())) context.getString(R.string.today)
        else date

    fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?) {
        MediaScannerConnection.scanFile(context, paths, mimeTypes, null)
    }

    /** True for a path on a storage volume other than the primary one, e.g. /storage/1A2B-3C4D/... */
    fun isOnRemovableStorage(path: String): Boolean =
        path.startsWith("/storage/") && !path.startsWith(Environment.getExternalStorageDirectory().path)

    /**
     * The document URI of the folder at [path] on the volume that [treeIntent] opens (its initial
     * URI names the volume's root). Its last segment, e.g. "primary%3APictures%2FTrips", is the
     * last segment of the tree URI that the picker returns for that folder.
     */
    fun getSAFDirectoryPath(path: String, treeIntent: Intent, onRemovable: Boolean): String {
        val volumeRoot = if (onRemovable) path.split("/").take(3).joinToString("/")
        else Environment.getExternalStorageDirectory().path
        val relative = path.removePrefix(volumeRoot).trim('/')
        val rootUri = treeIntent.getParcelableExtra<Uri>(DocumentsContract.EXTRA_INITIAL_URI)!!
        return DocumentsContract.buildDocumentUri(
            rootUri.authority, DocumentsContract.getRootId(rootUri) + ":" + relative
        ).toString()
    }

    /** [path] itself when nothing is there, else the first free name_1.ext, name_2.ext ... beside it. */
    fun getCopyFileName(path: String): String {
        val file = File(path)
        val extension = if (file.extension.isEmpty()) "" else "." + file.extension
        var candidate = file
        var number = 1
        while (candidate.exists()) {
            candidate = File(file.parentFile, file.nameWithoutExtension + "_" + number++ + extension)
        }
        return candidate.path
    }

    /**
     * Copies [sourcePath] to [newPath] in [destinationDir], or, given a granted [treeUri], into that
     * document tree under newPath's name. The copy is handed to the media scanner when [scan].
     */
    fun copyFilesRecursively(
        context: Context, treeUri: Uri?, sourcePath: String, destinationDir: String, scan: Boolean, newPath: String
    ): Boolean {
        val copied = try {
            if (treeUri == null) {
                File(destinationDir).mkdirs()
                File(sourcePath).copyRecursively(File(newPath))
            } else {
                copyToTree(context, File(sourcePath), treeUri, File(newPath).name) != null
            }
        } catch (e: IOException) {
            false
        }
        if (copied && scan) scanFile(context, arrayOf(newPath), null)
        return copied
    }

    /**
     * Copies each of [paths] under its own name into the granted document tree [treeUri], which is
     * the folder [destinationPath], and scans the copies. True when every copy succeeded. The
     * callers delete the sources of a move themselves.
     */
    fun copyFileToTree(
        context: Context, paths: List<String>, destinationPath: String, treeUri: Uri,
        @Suppress("UNUSED_PARAMETER") isCopy: Boolean
    ): Boolean {
        var allCopied = true
        for (path in paths) {
            val name = try {
                copyToTree(context, File(path), treeUri, File(path).name)
            } catch (e: IOException) {
                null
            }
            if (name == null) allCopied = false
            else scanFile(context, arrayOf(File(destinationPath, name).path), null)
        }
        return allCopied
    }

    /** Writes [source] into a new document of the tree; returns the name it got, or null. */
    private fun copyToTree(context: Context, source: File, treeUri: Uri, name: String): String? {
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(source.extension.lowercase())
            ?: "application/octet-stream"
        val target = DocumentFile.fromTreeUri(context, treeUri)?.createFile(mimeType, name) ?: return null
        val output = context.contentResolver.openOutputStream(target.uri) ?: return null
        output.use { out -> source.inputStream().use { it.copyTo(out) } }
        return target.name ?: name
    }

    private fun albumDirectory(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)

    fun checkDirectoryExist(name: String): Boolean = albumDirectory(name).exists()

    fun createDirectory(name: String): Boolean = albumDirectory(name).mkdirs()

    /** Posted, so that it also works for a view whose dialog is about to be shown. */
    fun showKeyboard(context: Context, view: View?) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view?.post { manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getBitmapFromPath(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** Scales [bitmap] to the largest size that fits inside width x height, keeping its aspect ratio. */
    fun bitmapResize(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).roundToInt().coerceAtLeast(1),
            (bitmap.height * scale).roundToInt().coerceAtLeast(1),
            true
        )
    }

    fun getBitmapWithMultipleFilter(bitmap: Bitmap, filter: GPUImageFilter): Bitmap {
        val gpuImage = GPUImage(ApplicationController.mContext)
        gpuImage.setImage(bitmap)
        gpuImage.setFilter(filter)
        return gpuImage.bitmapWithFilterApplied
    }

    /** [overlay] drawn over a copy of [base], stretched to base's size. */
    fun createFromMultipleImages(base: Bitmap, overlay: Bitmap): Bitmap {
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(overlay, null, Rect(0, 0, result.width, result.height), null)
        return result
    }

    /** Saves [bitmap] as a JPEG in Pictures/GalleryVault, scans it and returns its path. */
    fun saveBitmapToStorage(context: Context, bitmap: Bitmap): String {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SAVED_FOLDER)
        folder.mkdirs()
        val file = File(folder, "IMG_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        scanFile(context, arrayOf(file.path), arrayOf("image/jpeg"))
        return file.path
    }
}
