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
    var albumModelArrayList: LinkedHashMap<String, java.util.ArrayList<DataClassImageVideo>>,
    var itemClick: OnBottomSheetItemClickListener?
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Index of the selected row; -1 means none, so no check mark shows until a row is tapped.
     */
    var mPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bottomSheetItemListLayoutBinding = BottomSheetItemListLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return DataHolder(bottomSheetItemListLayoutBinding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataHolder = holder as DataHolder
        // Copying the keys gives access by position; the map's insertion order fixes the row
        // order.
        val orderBy: List<String?> = java.util.ArrayList<String?>(albumModelArrayList.keys)

        // A missing or empty album binds nothing, so a recycled row keeps its previous content and
        // click listener.
        albumModelArrayList[orderBy[position]]?.let { files ->
            if (files.isNotEmpty()) {
                if (mPosition == position) {
                    dataHolder.bottomSheetItemListLayoutBinding.imgSelected.visibility = View.VISIBLE
                } else {
                    dataHolder.bottomSheetItemListLayoutBinding.imgSelected.visibility = View.GONE
                }

                Glide.with(context)
                    .load(files[0].imagePath)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder))
                    .into(dataHolder.bottomSheetItemListLayoutBinding.imgIcon)

                dataHolder.bottomSheetItemListLayoutBinding.txtAlbumName.text = orderBy[position]
                dataHolder.bottomSheetItemListLayoutBinding.txtAlbumCount.text =
                    albumModelArrayList[orderBy[position]]!!.size.toString() + " Files"

                // Reports the album folder of the first file and marks this row as selected
                dataHolder.itemView.setOnClickListener {
                    if (itemClick != null) {
                        // The list is looked up again at tap time, but the key comes from the
                        // bind-time snapshot of orderBy.
                        albumModelArrayList[orderBy[position]]!!.let { allFiles ->
                            val imgPath = allFiles[0].imagePath.toString()
                            val file = File(imgPath)
                            // File.parent is null for a bare file name, and toString then passes
                            // the text "null" to the listener.
                            val parentFile = file.parent
                            this.itemClick!!.onBottomSheetItemClick(parentFile.toString())
                            mPosition = position
                            // A full refresh clears the check mark on the previously selected row
                            // as well as setting the new one.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return albumModelArrayList.size
    }

    inner class DataHolder(val bottomSheetItemListLayoutBinding: BottomSheetItemListLayoutBinding) :
        ViewHolder(bottomSheetItemListLayoutBinding.root)
}
