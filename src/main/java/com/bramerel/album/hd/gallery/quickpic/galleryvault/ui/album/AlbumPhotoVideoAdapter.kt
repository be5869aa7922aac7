/*
 * A RecyclerView adapter that shows album photos and videos as thumbnails, with a multi-select
 * mode and a name filter. imageModelArrayList is the list on screen. allItems keeps the list given
 * at construction so that ItemFilter can search it again and swap the displayed list. Selection
 * lives in selectedImagesList and in the companion flags isSelectedAlbum and isSelectAllAlbum. A
 * long click turns selection mode on, short clicks then toggle items, and emptying the selection
 * turns the mode off; each toggle reports the holder's adapterPosition to the listener.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import java.io.File
import java.util.Locale

class AlbumPhotoVideoAdapter(
    var context: Context,
    var imageModelArrayList: ArrayList<DataClassImageVideo>,
    onItemClick: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items selected in selection mode; contains() and remove() match items through
     * DataClassImageVideo equality.
     */
    var selectedImagesList: ArrayList<DataClassImageVideo>? = ArrayList()
    /**
     * Set from the same-named constructor parameter in the init block at the end of the class,
     * because this property shadows it.
     */
    var onItemClick: OnItemClickListener? = null

    /**
     * Starts as the same list object as imageModelArrayList, so the caller's later changes to that
     * list show up here until a filter result swaps imageModelArrayList.
     */
    var allItems: ArrayList<DataClassImageVideo> = imageModelArrayList
    var mFilter: ItemFilter = ItemFilter()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataHolder(LayoutInflater.from(context).inflate(R.layout.item_album_item_layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        var dataHolder: DataHolder = holder as DataHolder
        // Each thumbnail is loaded at a fixed 200 by 200 size, with no transformation and with
        // disk caching on.
        Glide.with(context).load(imageModelArrayList[position].imagePath).diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.place_holder).dontTransform().override(200, 200).into(dataHolder.imgPhoto)
        // A media type of 0 hides the video badge; any other value shows it with the clip length.
        if (Helper.getMediaType(File(imageModelArrayList[position].imagePath.toString())) == 0) {
            dataHolder.linVideo.visibility = View.GONE
        } else {
            dataHolder.linVideo.visibility = View.VISIBLE
            // A missing duration shows "00:00" instead of being formatted.
            if (imageModelArrayList[position].videoDuration == null) {
                dataHolder.txtDuration.text = "00:00"
            } else {
                dataHolder.txtDuration.text = Constants.formatToDigitalClock(imageModelArrayList[position].videoDuration!!)
            }
        }
        // Select icons appear on every cell only while at least one item is selected, so clearing
        // the selection hides them all on the next bind.
        if (selectedImagesList != null) {
            if (selectedImagesList!!.size > 0) {
                dataHolder.imgSelect.visibility = View.VISIBLE
                if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                } else {
                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                }
            } else {
                dataHolder.imgSelect.visibility = View.GONE
            }
        } else {
            dataHolder.imgSelect.visibility = View.GONE
        }

        // position is captured when the cell is bound and is used for list lookups; the callbacks
        // get adapterPosition instead.
        dataHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // In selection mode a tap toggles the item; both branches add when the list is
                // empty, since an empty list contains nothing.
                if (isSelectedAlbum) {
                    if (selectedImagesList!!.size > 0) {
                        if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                            selectedImagesList!!.remove(imageModelArrayList[position])
                            dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                        } else {
                            selectedImagesList!!.add(imageModelArrayList[position])
                            dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                        }
                    } else {
                        selectedImagesList!!.add(imageModelArrayList[position])
                        dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                    }
                    // If the toggle removed the last item, selection mode ends and the icon is
                    // hidden at once.
                    if (selectedImagesList != null) {
                        if (selectedImagesList!!.size <= 0) {
                            isSelectedAlbum = false
                            dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                            dataHolder.imgSelect.visibility = View.GONE
                        }
                    }
                    // Rebinds every cell so the other cells' select icons appear or vanish with
                    // the mode.
                    notifyDataSetChanged()
                    // Selection taps report onLongItemClick, not onItemClick, so the host can
                    // refresh its selection count.
                    if (onItemClick != null) {
                        onItemClick!!.onLongItemClick(dataHolder.adapterPosition)
                    }
                } else {
                    if (onItemClick != null) {
                        onItemClick!!.onItemClick(dataHolder.adapterPosition)
                    }
                }
            }
        })

        // A long click turns selection mode on and then toggles just like a tap, so a long click
        // on a selected item deselects it. Returning true consumes the event, so no tap follows
        // it.
        dataHolder.itemView.setOnLongClickListener {
            isSelectedAlbum = true
            dataHolder.imgSelect.visibility = View.VISIBLE
            if (selectedImagesList!!.size > 0) {
                if (selectedImagesList!!.contains(imageModelArrayList[position])) {
                    selectedImagesList!!.remove(imageModelArrayList[position])
                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                } else {
                    selectedImagesList!!.add(imageModelArrayList[position])
                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                }
            } else {
                selectedImagesList!!.add(imageModelArrayList[position])
                dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
            }
            if (selectedImagesList != null) {
                if (selectedImagesList!!.size <= 0) {
                    isSelectedAlbum = false
                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                    dataHolder.imgSelect.visibility = View.GONE
                }
            }
            if (onItemClick != null) {
                onItemClick!!.onLongItemClick(dataHolder.adapterPosition)
            }
            notifyDataSetChanged()
            true
        }
    }

    /**
     * Number of selected items, read by the host.
     */
    fun selectedImagesSize(): Int {
        return selectedImagesList!!.size
    }

    /**
     * Empties the selection and clears isSelectAllAlbum; isSelectedAlbum is left as it is.
     */
    fun removeSelectAll() {
        isSelectAllAlbum = false
        selectedImagesList!!.clear()
        selectedImagesList = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Selects only the items on screen now, so after filtering this covers just the matches.
     */
    fun selectAllImages() {
        selectedImagesList!!.clear()
        selectedImagesList = ArrayList()
        selectedImagesList!!.addAll(imageModelArrayList)
        isSelectAllAlbum = true
        notifyDataSetChanged()
    }

    inner class DataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgPhoto: ImageView
        var imgSelect: ImageView
        var linVideo: LinearLayout
        var txtDuration: TextView

        init {
            imgPhoto = itemView.findViewById(R.id.imgPhoto)
            linVideo = itemView.findViewById(R.id.linVideo)
            txtDuration = itemView.findViewById(R.id.txtDuration)
            imgSelect = itemView.findViewById(R.id.imgSelect)
        }
    }

    override fun getItemCount(): Int {
        return imageModelArrayList.size
    }

    fun getFilter(): Filter {
        return mFilter;
    }

    inner class ItemFilter : Filter() {
        /**
         * The search always runs over allItems, so each query starts from the full list instead of
         * narrowing the last result. The match is a case-insensitive substring test on imageName,
         * and an empty query matches every item. For example, "img" matches "IMG_01.jpg".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterString = constraint.toString().lowercase(Locale.getDefault())

            val results = FilterResults()

            val count = allItems.size
            val matches = ArrayList<DataClassImageVideo>(count)

            for (i in 0 until count) {
                val filterableString = allItems[i].imageName
                if (filterableString!!.lowercase(Locale.getDefault()).contains(filterString)) {
                    matches.add(allItems[i])
                }
            }

            results.values = matches
            results.count = matches.size

            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Swaps the displayed list for the matches; allItems is not changed, so a later query
            // can bring back hidden items.
            imageModelArrayList = results.values as ArrayList<DataClassImageVideo>
            notifyDataSetChanged()
        }
    }

    init {
        this.onItemClick = onItemClick
    }

    /**
     * These flags belong to the class, not to one adapter, so every instance reads and writes the
     * same selection-mode state.
     */
    companion object {
        var isSelectAllAlbum = false
        var isSelectedAlbum = false
    }
}
