/*
 * Lists languages, highlights the one saved under KEY_LANGUAGE, and on Done stores the choice,
 * sets KEY_LANGUAGE_SET, switches the app locale and finishes with RESULT_OK. Back finishes with
 * RESULT_CANCELED and changes nothing. The choice travels through LanguageSelectionAdapter's
 * companion languageSelectedType, which init seeds and a tap on a row changes. The preference
 * holds an enum constant name, which is mapped to a language code only when the locale is applied.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.language

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityLanguageBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.LanguageTypeEnum
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassLanguages
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import java.util.Locale

/**
 * Deprecation is suppressed for Resources.updateConfiguration, used in applySavedLanguage.
 */
@Suppress("DEPRECATION")
class LanguageActivity : BaseActivity() {
    lateinit var binding: ActivityLanguageBinding;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // Row order must match the position-to-enum mapping in the adapter's click handler. Each
        // name, uppercased, must be a LanguageTypeEnum constant, because init passes it to
        // valueOf.
        val languageList = arrayListOf(
            DataClassLanguages(0, "English", 0, "en"),
            DataClassLanguages(1, "Portuguese", 0, "pt"),
            DataClassLanguages(2, "French", 0, "fr"),
            DataClassLanguages(3, "Spanish", 0, "es"),
            DataClassLanguages(4, "Hindi", 0, "in"),
            DataClassLanguages(5, "Urdu", 0, "ur"),
            DataClassLanguages(6, "Russian", 0, "ru"),
            DataClassLanguages(7, "Italian", 0, "it"),
            DataClassLanguages(8, "Indonesian", 0, "id"),
            DataClassLanguages(9, "Afrikaans", 0, "af"),
            DataClassLanguages(10, "Arabic", 0, "ar")
        )

        val adapter = LanguageSelectionAdapter(
            this, languageList
        )
        binding.rcvLanguages.adapter = adapter
        // The preference holds an enum name such as "ENGLISH", matched case-insensitively against
        // the display name "English". With no match the adapter keeps highlighting the first row.
        // The language Done saves starts as the highlighted one.
        LanguageSelectionAdapter.languageSelectedType = LanguageTypeEnum.ENGLISH
        // Names are unique, so at most one row matches the stored value.
        for (language in languageList) {
            if (PreferenceManager.getStringData(this, "KEY_LANGUAGE")
                    .equals(language.name, true)
            ) {
                adapter.setDefaultData(language)
                // A match means the stored name equals this display name ignoring case, so
                // uppercasing gives back the stored constant, for example "Italian" becomes
                // ITALIAN.
                LanguageSelectionAdapter.languageSelectedType = LanguageTypeEnum.valueOf(language.name!!.uppercase())

            }
        }

        binding.imgBack.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }


        binding.imgDone.setOnClickListener { moveToNextScreen() }
    }

    /**
     * Done saves the companion languageSelectedType, the highlighted row's language: init sets it
     * with the highlight, and a tap on a row changes both.
     */
    private fun moveToNextScreen() {

        //Saving the Slected language
        PreferenceManager.saveStringData(
            this,
            "KEY_LANGUAGE",
            LanguageSelectionAdapter.languageSelectedType.name
        )
        // Records that a language has been chosen, separately from which one.
        PreferenceManager.saveBooleanData(this, "KEY_LANGUAGE_SET", true)

        // This must run after the save, because applySavedLanguage reads the language back from
        // the preference, not from the companion field.
        applySavedLanguage(this)


    }

    private fun applySavedLanguage(activity: Activity) {

        //Selecting the Selected Language code
        val savedLanguage: String =
            PreferenceManager.getStringData(this, "KEY_LANGUAGE").toString()

        // The saved name maps to a code, for example "HINDI" gives "hi", while any unrecognised
        // value falls back to "en".
        val languageCode = if (savedLanguage == LanguageTypeEnum.ENGLISH.name) {
            "en"
        } else if (savedLanguage == LanguageTypeEnum.PORTUGUESE.name) {
            "pt"
        } else if (savedLanguage == LanguageTypeEnum.FRENCH.name) {
            "fr"
        } else if (savedLanguage == LanguageTypeEnum.SPANISH.name) {
            "es"
        } else if (savedLanguage == LanguageTypeEnum.HINDI.name) {
            "hi"
        } else if (savedLanguage == LanguageTypeEnum.URDU.name) {
            "ur"
        } else if (savedLanguage == LanguageTypeEnum.RUSSIAN.name) {
            "ru"
        } else if (savedLanguage == LanguageTypeEnum.ITALIAN.name) {
            "it"
        } else if (savedLanguage == LanguageTypeEnum.INDONESIAN.name) {
            "id"
        } else if (savedLanguage == LanguageTypeEnum.AFRIKAANS.name) {
            "af"
        } else if (savedLanguage == LanguageTypeEnum.ARABIC.name) {
            "ar"
        } else {
            "en"
        }



        // Sets the JVM default locale and then updates this activity's resources with a fresh
        // Configuration whose only set field is the locale.
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        // RESULT_OK tells the caller that a language was saved and applied.
        setResult(RESULT_OK)
        finish()


    }
}
