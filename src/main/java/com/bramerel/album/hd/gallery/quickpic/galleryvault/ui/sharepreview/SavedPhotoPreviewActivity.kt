/*
 * Shows one saved image whose path comes from the "imagePath" intent extra, with its file name as
 * the title, and offers ways to share it. The general share button runs a coroutine that turns the
 * path into a URI and sends it through a multi-item send intent. Each per-app button calls
 * shareImage with a fixed package, which sends a content URI aimed at that app only. Back always
 * returns RESULT_OK to the caller.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.sharepreview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivitySavedPhotoPreviewBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SavedPhotoPreviewActivity : BaseActivity() {
    /**
     * Share work launched in this scope runs on the main thread, so startActivity can be called
     * directly inside it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    lateinit var binding : ActivitySavedPhotoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavedPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // The path may be null when the extra is missing; the title then gets null text and every
        // share button below skips or sends no file.
        val path = intent.getStringExtra("imagePath")
        binding.txtImageName.text = path?.let { File(it).name }

        Glide.with(this).load(path).into(binding.imgPhoto)

        binding.imgBack.setOnClickListener {
           onBackPressed()
        }

        binding.imgShare.setOnClickListener {
            coroutineScope.launch {
                val file = path?.let { File(it) }

                val bmpUri = when {

                    // From API 24 a content URI is built through FileProvider, and the authority
                    // string has to match the provider declared for this app; older versions fall
                    // back to a plain file URI.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {

                        file?.let { selectedFile ->
                            FileProvider.getUriForFile(
                                    this@SavedPhotoPreviewActivity,
                                    "com.bramerel.album.hd.gallery.quickpic.galleryvault.provider",
                                    selectedFile)
                        }
                    }
                    else -> {
                        Uri.fromFile(file)
                    }
                }

                // A multiple-send intent carries a list holding at most one URI, and the list is
                // empty when no URI could be made.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    val files = ArrayList<Uri>()
                    bmpUri?.let { files.add(it) }
                    putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")
                    type = "image/*"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                }
                startActivity(shareIntent)
            }
        }

        binding.imgFacebook.setOnClickListener {
            // Each per-app button does nothing when there is no path, since shareImage needs a
            // non-null path.
            if (path != null) {
                shareImage("Facebook","com.facebook.katana",path)
            }
        }

        binding.imgTelegram.setOnClickListener {
            if (path != null) {
                shareImage("Telegram","org.telegram.messenger",path)
            }
        }

        binding.imgInstagram.setOnClickListener {
            if (path != null) {
                shareImage("Instagram","com.instagram.android",path)
            }
        }

        binding.imgWhatsapp.setOnClickListener {
            if (path != null) {
                shareImage("Whatsapp","com.whatsapp",path)
            }
        }

        binding.imgTwitter.setOnClickListener {
            if (path != null) {
                shareImage("Twitter","com.twitter.android",path)
            }
        }

    }

    /**
     * Builds a content URI for imgPath, attaches it with a store-page text built from this app's
     * package name, and limits the intent to appPackage; if that package has no matching activity,
     * the ActivityNotFoundException becomes a toast naming appName.
     */
    fun shareImage(appName: String,appPackage: String, imgPath:String) {
        val imageFile = File(imgPath)
        val outputFileUri = FileProvider.getUriForFile(
            this,
            "com.bramerel.album.hd.gallery.quickpic.galleryvault.provider",
            imageFile
        )
        val appIntent = Intent(Intent.ACTION_SEND)
        appIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=$packageName"
        )
        appIntent.type = "image/*"
        appIntent.setPackage(appPackage)
        appIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri)
        try {

            startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "$appName Not found!!!", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }
}
