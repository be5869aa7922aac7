/*
 * Gives the app's screens shared helpers for toasts, the keyboard, a single reused progress
 * dialog, storage permission requests, the settings page and the app language. On creation it
 * starts a background download of ad settings, guarded by a companion flag that lives for the
 * whole process, so only the first activity created does the fetch. The activity field is set in
 * attachBaseContext, which runs before onCreate, so subclasses can use it from then on.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdPreferenceHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.LanguageTypeEnum
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import kotlin.random.Random

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set to this activity in attachBaseContext; reading it before that throws because it is
     * lateinit.
     */
    lateinit var activity: BaseActivity
    private var dialog: ProgressDialog? = null
    private val TAG = "BaseActivity"

    companion object {
        /**
         * Shared by all activities for the life of the process; it is set before the download
         * starts, so a failed fetch is not tried again until the process restarts.
         */
        var isGetAdSetting = false
    }


    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        activity = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchData()
    }


    fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }


    /**
     * Relaunches with its own intent and then finishes; passing 0, 0 turns off the transition
     * animation.
     */
    open fun recreateActivity() {
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0);
    }

    fun hideKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    fun showDeleteDialog() {
        showProgressDialog(getString(R.string.deleting_file))
    }
    fun showCopyDialog() {
        showProgressDialog(getString(R.string.copying_file))
    }
    fun showMoveDialog() {
        showProgressDialog(getString(R.string.move_files))
    }
    fun showSaveDialog() {
        showProgressDialog(getString(R.string.saving_image))
    }

    fun hideProgressWithDelay(delay: Long) {
        // The dismiss runs on the main looper after delay milliseconds; if no dialog was ever
        // shown it does nothing.
        Handler(mainLooper).postDelayed(Runnable { hideProgressDialog() }, delay)
    }

    fun showProgressDialog(msg: String?) {
        // The dialog is built only on the first call, so later calls reuse it and their msg is
        // ignored; a null or empty msg gives the please-wait text, and the last argument makes the
        // progress indeterminate.
        if (dialog == null) dialog = ProgressDialog.show(
            this, null, if (msg.isNullOrEmpty()) getString(R.string.please_wait) else msg, true
        )
        if (!dialog!!.isShowing) dialog!!.show()
    }

    fun hideProgressDialog() {
        dialog?.dismiss()
    }

    /**
     * Collects the missing media permissions for the running SDK level and asks for all of them at
     * once with request code 1. From API 33 it uses the image and video read permissions, and from
     * 23 to 32 the write storage permission. Below 23 nothing is requested, since permissions are
     * granted at install.
     */
    fun getStoragePermission() {
        var rationalStringMessages: MutableList<String?> = ArrayList<String?>()


        val permissionsList: MutableList<String?> = ArrayList<String?>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!addPermission(
                    permissionsList, Manifest.permission.READ_MEDIA_IMAGES
                )
            ) rationalStringMessages.add("Write Storage")
            if (!addPermission(
                    permissionsList, Manifest.permission.READ_MEDIA_VIDEO
                )
            ) rationalStringMessages.add("Write Storage")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) if (!addPermission(
                    permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) rationalStringMessages.add("Write Storage")
        }

        // Both branches make the same request; the rationale list only picks the branch, and the
        // loop runs at most once because requestCode is 1.
        if (permissionsList.size > 0) {
            if (rationalStringMessages.size > 0) {
                var requestCode = 1
                var i = 0
                while (i < requestCode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            permissionsList.toTypedArray(), requestCode
                        )
                        break
                    }
                    ++i
                }
            } else {
                var requestCode = 1
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(
                    permissionsList.toTypedArray(), requestCode
                )
            }
        }
    }

    /**
     * Adds the permission only when it is not granted and returns whether a rationale should be
     * shown for it; a granted permission, or any SDK below 23, returns true without adding
     * anything.
     */
    private fun addPermission(permissionsList: MutableList<String?>, permission: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission)
                return shouldShowRequestPermissionRationale(permission)
            }
        }
        return true
    }

    /**
     * OK opens this app's details page in system settings so the user can grant permissions there;
     * the dialog can only be closed with OK.
     */
    fun permissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.permission_alert))
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { dialog, which ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
            startActivityForResult(intent, 0)
        }
        builder.create().show()
    }

    /**
     * Maps the stored language name to an ISO 639-1 code, so SPANISH gives "es", and anything
     * unmatched, a missing value included, gives "en". The code becomes the default locale and is
     * applied to the given activity's resources; views already on screen keep their text until
     * they are inflated again.
     */
    fun changeLanguage(activity: Activity) {
        val actionLanguage = PreferenceManager.getStringData(activity, "KEY_LANGUAGE").toString()
        var code = "en"
        if (actionLanguage == LanguageTypeEnum.ENGLISH.name) code = "en"
        else if (actionLanguage == LanguageTypeEnum.PORTUGUESE.name) code = "pt"
        else if (actionLanguage == LanguageTypeEnum.FRENCH.name) code = "fr"
        else if (actionLanguage == LanguageTypeEnum.SPANISH.name) code = "es"
        else if (actionLanguage == LanguageTypeEnum.HINDI.name) code = "hi"
        else if (actionLanguage == LanguageTypeEnum.URDU.name) code = "ur"
        else if (actionLanguage == LanguageTypeEnum.RUSSIAN.name) code = "ru"
        else if (actionLanguage == LanguageTypeEnum.ITALIAN.name) code = "it"
        else if (actionLanguage == LanguageTypeEnum.INDONESIAN.name) code = "id"
        else if (actionLanguage == LanguageTypeEnum.AFRIKAANS.name) code = "af"
        else if (actionLanguage == LanguageTypeEnum.ARABIC.name) code = "ar"

        val myLocale = Locale(code)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.setLocale(myLocale)
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    }


    // Downloads the ad settings once per process from one of three config files picked at random
    private fun fetchData() {
        if (!isGetAdSetting) {
            isGetAdSetting = true
            CoroutineScope(Dispatchers.IO + Job() + CoroutineExceptionHandler { _, _ -> }).launch {
                val client = OkHttpClient()
                // nextInt(3) yields 0, 1 or 2, each choosing one of the three config files.
                val randomNumber = Random.nextInt(3)

                val adsUrl = when (randomNumber) {
                    0 -> "https://config.example/com.bramerel.album.hd.gallery.quickpic.galleryvault/7.0/config_1.json"
                    1 -> "https://config.example/com.bramerel.album.hd.gallery.quickpic.galleryvault/7.0/config_2.json"
                    else -> "https://config.example/com.bramerel.album.hd.gallery.quickpic.galleryvault/7.0/config_3.json"
                }

                val request: Request = Request.Builder()
                    .url(adsUrl).build()

                // execute blocks, which is why this runs on the IO dispatcher; a network failure, or
                // an answer that is not a success, throws inside the coroutine and the scope's
                // handler drops it, so nothing is stored.
                val response = client.newCall(request).execute()
                // The body is read in full as UTF-8 text and saved under ad_settings before any UI
                // work; a success that has no body also falls through to the throw below.
                response.body?.takeIf { response.isSuccessful }?.let {
                    val jsonData = String(it.bytes(), Charsets.UTF_8)
                    AdPreferenceHelper.set("ad_settings", jsonData)
                    // On the UI thread it reads the ads application id from the manifest meta-data
                    // of a fetched ApplicationInfo and logs it. It then writes a different value
                    // into that same bundle, logs it again and logs the saved settings.
                    runOnUiThread {
                        try {
                            val appInfo: ApplicationInfo = packageManager
                                .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                            val bundle = appInfo.metaData
                            val name = bundle.getString("com.google.android.gms.ads.APPLICATION_ID")
                            Log.d(TAG, "Name Found: $name")
                            appInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-0000000000000000~0000000000")
                            val reName = bundle.getString("com.google.android.gms.ads.APPLICATION_ID")
                            Log.d(TAG, "ReNamed Found: $reName")

                        } catch (e: PackageManager.NameNotFoundException) {
                            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.message)
                        } catch (e: NullPointerException) {
                            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.message)
                        }
                        val adSettings = AdPreferenceHelper.get("ad_settings", "")
                        Log.e(TAG, "loadAd: $adSettings")
                    }

                } ?: throw AssertionError("AUTH ERROR: " + response.code + ":<empty body>")
            }
        }
    }
}
