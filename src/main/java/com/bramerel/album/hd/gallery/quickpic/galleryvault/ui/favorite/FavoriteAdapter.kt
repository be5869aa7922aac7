/*
 * A RecyclerView adapter that shows a grid of image paths loaded with Glide and supports
 * multi-select. A long press sets the shared companion flag isSelected and toggles the pressed
 * path in selectedImagesList. While that flag is set, taps toggle paths too; otherwise taps go to
 * onItemClick. After each toggle every row is redrawn, and binding shows the check overlay on all
 * rows whenever the selection is non-empty.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnItemClickListener

class FavoriteAdapter (
    var context: Context,
    var imageModelArrayList: ArrayList<String>,
    var onItemClick: OnItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These flags live in the companion, so all FavoriteAdapter instances, and any code reading
     * them, share one value; within this file isSelectAll is only written, never read.
     */
    companion object {
        var isSelected = false
        var isSelectAll = false
    }

    /**
     * Selections are the same path strings as in imageModelArrayList, so contains and remove match
     * by string equality.
     */
    var selectedImagesList: ArrayList<String>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.item_photo_layout, parent, false)
        return DataHolder(itemView)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as DataHolder

        // One selected item is enough to show the overlay on every row, with the select or
        // unselect icon chosen by membership; an empty list hides it everywhere.
        if (selectedImagesList != null) {
            if (selectedImagesList!!.size > 0) {
                holder.imgSelect.visibility = View.VISIBLE
                if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                    holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                } else {
                    holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                }
            } else {
                holder.imgSelect.visibility = View.GONE
            }
        } else {
            holder.imgSelect.visibility = View.GONE
        }



        // Thumbnails are requested at 200x200 with no transformation, and both source and resized
        // data are cached on disk; appicon is shown if loading fails.
        Glide.with(context)
            .load(imageModelArrayList[position])
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.appicon)
            .placeholder(R.drawable.place_holder)
            .dontTransform()
            .override(200, 200)
            .into(holder.imgPhoto)

        // In selection mode a tap toggles the path. For example, with [a, b] selected, tapping b
        // leaves [a], and tapping it again gives [a, b]. The listener is then told through
        // onLongItemClick rather than onItemClick.
        holder.itemView.setOnClickListener {
            if (isSelected) {
                if (selectedImagesList!!.size > 0) {
                    if (selectedImagesList!!.contains(imageModelArrayList[position]))
                    {
                        // here the condition is to remove item if already exists in list
                        selectedImagesList?.remove(imageModelArrayList[position])
                        holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                    } else {
                        // add item to the list
                        selectedImagesList?.add(imageModelArrayList[position])
                        holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                    }
                } else {
                    selectedImagesList?.add(imageModelArrayList[position])
                    holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                }
                // If that toggle emptied the selection, selection mode ends and this row's overlay
                // is hidden, so the next tap opens the item normally.
                if (selectedImagesList != null) {
                    if (selectedImagesList!!.size <= 0) {
                        isSelected = false
                        holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                        holder.imgSelect.visibility = View.GONE
                    }
                }
                // A full refresh is needed because a change between empty and non-empty shows or
                // hides the overlay on every row, not just this one.
                notifyDataSetChanged()
                onItemClick?.onLongItemClick(holder.adapterPosition)
            } else {
                onItemClick?.onItemClick(holder.adapterPosition)
            }
        }

        // A long press always turns selection mode on and toggles exactly as a tap does; returning
        // true consumes the press.
        holder.itemView.setOnLongClickListener {
            isSelected = true
            holder.imgSelect.visibility = View.VISIBLE
            if (selectedImagesList!!.size > 0) {
                if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                    selectedImagesList?.remove(imageModelArrayList[position])
                    holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                } else {
                    // add item to the list
                    selectedImagesList?.add(imageModelArrayList[position])
                    holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                }
            } else {
                selectedImagesList?.add(imageModelArrayList[position])
                holder.imgSelect.setImageResource(R.drawable.ic_image_select)
            }
            if (selectedImagesList != null) {
                if (selectedImagesList!!.size <= 0) {
                    isSelected = false
                    holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                    holder.imgSelect.visibility = View.GONE
                }
            }
            onItemClick?.onLongItemClick(holder.adapterPosition)
            notifyDataSetChanged()
            true
        }

    }

    fun selectedImagesSize() :Int{
        return selectedImagesList!!.size
    }

    override fun getItemCount(): Int {
        return imageModelArrayList.size
    }

    /**
     * The selection is emptied and replaced with a fresh list, and the refresh hides every
     * overlay.
     */
    fun removeSelectAll() {
        isSelectAll = false
        selectedImagesList!!.clear()
        selectedImagesList = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Starts from a fresh list holding every path, so after the refresh each row shows the select
     * icon.
     */
    fun selectAllImages() {
        selectedImagesList!!.clear()
        selectedImagesList = ArrayList()
        selectedImagesList!!.addAll(imageModelArrayList)
        isSelectAll = true
        notifyDataSetChanged()
    }

    /**
     * Holds the thumbnail view and the selection overlay, both looked up once per inflated row.
     */
    inner class DataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgPhoto: ImageView = itemView.findViewById(R.id.imgPhoto)
        var imgSelect: ImageView = itemView.findViewById(R.id.imgSelect)
    }
}
