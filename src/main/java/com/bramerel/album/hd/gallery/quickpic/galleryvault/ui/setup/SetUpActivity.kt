/*
 * Runs the first-launch flow: consent to the privacy policy, then storage or media permission,
 * then HomeActivity. onCreate checks the saved terms flag first. Once terms are accepted, it goes
 * straight to the home screen when a language is already set or the needed permission is held.
 * Tapping Get Started with the box ticked saves the terms flag and asks for permissions through
 * Dexter, and each granted path ends in openMainScreen, which launches home and finishes.
 * checkPermission picks the permission set by API level, and the shared isFromSplash flag is
 * raised on paths that go home without a saved language or permission.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setup

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivitySetUpBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class SetUpActivity : BaseActivity() {
    lateinit var binding: ActivitySetUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Until terms is saved as true, this block is skipped and only the consent UI is shown.
        if (PreferenceManager.getBooleanData(this,"terms")) {
            if (PreferenceManager.getBooleanData(this,"KEY_LANGUAGE_SET")) {
                openMainScreen()
            } else {
                // Reached with terms accepted but no language saved; holding the permission is
                // enough to move on, and isFromSplash is raised first.
                if (checkPermission()){
                    isFromSplash = true
                    openMainScreen()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ActivityCompat.checkSelfPermission(
                                applicationContext,
                                Manifest.permission.READ_MEDIA_IMAGES
                            ) == PackageManager.PERMISSION_GRANTED
                            &&
                            ActivityCompat.checkSelfPermission(
                                applicationContext,
                                Manifest.permission.READ_MEDIA_VIDEO
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            startActivity(Intent(this, HomeActivity::class.java))
                        }
                    } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.S_V2) {
                        if (ActivityCompat.checkSelfPermission(
                                applicationContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            startActivity(Intent(this, HomeActivity::class.java))
                        }
                    } else {
                        startActivity(Intent(this, HomeActivity::class.java))
                    }
                }
            }
        }
        // Runs on every path, including the ones that already started HomeActivity.
        initView()
    }

    private fun initView() {
        val spannableString =
            SpannableString(resources.getString(R.string.by_clicking_get_started_button_you_are_agree_to_the_privacy_policy))
        // The range 53 to 68 is fixed while the text comes from a string resource, so each
        // translation must be at least 68 characters long or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // The catch keeps a missing browser (ActivityNotFoundException) from crashing
                    // the screen; the error is only printed.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://album-maker.example/privacy-policy/")
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link color and underline first; the color set
                    // after it replaces only the color, so the underline stays.
                    super.updateDrawState(ds)
                    ds.textSize = resources.getDimension(com.intuit.sdp.R.dimen._11sdp)
                    ds.color = ContextCompat.getColor(this@SetUpActivity, R.color.black)
                }

            },
            53,
            68,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPrivacyPolicy.text = spannableString
        // Without LinkMovementMethod the span is drawn but taps never reach onClick; the
        // transparent highlight hides the press tint.
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyPolicy.highlightColor = Color.TRANSPARENT

        // Only changes how the button looks; the real gate is the isChecked test in the Get
        // Started listener.
        binding.checkPrivacy.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                binding.tvGetStarted.background =
                    resources.getDrawable(R.drawable.p_active_button_background)
            } else if (!isChecked) {
                binding.tvGetStarted.background =
                    resources.getDrawable(R.drawable.p_deactive_button_background)
            }
        }

        binding.tvGetStarted.setOnClickListener {
            if (binding.checkPrivacy.isChecked) {
                // Terms are saved before permission is asked, so a later launch takes the
                // forwarding checks in onCreate even if permission was denied.
                PreferenceManager.saveBooleanData(this,"terms", true)
                isCheckStoragePermissionGranted()
            } else {
                Toast.makeText(this, "Accept privacy policy first!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openMainScreen() {
        // Both branches open HomeActivity and differ only in raising isFromSplash. For example, a
        // saved language with permission denied still sets it true.
        if (PreferenceManager.getBooleanData(this, "KEY_LANGUAGE_SET") && checkPermission()) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            isFromSplash = true
            startActivity(Intent(this, HomeActivity::class.java))
        }
        // Finishing takes setup off the back stack, so pressing back from home does not return
        // here.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 69 goes on to home; any other result leaves this
        // screen open.
        if (requestCode == 69 && resultCode == RESULT_OK) {
            openMainScreen()
        }
    }

    override fun onBackPressed() {
        // Reports cancellation to whatever started this activity before closing.
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun checkPermission(): Boolean {
        // API 33 and up needs both media permissions, and 23 through 32 needs only
        // WRITE_EXTERNAL_STORAGE (API 30, for example, checks just that one). Below 23,
        // permissions are granted at install, so the result is true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.S_V2) {
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun isCheckStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this).withPermissions(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Home opens only when every requested permission is granted; a denial leaves
                    // the user here to tap Get Started again.
                    if (report.areAllPermissionsGranted()){
                        openMainScreen()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Goes straight on to the system prompt without showing a custom rationale.
                    token?.continuePermissionRequest()
                }

            }).check()
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.S_V2) {
            Dexter.withContext(this).withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()){
                        openMainScreen()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

            }).check()
        } else {
            // Below API 23 there is no runtime prompt, so the flow goes home at once.
            openMainScreen()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial under request code 1 still goes home. Otherwise, a missing write permission is
        // asked for again when the system allows a rationale, or sent to permissionDialog when it
        // does not, for example after the user chose not to be asked again.
        if (requestCode == 1 && grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                getStoragePermission()
            } else {
                permissionDialog()
            }
        } else {
            openMainScreen()
        }
    }

    companion object {
        /**
         * A process-wide flag shared by every instance; it starts true, and this class only ever
         * sets it to true.
         */
        var isFromSplash: Boolean = true
    }
}
