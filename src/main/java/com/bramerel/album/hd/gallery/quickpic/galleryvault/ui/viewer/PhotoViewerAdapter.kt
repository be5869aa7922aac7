/*
 * Backs a RecyclerView pager where each position shows either a zoomable image or a video with a
 * play button, seek bar and time labels, picked by Helper.getMediaType on the item's path. Images
 * load through Glide into a GestureImageView, while videos get prepared, completion, click and
 * seek listeners on their VideoView. A play tap starts a polling loop in which seekUpdation
 * refreshes the bar and labels and then re-posts the shared run Runnable on seekBarHandler. The
 * viewHolder and run fields are shared by the whole adapter and are overwritten by each bind and
 * each play tap.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnPhotoVideoItemViewerClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Positions index imageVideoModelArrayList directly and getItemCount reports its size, so the list
 * must not change without the adapter being notified.
 */
class PhotoViewerAdapter(
    var context: Activity,
    var imageVideoModelArrayList: ArrayList<DataClassImageVideo>,
    var itemClick: OnPhotoVideoItemViewerClickListener?
) : RecyclerView.Adapter<PhotoViewerAdapter.ViewHolder>() {
    /**
     * Holds whichever holder was bound last and is overwritten on every onBindViewHolder call.
     */
    var viewHolder: ViewHolder? = null
    /**
     * The Runnable the seek loop keeps re-posting; it is shared by all holders and replaced on
     * each play tap.
     */
    var run: Runnable? = null
    /**
     * Bound to the main looper, so the posted updates run on the UI thread.
     */
    var seekBarHandler: Handler = Handler(Looper.getMainLooper())

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImage: VideoView = view.findViewById(R.id.ivImage)
        var txtStartTime: TextView = view.findViewById(R.id.txtStartTime)
        var seekBar: SeekBar = view.findViewById(R.id.seekBar)
        var txtEndTime: TextView = view.findViewById(R.id.txtEndTime)
        var rlVideo: RelativeLayout = view.findViewById(R.id.rlVideo)
        var ivPlay: ImageView = view.findViewById(R.id.ivPlay)
        var gestureImageView: GestureImageView = view.findViewById(R.id.imgDisplay)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_image_pager, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        viewHolder = holder
        // The File is built only so Helper.getMediaType can inspect it; Glide and the VideoView
        // still receive the raw path.
        val file = File(imageVideoModelArrayList[position].imagePath)
        // A result of 0 takes the image branch and any other value takes the video branch.
        if (Helper.getMediaType(file) == 0) {
            holder.gestureImageView.visibility = View.VISIBLE
            holder.ivImage.visibility = View.GONE
            holder.rlVideo.visibility = View.GONE
            // Allows zoom up to 6x with double-tap jumping to 3x; rotation is on but restricted.
            holder.gestureImageView.controller.settings
                .setMaxZoom(6f)
                .setDoubleTapZoom(3f)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(true)
                .setRestrictRotation(true)
            Glide.with(context)
                .load(imageVideoModelArrayList[position].imagePath)
                .into(holder.gestureImageView)

        } else {
            holder.gestureImageView.visibility = View.GONE
            holder.ivImage.visibility = View.VISIBLE
            holder.rlVideo.visibility = View.VISIBLE
            holder.ivImage.setVideoPath(imageVideoModelArrayList[position].imagePath)


            holder.ivImage.setOnPreparedListener { mediaPlayer ->
                holder.ivImage.seekTo(1)
                holder.seekBar.max = holder.ivImage.duration
                holder.seekBar.tag = position

                val endTime = Constants.formatToDigitalClock(holder.ivImage.duration.toLong())
                holder.txtEndTime.text = endTime

            }
            // Resets the icon and the bar when playback ends; the start label updates only on the
            // next loop pass.
            holder.ivImage.setOnCompletionListener { mediaPlayer ->
                holder.ivPlay.setImageResource(R.drawable.ic_play)
                holder.seekBar.progress = 0

            }

            // Shows the play button on any tap and hides it after 2000 ms only if the video is
            // still playing at that moment.
            holder.ivImage.setOnClickListener {
                itemClick?.onPhotoVideoItemClick()
                holder.ivPlay.visibility = View.VISIBLE
                if (holder.ivImage.isPlaying) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (holder.ivImage.isPlaying) {
                            holder.ivPlay.visibility = View.GONE
                        }
                    }, 2000)
                }
            }

            holder.txtStartTime.text = "00:00"

            // Toggles playback, then creates a fresh run and calls it once at once; that call
            // schedules every later pass.
            holder.ivPlay.setOnClickListener {
                playPause(holder)
                run = Runnable {
                    seekUpdation(holder)
                }
                run?.run()
            }

            holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                // Seeks only when the finger lifts, so dragging alone does not move playback.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    holder.ivImage.seekTo(seekBar.progress)
                }
            })

            // Runs one pass at bind time, which re-posts only if some earlier play tap has already
            // set run.
            context.runOnUiThread { seekUpdation(holder) }

        }
        // Set on every bind, but the view is visible only in the image branch.
        holder.gestureImageView.setOnClickListener {
            itemClick?.onPhotoVideoItemClick()
        }
    }


    /**
     * Reads currentPosition and duration in ms and turns each into zero-padded mm:ss text, posting
     * every UI change through runOnUiThread.
     */
    private fun seekUpdation(holder: ViewHolder) {

        context.runOnUiThread {
            holder.seekBar.max = holder.ivImage.duration
        }

        // Seconds are the total seconds minus whole minutes: 125000 ms gives 2 and 125 - 120 = 5,
        // so "02:05". Minutes never wrap at 60, so 3725000 ms gives "62:05".
        val startTimeString = String.format(
            "%02d:%02d",
            (TimeUnit.MILLISECONDS.toMinutes(holder.ivImage.currentPosition.toLong())),
            TimeUnit.MILLISECONDS.toSeconds(holder.ivImage.currentPosition.toLong()) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(holder.ivImage.currentPosition.toLong())
            )
        )

        context.runOnUiThread {
            holder.txtStartTime.text = startTimeString
        }

        // Uses the same mm:ss math and replaces the label the prepared listener set through
        // Constants.formatToDigitalClock.
        val endTimeLabel = String.format(
            "%02d:%02d",
            (TimeUnit.MILLISECONDS.toMinutes(holder.ivImage.duration.toLong())),
            TimeUnit.MILLISECONDS.toSeconds(holder.ivImage.duration.toLong()) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(holder.ivImage.duration.toLong())
            )
        )

        context.runOnUiThread {
            holder.txtEndTime.text = endTimeLabel
            holder.seekBar.progress = holder.ivImage.currentPosition
        }

        // Re-schedule to keep the seek bar and time labels in sync, until the viewer is destroyed
        if (run != null && !context.isDestroyed) {
            // This line alone keeps the loop going: each pass re-posts whatever run holds at that
            // moment, every 10 ms, for as long as run is non-null and the viewer lives.
            run?.let { seekBarHandler.postDelayed(it, 10) }
        }
    }

    /**
     * Pausing keeps the button visible with the play icon. Starting shows the pause icon and
     * always hides the button after 2000 ms.
     */
    private fun playPause(holder: ViewHolder) {
        if (holder.ivImage.isPlaying) {

            holder.ivImage.pause()
            holder.ivPlay.setImageResource(R.drawable.ic_play)
            holder.ivPlay.visibility = View.VISIBLE
        } else {
            holder.ivPlay.setImageResource(R.drawable.ic_pause)
            holder.ivImage.start()
            Handler(Looper.getMainLooper()).postDelayed({
                holder.ivPlay.visibility = View.GONE

            }, 2000)

        }

    }

    /**
     * Out-of-range positions throw, because the value comes straight from the ArrayList.
     */
    fun getCurrentItemPath(pos: Int): String? {
        return imageVideoModelArrayList[pos].imagePath
    }

    fun getCurrentItem(pos: Int): DataClassImageVideo {
        return imageVideoModelArrayList[pos]
    }

    override fun getItemCount(): Int {
        return imageVideoModelArrayList.size
    }


}
