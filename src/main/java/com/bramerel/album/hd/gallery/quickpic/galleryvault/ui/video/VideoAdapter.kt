/*
 * Displays a flat list of DataClassImageVideo entries in a RecyclerView, where entries whose
 * viewType is VIEW_TYPE_HEADER show a date label and every other entry shows a video thumbnail,
 * its duration and a selection mark. Positions index videoModelArrayList directly, so headers and
 * videos share one sequence. Selection is kept in selectedVideosList on the instance, and in the
 * companion flags isSelectedVideo and isSelectAllVideo. A long press enters selection mode; while
 * that mode is on, taps toggle items instead of opening them. Each toggle calls
 * notifyDataSetChanged so every row rebinds its mark.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video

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
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The lint suppression covers the whole-list notifyDataSetChanged calls, which are needed because
 * one toggle can show or hide the mark on every video row.
 */
@SuppressLint("NotifyDataSetChanged")
class VideoAdapter(var context: Context, var videoModelArrayList: ArrayList<DataClassImageVideo>, var onItemClick: OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty in init and is only ever replaced by a new ArrayList, so the !! uses below rely
     * on it staying non-null. Membership checks use the model's equals.
     */
    var selectedVideosList: ArrayList<DataClassImageVideo>?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // The view type from getItemViewType picks the layout: a date header row or a video cell.
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val mView: View = mInflater.inflate(R.layout.item_header_date_layout, parent, false)
                viewHolder = HeaderHolder(mView)
            }
            VIEW_TYPE_VIDEO -> {
                val view: View = mInflater.inflate(R.layout.item_video_layout, parent, false)
                viewHolder = DataHolder(view)
            }
        }
        // getItemViewType only returns VIEW_TYPE_HEADER or VIEW_TYPE_VIDEO, so one branch above always
        // assigns the holder.
        return viewHolder!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                val headerHolder = holder as HeaderHolder
                // Only the first header can read as "today". The current date is formatted as
                // dd/MM/yyyy and compared with headerTitle, so it matches only if the title uses
                // that same pattern. Later headers always show their raw title.
                if (position == 0) {
                    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                    val currentDate = simpleDateFormat.format(Date(System.currentTimeMillis()))
                    if (currentDate == videoModelArrayList[position].headerTitle) {
                        headerHolder.txtDateHeader.text = context.resources.getString(R.string.today)
                    } else {
                        headerHolder.txtDateHeader.text = videoModelArrayList[position].headerTitle
                    }
                } else {
                    headerHolder.txtDateHeader.text = videoModelArrayList[position].headerTitle
                }
            }
            VIEW_TYPE_VIDEO -> {
                val dataHolder = holder as DataHolder
                // The mark is visible on every video row only while at least one video is
                // selected. Each row then shows the selected or unselected icon, and with an empty
                // selection all marks are hidden.
                if (selectedVideosList != null) {
                    if (selectedVideosList!!.size > 0) {
                        dataHolder.imgSelect.visibility = View.VISIBLE
                        if (selectedVideosList!!.contains(videoModelArrayList[position])) {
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
                // The thumbnail is loaded from imagePath with full disk caching and no
                // transformation, and the placeholder shows until it arrives.
                Glide.with(context).load(videoModelArrayList[position].imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.place_holder).dontTransform().into(dataHolder.imgPhoto)
                // The !! requires every video row to carry a videoDuration.
                dataHolder.txtDuration.text = Constants.formatToDigitalClock(videoModelArrayList[position].videoDuration!!)
                // The listener captures the bound position to index the list, but reports
                // adapterPosition to the callback. The notifyDataSetChanged calls rebind rows,
                // which renews these listeners. Header rows get no listeners, so they can never be
                // selected by touch.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // isSelectedVideo lives in the companion, so the mode is shared by every
                        // VideoAdapter instance.
                        if (isSelectedVideo) {
                            if (selectedVideosList!!.size > 0) {
                                if (selectedVideosList!!.contains(videoModelArrayList[position])) {
                                    selectedVideosList!!.remove(videoModelArrayList[position])
                                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                                } else {
                                    selectedVideosList!!.add(videoModelArrayList[position])
                                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                                }
                            } else {
                                selectedVideosList!!.add(videoModelArrayList[position])
                                dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                            }
                            // Removing the last selected video leaves selection mode and hides
                            // this row's mark.
                            if (selectedVideosList != null) {
                                if (selectedVideosList!!.size <= 0) {
                                    isSelectedVideo = false
                                    dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                                    dataHolder.imgSelect.visibility = View.GONE
                                }
                            }
                            notifyDataSetChanged()
                            // Selection-mode taps are reported through onLongItemClick, not
                            // onItemClick, so the listener gets the same callback as for a long
                            // press.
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
                // A long press always turns selection mode on, then toggles the item exactly as a
                // tap does. For example, a long press on the only selected video removes it, the
                // size drops to 0, and the mode turns off again.
                holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        isSelectedVideo = true
                        dataHolder.imgSelect.visibility = View.VISIBLE
                        if (selectedVideosList!!.size > 0) {
                            if (selectedVideosList!!.contains(videoModelArrayList[position])) {
                                selectedVideosList!!.remove(videoModelArrayList[position])
                                dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                            } else {
                                selectedVideosList!!.add(videoModelArrayList[position])
                                dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                            }
                        } else {
                            selectedVideosList!!.add(videoModelArrayList[position])
                            dataHolder.imgSelect.setImageResource(R.drawable.ic_image_select)
                        }
                        if (selectedVideosList != null) {
                            if (selectedVideosList!!.size <= 0) {
                                isSelectedVideo = false
                                dataHolder.imgSelect.setImageResource(R.drawable.ic_image_unselect)
                                dataHolder.imgSelect.visibility = View.GONE
                            }
                        }
                        // Unlike the tap path, the callback here runs before notifyDataSetChanged.
                        if (onItemClick != null) {
                            onItemClick!!.onLongItemClick(dataHolder.adapterPosition)
                        }
                        notifyDataSetChanged()
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true
                    }
                })
            }
        }
    }

    /**
     * Counts only videos, since headers never enter the selection.
     */
    fun selectedVideosSize(): Int {
        return selectedVideosList!!.size
    }

    /**
     * Clearing before replacing also empties the old list object, which affects any caller still
     * holding a reference to it.
     */
    fun removeSelectAll() {
        isSelectAllVideo = false
        selectedVideosList!!.clear()
        selectedVideosList = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * For example, the entries [header, v1, v2, header, v3] give a selection of 3.
     */
    fun selectAllVideos() {
        selectedVideosList!!.clear()
        selectedVideosList = ArrayList()
        // Only the video rows are added, so selectedVideosSize counts no headers.
        selectedVideosList!!.addAll(videoModelArrayList.filter { it.viewType != VIEW_TYPE_HEADER })
        isSelectAllVideo = true
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any view type other than VIEW_TYPE_HEADER is bound as a video row, so only header entries
        // need to set it.
        return if (videoModelArrayList[position].viewType != VIEW_TYPE_HEADER) VIEW_TYPE_VIDEO else VIEW_TYPE_HEADER
    }

    /**
     * The count includes header rows as well as videos.
     */
    override fun getItemCount(): Int {
        return videoModelArrayList.size
    }

    /**
     * Holds the date label for a header row.
     */
    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtDateHeader: TextView

        // for header
        init {
            txtDateHeader = itemView.findViewById<TextView>(R.id.txtDateHeader)
        }
    }

    /**
     * Looks up the thumbnail, duration and selection views once per holder, so binding can reuse
     * them.
     */
    inner class DataHolder(data: View) : RecyclerView.ViewHolder(data) {
        var imgPhoto: ImageView
        var txtDuration: TextView
        var imgSelect: ImageView

        init {
            imgPhoto = data.findViewById<ImageView>(R.id.imgPhoto)
            txtDuration = data.findViewById<TextView>(R.id.txtDuration)
            imgSelect = data.findViewById<ImageView>(R.id.imgSelect)
        }
    }

    companion object {
        /**
         * These values must match the viewType stored in each model entry.
         */
        const val VIEW_TYPE_HEADER = 1 // Header
        const val VIEW_TYPE_VIDEO = 0 //  data
        /**
         * The companion flags have no instance, so they stay set when an adapter is recreated.
         */
        var isSelectedVideo = false
        var isSelectAllVideo = false
    }

    /**
     * The property has no initializer, so this block gives it its starting empty list before any
     * bind.
     */
    init {
        selectedVideosList = ArrayList()
    }
}
