/*
 * Runs the settings screen and connects each row to its action: a favorites count read from
 * preferences, the saved language label, a dark-mode toggle, and share, rate and privacy-policy
 * links. onCreate inflates the binding before init runs, because every label and listener goes
 * through it. The favorites and language rows open child screens for a result. onActivityResult
 * refreshes the count when favorites return OK, and when the language screen returns OK it passes
 * OK up to this screen's caller and closes. checkMode reads the night flag from the current
 * configuration and drives both the first switch icon and each toggle.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setting

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivitySettingsBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite.FavoriteActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.language.LanguageActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager

class SettingsActivity : BaseActivity() {
    /**
     * Set in onCreate before init; any access before that throws because it is lateinit.
     */
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        val jsonArray = PreferenceManager.getJsonValueFromPreference(this, "favorite")

        // Shows how many entries the stored favorites array holds; for example, three saved items
        // show 3.
        binding.textFavoriteLayout.text = jsonArray.size.toString()

        binding.txtLanguage.text = PreferenceManager.getStringData(this, "KEY_LANGUAGE")

        // The icon follows the mode the activity is running in; if checkMode returns an empty
        // string, neither branch runs and the layout's default icon stays.
        if (checkMode() == "Yes") {
            binding.imgDarkSwitch.setImageResource(R.drawable.ic_switch_on)
        } else if (checkMode() == "No") {
            binding.imgDarkSwitch.setImageResource(R.drawable.ic_switch_off)
        }
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.linFavorites.setOnClickListener {
            startActivityForResult(
                Intent(this@SettingsActivity, FavoriteActivity::class.java),
                10,
            )
        }

        binding.linDarkMode.setOnClickListener {
            // Flips to the opposite of the current mode. setDefaultNightMode applies app-wide and
            // makes AppCompat recreate running activities, after which init sets the icon again
            // from the new configuration.
            if (checkMode() == "Yes") {
                binding.imgDarkSwitch.setImageResource(R.drawable.ic_switch_off)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (checkMode() == "No") {
                binding.imgDarkSwitch.setImageResource(R.drawable.ic_switch_on)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        binding.linChooseLanguage.setOnClickListener {
            startActivityForResult(Intent(this@SettingsActivity, LanguageActivity::class.java), 69)
        }

        binding.linearShareLayout.setOnClickListener {
            Helper.goToShareApp(this@SettingsActivity)
        }

        binding.linRate.setOnClickListener {
            Helper.goToRateUs(this@SettingsActivity)
        }

        binding.linPolicy.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://album-maker.example/privacy-policy/")))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK leaves the count as it was until the screen is created again.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            val jsonArray = PreferenceManager.getJsonValueFromPreference(this, "favorite")

            binding.textFavoriteLayout.text = jsonArray.size.toString()
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun checkMode(): String {
        // Masks out only the night bits of uiMode; undefined counts as day, and any other value
        // falls through to the empty string.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> return "Yes"
            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> return "No"
        }
        return ""
    }
}
