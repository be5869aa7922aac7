/*
 * Shows a date-grouped media grid in which header rows (viewType 1) and photo rows (any other
 * viewType) share one list, imageModelArrayList. Photo rows load a 200x200 thumbnail with Glide
 * and show a select marker whenever selectedImagesList is non-empty. A long press sets the
 * companion flag isSelected and toggles that item. While the flag is set, a tap toggles instead of
 * opening, and removing the last selected item clears the flag. selectAllImages and
 * removeSelectAll replace the selection and redraw every row.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper

class PhotoAdapter(
    var context: Context,
    var imageModelArrayList: ArrayList<DataClassImageVideo>,
    var onItemClick: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * contains and remove compare by DataClassImageVideo equality, so two equal models count as
     * one selected item.
     */
    var selectedImagesList: ArrayList<DataClassImageVideo>? = ArrayList()

    /**
     * Companion fields belong to the class, so all PhotoAdapter instances share one value, and a
     * new adapter starts with whatever an earlier one left.
     */
    companion object {
        var isSelected = false
        var isSelectAll = false
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // getItemViewType returns only 1 or 0, so one of these branches always sets viewHolder
        // before the forced unwrap.
        if (viewType == 1) {
            val view = layoutInflater.inflate(R.layout.item_header_date_layout, parent, false)
            viewHolder = HeaderHolder(view)
        } else if (viewType == 0) {
            val view = layoutInflater.inflate(R.layout.item_photo_layout, parent, false)
            viewHolder = DataHolder(view)
        }

        return viewHolder!!    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {


        if (getItemViewType(position) == 1) {

            // Only the row at position 0 passes its title through Helper.getTranslatedDate, and
            // its headerTitle must be non-null. Other headers show headerTitle as stored.
            if (position == 0) {
                (holder as HeaderHolder).txtDateHeader.text =  Helper.getTranslatedDate(context,imageModelArrayList[position].headerTitle!!)
            } else {
                (holder as HeaderHolder).txtDateHeader.text = imageModelArrayList[position].headerTitle
            }

        } else if (getItemViewType(position) == 0) {

            // The marker shows on every photo row while at least one item is selected, with the
            // selected or unselected icon. With an empty selection it is hidden.
            if (selectedImagesList != null) {
                if (selectedImagesList!!.size > 0) {
                    (holder as DataHolder).imgSelect.visibility = View.VISIBLE
                    if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                        holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                    } else {
                        holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                    }
                } else {
                    (holder as DataHolder).imgSelect.visibility = View.GONE
                }
            } else {
                (holder as DataHolder).imgSelect.visibility = View.GONE
            }

            // DiskCacheStrategy.ALL caches both the source and the resized result. dontTransform
            // skips Glide's scaling transformations, appicon replaces images that fail to load,
            // and place_holder shows while loading.
            Glide.with(context)
                .load(imageModelArrayList[position].imagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.appicon)
                .placeholder(R.drawable.place_holder)
                .dontTransform()
                .override(200, 200)
                .into(holder.imgPhoto)


            // In selection mode a tap toggles the item and reports onLongItemClick so the host can
            // refresh. Otherwise onItemClick gets the holder's adapter position.
            holder.itemView.setOnClickListener {
                if (isSelected) {

                    if (selectedImagesList!!.size > 0) {
                        if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                            selectedImagesList!!.remove(imageModelArrayList[position])
                            holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                        } else {
                            selectedImagesList!!.add(imageModelArrayList[position])
                            holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                        }
                    } else {
                        selectedImagesList!!.add(imageModelArrayList[position])
                        holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                    }

                    // Deselecting the last item leaves selection mode. For example, with one item
                    // selected, tapping it empties the list, sets isSelected to false and hides
                    // the marker.
                    if (selectedImagesList != null) {
                        if (selectedImagesList!!.size <= 0) {
                            isSelected = false
                            holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                            holder.imgSelect.visibility = View.GONE
                        }
                    }

                    // A full rebind is needed because every row's marker visibility depends on
                    // whether the selection is empty.
                    notifyDataSetChanged()
                    if (onItemClick != null) {
                        onItemClick!!.onLongItemClick(holder.adapterPosition)
                    }

                } else {
                    if (onItemClick != null) {
                        onItemClick!!.onItemClick(holder.adapterPosition)
                    }
                }
            }

            // A long press turns on selection mode and toggles this item the same way a tap does
            // in that mode. Returning true consumes the event, so no tap follows.
            holder.itemView.setOnLongClickListener {
                isSelected = true
                holder.imgSelect.visibility = View.VISIBLE
                if (selectedImagesList!!.size > 0) {
                    if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                        selectedImagesList!!.remove(imageModelArrayList[position])
                        holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                    } else {
                        selectedImagesList!!.add(imageModelArrayList[position])
                        holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                    }
                } else {
                    selectedImagesList!!.add(imageModelArrayList[position])
                    holder.imgSelect.setImageResource(R.drawable.ic_image_select)
                }
                if (selectedImagesList != null) {
                    if (selectedImagesList!!.size <= 0) {
                        isSelected = false
                        holder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                        holder.imgSelect.visibility = View.GONE
                    }
                }
                if (onItemClick != null) {
                    onItemClick!!.onLongItemClick(holder.adapterPosition)
                }
                notifyDataSetChanged()

                return@setOnLongClickListener true
            }


        }

    }

    /**
     * Header rows get no click handlers, so taps only add photo rows and the count covers photos
     * alone.
     */
    fun selectedImagesSize(): Int {
        return selectedImagesList!!.size
    }

    /**
     * Resets isSelectAll and empties the selection. After the redraw, every marker is hidden
     * because the list is empty.
     */
    fun removeSelectAll() {
        isSelectAll = false
        selectedImagesList!!.clear()
        selectedImagesList = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Selects the photo rows only, so selectedImagesSize counts no headers: 2 headers and 10 photos
     * give 10.
     */
    fun selectAllImages() {
        selectedImagesList!!.clear()
        selectedImagesList = ArrayList()
        // A photo row is any viewType other than 1, which matches getItemViewType.
        selectedImagesList!!.addAll(imageModelArrayList.filter { it.viewType != 1 })
        isSelectAll = true
        notifyDataSetChanged()
    }


    /**
     * Every viewType other than 1 maps to 0, so only the two holder kinds are ever created.
     */
    override fun getItemViewType(position: Int): Int {
        return if (imageModelArrayList[position].viewType == 1) {
            1
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return imageModelArrayList.size
    }

    /**
     * imgPhoto receives the Glide thumbnail, and imgSelect is the selection marker that
     * onBindViewHolder shows, hides and swaps.
     */
    inner class DataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgPhoto: ImageView

        var imgSelect: ImageView

        init {
            imgPhoto = itemView.findViewById(R.id.imgPhoto)
            imgSelect = itemView.findViewById(R.id.imgSelect)
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtDateHeader: TextView

        init {
            txtDateHeader = itemView.findViewById(R.id.txtDateHeader)
        }
    }
}
