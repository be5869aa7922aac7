/*
 * Shows a list of filter preview bitmaps and marks one as selected by showing its frame view. The
 * selected index lives in the companion object, so every instance of this adapter shares it and it
 * starts at 0. A tap stores the new index, reports it through onFilterClick and then rebinds all
 * rows, so only the tapped row shows its frame.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.filter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import java.util.ArrayList

class FilterAdapter(
    var mContext: Context, var filters: ArrayList<Bitmap>,
    val onFilterClick: (filterPos: Int) -> Unit
) : RecyclerView.Adapter<FilterAdapter.MyViewHolder>() {
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgSelectedFrame: RoundedImageView = view.findViewById(R.id.imgSelectedFrame)
        var imgFilterIcon: RoundedImageView = view.findViewById(R.id.imgFilterIcon)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val mView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.filter_items_layout, viewGroup, false)
        val viewHolder = MyViewHolder(mView)
        // Each holder is marked not recyclable, so RecyclerView keeps it out of its pool and never
        // reuses it for another position.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.imgFilterIcon.setImageBitmap(filters[position])
        // The frame follows the shared index. With filterPos 2, only the row at position 2 shows
        // its frame and every other row sets it to GONE.
        if (filterPos == position) {
            myViewHolder.imgSelectedFrame.visibility = View.VISIBLE
        } else {
            myViewHolder.imgSelectedFrame.visibility = View.GONE
        }
        myViewHolder.itemView.setOnClickListener {
            // The position captured at bind time is stored first. The full notify that follows is
            // what hides the previously selected frame.
            filterPos = position
            onFilterClick(position)
            notifyDataSetChanged()
        }
    }


    override fun getItemCount(): Int {
        return filters.size
    }


    companion object {
        var filterPos = 0
    }

}
