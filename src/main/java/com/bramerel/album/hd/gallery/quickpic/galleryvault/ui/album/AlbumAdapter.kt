/*
 * Binds a list of albums, each row showing the album's first image, its name and its item count.
 * Rows are read from the companion map shownAlbums. The constructor copies its map into
 * shownAlbums and keeps the map itself as allAlbums. ItemFilter searches allAlbums and swaps
 * shownAlbums for the matches. Tapping a row opens AlbumListItemsActivity for that album, going
 * through AdLoadingActivity first when an album interstitial is loaded. Because shownAlbums is
 * shared, creating a new adapter replaces the rows of any earlier one.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.NextScreenObject
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdEnums
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ItemAlbumLayoutBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.AdLoadingActivity
import java.util.Locale

/**
 * Rows come from the companion map shownAlbums, in its insertion order, not from the
 * constructor map directly.
 */
class AlbumAdapter(
    var context: Context,
    albums: LinkedHashMap<String, ArrayList<DataClassImageVideo>>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the unfiltered albums that every filter pass searches, so clearing a filter brings
     * back every album.
     */
    var allAlbums: LinkedHashMap<String, ArrayList<DataClassImageVideo>> = albums
    var mFilter = ItemFilter()

    /**
     * Clears whichever map shownAlbums currently references before filling it, so no rows from a
     * previous filter or adapter remain.
     */
    init {
        shownAlbums.clear()
        shownAlbums.putAll(albums)
    }

    fun getFilter(): Filter {
        return mFilter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAlbumLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return DataHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataHolder = holder as DataHolder
        // The position selects the nth key in insertion order. For example, with keys Camera then
        // Downloads, position 1 binds Downloads.
        val albumName =
            ArrayList(shownAlbums.keys)
                .get(position)
        // An album with no items gets no image, text or click listener set in this method.
        if (shownAlbums[albumName] != null &&
            shownAlbums[albumName]!!.size > 0
        ) {
            Glide.with(context)
                .load(shownAlbums[albumName]!![0].imagePath)
                .apply(RequestOptions().placeholder(R.drawable.place_holder))
                .into(dataHolder.binding.imgAlbum)
            dataHolder.binding.txtFolderName.text = albumName
            // For an album of 12 items this shows "(12)".
            dataHolder.binding.txtFolderTotal.text =
                "(" + shownAlbums[albumName]!!.size + ")"
            dataHolder.itemView.setOnClickListener { v: View? ->
                val nextScreenIntent = Intent(context, AlbumListItemsActivity::class.java)
                nextScreenIntent.putExtra("albumName", albumName)
                Handler(Looper.getMainLooper()).post {
                    // A non-null result means the album interstitial is loaded. The target intent
                    // is then stored for AdLoadingActivity to start once the ad flow reports back.
                    if (AdHelper().checkInterstitialAdLoadedOrNot(AdEnums.ALBUM_INTERSTITIAL.adScreen) != null) {
                        NextScreenObject.nextScreenIntent = nextScreenIntent
                        val adIntent =
                            Intent(context, AdLoadingActivity::class.java)
                        adIntent.putExtra("callFrom", AdEnums.ALBUM_INTERSTITIAL.adScreen)
                        context.startActivity(adIntent)
                    } else {
                        context.startActivity(nextScreenIntent)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return shownAlbums.size
    }

    class DataHolder(val binding: ItemAlbumLayoutBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    // Keeps the albums whose name contains the constraint, ignoring case.
    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Both the constraint and the album names are lowercased with the default locale, so
            // "cam" matches "Camera". An empty constraint matches every album.
            val filterString =
                constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()



            // A LinkedHashMap keeps the matches in the same order as allAlbums, which fixes their
            // row positions.
            val matches: MutableMap<String, ArrayList<DataClassImageVideo>> =
                LinkedHashMap(allAlbums.size)

            for ((key, value) in allAlbums) {

                if (key.lowercase(Locale.getDefault()).contains(filterString)) {
                    matches[key] = value
                }
            }


            results.values = matches
            results.count = matches.size

            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // This cast holds because performFiltering builds a LinkedHashMap. Only the reference
            // is swapped, so allAlbums keeps every album.
            shownAlbums =
                (results.values as LinkedHashMap<String, ArrayList<DataClassImageVideo>>)
            notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * This single map is shared by every adapter instance and read by onBindViewHolder and
         * getItemCount.
         */
        var shownAlbums: LinkedHashMap<String, ArrayList<DataClassImageVideo>> =
            LinkedHashMap()
    }
}
