/*
 * Shows each language as a row and highlights exactly one, languageSelectedItem, with the active
 * background and white text, while the other rows get the inactive background and black text. A
 * tap stores the row's language in the companion languageSelectedType, which LanguageActivity
 * saves on Done, and makes that row the highlighted one. Because languageSelectedType lives in the
 * companion, every adapter instance shares it and it outlives the screen.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.language

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.LayoutRecyclerviewLanguageItemBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.LanguageTypeEnum
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassLanguages

class LanguageSelectionAdapter(
    private val context: Context, private val languageList: ArrayList<DataClassLanguages>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Defaults to the first row, so an empty list throws on construction. setDefaultData can
     * replace it.
     */
    private var languageSelectedItem: DataClassLanguages = languageList[0]

    companion object {
        var languageSelectedType = LanguageTypeEnum.ENGLISH
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            LayoutRecyclerviewLanguageItemBinding.inflate(layoutInflater, parent, false)
        return LanguageSelectionViewHolder(binding)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageSelectionViewHolder
        val languageListItem = languageList[position]
        viewHolder.binding.txtLanguageName.text = languageListItem.name
        // The comparison uses equals, and the row matching the selected item gets the active
        // style.
        if (languageSelectedItem != languageListItem) {
            viewHolder.binding.imgItemBackground.setImageDrawable(
                context.resources.getDrawable(
                    R.drawable.p_item_deactive_background
                )
            )
            viewHolder.binding.txtLanguageName.setTextColor(
                context.resources.getColor(
                    R.color.black
                )
            )
        } else {
            viewHolder.binding.imgItemBackground.setImageDrawable(
                context.resources.getDrawable(
                    R.drawable.p_item_active_background
                )
            )
            viewHolder.binding.txtLanguageName.setTextColor(
                context.resources.getColor(
                    R.color.white
                )
            )
        }

        // The position is captured at bind time, which stays correct because the list never
        // changes. For example, position 3 gives SPANISH, matching the order in LanguageActivity,
        // and any position past 10 falls back to ENGLISH.
        viewHolder.binding.root.setOnClickListener {
            languageSelectedType = when (position) {
                0 -> LanguageTypeEnum.ENGLISH
                1 -> LanguageTypeEnum.PORTUGUESE
                2 -> LanguageTypeEnum.FRENCH
                3 -> LanguageTypeEnum.SPANISH
                4 -> LanguageTypeEnum.HINDI
                5 -> LanguageTypeEnum.URDU
                6 -> LanguageTypeEnum.RUSSIAN
                7 -> LanguageTypeEnum.ITALIAN
                8 -> LanguageTypeEnum.INDONESIAN
                9 -> LanguageTypeEnum.AFRIKAANS
                10 -> LanguageTypeEnum.ARABIC
                else -> LanguageTypeEnum.ENGLISH
            }
            languageSelectedItem = languageListItem
            // All rows are redrawn so the previously highlighted row returns to the inactive
            // style.
            notifyDataSetChanged()

        }


    }

    /**
     * Only changes the highlight, takes effect at the next bind since it does not notify, and
     * leaves languageSelectedType for the caller to set.
     */
    fun setDefaultData(language: DataClassLanguages) {
        this.languageSelectedItem = language

    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    class LanguageSelectionViewHolder(var binding: LayoutRecyclerviewLanguageItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

}
