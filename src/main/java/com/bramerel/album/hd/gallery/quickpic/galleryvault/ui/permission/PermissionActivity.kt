/*
 * Moves the user from a permission screen to HomeActivity once media access is held. On start,
 * init checks the permissions for the running API level: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
 * from Android 13, WRITE_EXTERNAL_STORAGE from 6.0 through 12L, and none below 6.0. If they are
 * held, it opens HomeActivity and finishes at once. Otherwise the screen stays, and the bottom
 * button asks for the same set through Dexter, whose listener opens HomeActivity only when every
 * requested permission is granted. Both methods repeat the same API-level split, so a change to
 * the required permissions must be made in both.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityPermissionBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity

class PermissionActivity : BaseActivity() {
    lateinit var binding : ActivityPermissionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init must run after setContentView because it reads binding.bottomBtn.
        init()
    }

    private fun init() {

        // API 33 and up need both media permissions, so holding only one of them keeps the user on
        // this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission granted
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

    } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.S_V2) {
        // For API 23 to 32 the single storage permission decides. S_V2 is API 32, so this range
        // ends just below the TIRAMISU branch.
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission granted
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    } else {
        // Below API 23 permissions are granted at install, so nothing is checked.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
        // This line is reached even when a branch above called finish, since finish does not
        // return from init. The button only matters when the screen stays.
        binding.bottomBtn.setOnClickListener {
            isCheckStoragePermissionGranted()

        }
    }


    /**
     * Returns nothing: it asks for the permissions for the running API level and goes to
     * HomeActivity when they are granted.
     */
    private fun isCheckStoragePermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                ).withListener(object : MultiplePermissionsListener {
                    // No rationale is shown; the request goes on to the system.
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>?,
                        token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }

                    // On any denial nothing happens, and the user stays here to tap the button
                    // again.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        if (report!!.areAllPermissionsGranted()) {
                            startActivity(Intent(this@PermissionActivity, HomeActivity::class.java))
                            finish()
                        }

                    }

                }).check()
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.S_V2) {
            //From 6.0(M) to 12.0
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : MultiplePermissionsListener {
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>?,
                        token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }

                    // The report holds only the storage permission, so all-granted means that one
                    // was granted.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                        if (report!!.areAllPermissionsGranted()) {
                            startActivity(Intent(this@PermissionActivity, HomeActivity::class.java))
                            finish()
                        }
                    }

                }).check()
        } else {
            //Below M Version
            startActivity(Intent(this, HomeActivity::class.java))
            // Below API 23 there is nothing to request, so the button leads straight on.
            finish()
        }
    }
}
