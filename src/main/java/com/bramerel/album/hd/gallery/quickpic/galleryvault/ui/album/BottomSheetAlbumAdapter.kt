/*
 * Shows one row per album from a map of file lists in a bottom sheet, and reports the folder of
 * the tapped album to a listener. Rows follow the map's order: onBindViewHolder copies the keys
 * into a list and indexes it by adapter position. One selectedPosition field decides which row
 * shows the check image, and a tap stores the position and redraws every row.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.BottomSheetItemListLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnBottomSheetItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import java.io.File

class BottomSheetAlbumAdapter(
    var context: Context,
    var albums: LinkedHashMap<String, java.util.ArrayList<DataClassImageVideo>>,
    var itemClick: OnBottomSheetItemClickListener?
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Position of the row last tapped, or -1 so that no row shows the selection mark before any
     * tap.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bottomSheetItemListLayoutBinding = BottomSheetItemListLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return DataHolder(bottomSheetItemListLayoutBinding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataHolder = holder as DataHolder
        // The keys are copied on every bind so a position can index them; a LinkedHashMap keeps
        // insertion order, so for keys Camera and Screenshots, position 1 binds Screenshots.
        val albumNames: List<String?> = java.util.ArrayList<String?>(albums.keys)

        albums[albumNames[position]]?.let { files ->
            if (files.isNotEmpty()) {
                if (selectedPosition == position) {
                    dataHolder.bottomSheetItemListLayoutBinding.imgSelected.visibility = View.VISIBLE
                } else {
                    dataHolder.bottomSheetItemListLayoutBinding.imgSelected.visibility = View.GONE
                }

                Glide.with(context)
                    .load(files[0].imagePath)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder))
                    .into(dataHolder.bottomSheetItemListLayoutBinding.imgIcon)

                dataHolder.bottomSheetItemListLayoutBinding.txtAlbumName.text = albumNames[position]
                dataHolder.bottomSheetItemListLayoutBinding.txtAlbumCount.text =
                    albums[albumNames[position]]!!.size.toString() + " Files"

                // Reports the album folder of the first file and marks this row as selected
                dataHolder.itemView.setOnClickListener {
                    if (itemClick != null) {
                        // The list is looked up again at tap time, but the key comes from the
                        // bind-time snapshot of albumNames.
                        albums[albumNames[position]]!!.let { allFiles ->
                            val imgPath = allFiles[0].imagePath.toString()
                            val file = File(imgPath)
                            // The folder is the parent directory of the first file's path; a path
                            // with no parent gives null, which toString turns into the text
                            // "null".
                            val parentPath = file.parent
                            this.itemClick!!.onBottomSheetItemClick(parentPath.toString())
                            selectedPosition = position
                            // Redraws every row so the old row hides its mark and the tapped row
                            // shows it.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    inner class DataHolder(val bottomSheetItemListLayoutBinding: BottomSheetItemListLayoutBinding) :
        ViewHolder(bottomSheetItemListLayoutBinding.root)
}
