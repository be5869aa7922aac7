/*
 * Shows the file paths stored under the "favorite" preference key as a list, opens a tapped one in
 * the photo viewer, and lets the user select several paths and remove them from favorites. Paths
 * are read through PreferenceManager into favoriteList, which is handed to a new FavoriteAdapter.
 * Selection state lives in the adapter's shared isSelected and isSelectAll flags, which this
 * activity resets and reads to switch between the normal toolbar and the selection bar. The list
 * and adapter are loaded in initView and again in every onResume, so on first start they are built
 * twice.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.NativeAdType
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.dataprefrences.AdEnums
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.getAdId
import com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding.ActivityFavoriteBinding
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.viewer.PhotoViewerActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PreferenceManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavoriteActivity : BaseActivity(), OnItemClickListener{
    lateinit var binding: ActivityFavoriteBinding
    /**
     * Replaced, not mutated, on each reload, and a new adapter is built right after each
     * replacement from the new list.
     */
    var favoriteList = ArrayList<String>()
    /**
     * Uses the main dispatcher, so the launched blocks may touch views and the adapter directly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    lateinit var favoriteAdapter: FavoriteAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding= ActivityFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A visit starts out of selection mode, however the last one was left.
        FavoriteAdapter.isSelected = false
        FavoriteAdapter.isSelectAll = false

        initView()
    }

    /**
     * Shows the small native ad only when the network is up and there are more than two favorites;
     * with two favorites, or offline, the container is hidden. Only initView calls this, so a
     * reload in onResume does not re-evaluate it.
     */
    private fun requestAndShowNativeAd() {
        if (Helper.isNetworkAvailable(this)) {
            binding.adsViewContainer.visibility = View.VISIBLE
            if (favoriteList.size > 2) {
                binding.adsViewContainer.visibility = View.VISIBLE
                AdHelper().loadNativeAd(this.getAdId(AdEnums.FAVOURITE_BOTTOM_NATIVE), binding.adsViewContainer, NativeAdType.SMALL)

            } else {
                binding.adsViewContainer.visibility = View.GONE
            }
        } else {
            binding.adsViewContainer.visibility = View.GONE
        }
    }
    /**
     * Loads the list, then wires the toolbar, selection and unfavorite buttons.
     */
    private fun initView(){
        coroutineScope.launch {
            try {
                favoriteList = PreferenceManager.getJsonValueFromPreference(this@FavoriteActivity, "favorite")
                favoriteAdapter = FavoriteAdapter(this@FavoriteActivity, favoriteList, this@FavoriteActivity)
                binding.recyclerLayout.adapter = favoriteAdapter
                requestAndShowNativeAd()
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }

        binding.imgBack.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // Single exit from selection mode: clears the adapter's selection and both shared flags,
        // then restores the normal toolbar. The select-all toggle and the unfavorite handler both
        // reach it through performClick.
        binding.imageCloseLayout.setOnClickListener {
            favoriteAdapter.removeSelectAll()
            FavoriteAdapter.isSelectAll = false
            FavoriteAdapter.isSelected = false
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)
            binding.imageSelectAllLayout.setImageResource(R.drawable.ic_unselect_all)
        }

        binding.imageSelectAllLayout.setOnClickListener {

            // A second tap while everything is selected behaves like the close button.
            if (FavoriteAdapter.isSelectAll) {
                binding.imageCloseLayout.performClick()
            } else {

                favoriteAdapter.selectAllImages()
                FavoriteAdapter.isSelectAll = true
                FavoriteAdapter.isSelected = true
                binding.linearSelectLayout.visibility = View.VISIBLE
                binding.linearToolBarLayout.visibility = View.GONE
                // The count is read after selectAllImages, so with five favorites the format
                // string receives 5.
                binding.textSelectedCountLayout.text =
                    String.format(
                        resources.getString(R.string.items_selected),
                        favoriteAdapter.selectedImagesSize()
                    )
                binding.imageSelectAllLayout.setImageResource(R.drawable.ic_done)
            }

        }

        binding.imgUnFavAll.setOnClickListener {
           coroutineScope.launch {
               // Paths are compared in File.absolutePath form, so a selected path matches only if
               // it is stored in that same form.
               val selectedImagesList = favoriteAdapter.selectedImagesList!!
               for (i in selectedImagesList.indices) {
                   val path: String = selectedImagesList[i]
                   val newFile = File(path)

                   if (favoriteList.contains(newFile.absolutePath)) {
                       // Position of the item in the adapter's list before it is removed
                       val index = favoriteList.indexOf(newFile.absolutePath)
                       favoriteList.removeAt(index)
                       // The stored entry is removed by the same absolute path, keeping the
                       // preference and the in-memory list in step.
                       PreferenceManager.removeJsonValueFromPreference(this@FavoriteActivity, newFile.absolutePath, "favorite")
                       // Each removal is notified before the next lookup, so indices come from the
                       // already shrunk list: with [a, b, c, d] and b and d selected, the
                       // notifications are 1 then 2.
                       favoriteAdapter.notifyItemRemoved(index)
                   }
               }
               // Leaves selection mode once every selected path has been handled.
               binding.imageCloseLayout.performClick()
           }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads favorites each time the screen returns, for example after the viewer, and a new
        // adapter replaces the previous one.
        coroutineScope.launch {
            try {
                favoriteList = PreferenceManager.getJsonValueFromPreference(this@FavoriteActivity, "favorite")
                favoriteAdapter = FavoriteAdapter(this@FavoriteActivity, favoriteList, this@FavoriteActivity)
                binding.recyclerLayout.adapter = favoriteAdapter
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onItemClick(pos: Int) {
        // Rebuilds the shared list in the same order as favoriteList, so pos from the adapter
        // points at the same file in the viewer.
        Constants.imageDataListNew.clear()
         for (i in favoriteList.indices) {
            val file = File(favoriteList[i])
            // Name, date and size are read from the file on disk for every favorite on each tap.
            Constants.imageDataListNew.add(
                DataClassImageVideo(
                    file.name, favoriteList[i], file.lastModified().toString(), file.length().toString(), 0)
            )
        }

        val intent =  Intent(this, PhotoViewerActivity::class.java)
        // The viewer receives the tapped index into the rebuilt shared list.
        intent.putExtra("position",pos)
        startActivityForResult(intent, 100)
    }

    /**
     * Called by the adapter after a long press; its isSelected flag decides whether the selection
     * bar with the current count or the normal toolbar is shown.
     */
    override fun onLongItemClick(pos: Int) {
        if(FavoriteAdapter.isSelected){
            binding.linearSelectLayout.visibility = View.VISIBLE
            binding.linearToolBarLayout.visibility = View.GONE
            binding.textSelectedCountLayout.text =
                String.format(
                    resources.getString(R.string.items_selected),
                    favoriteAdapter.selectedImagesSize()
                )
        }else{
            binding.linearSelectLayout.visibility = View.GONE
            binding.linearToolBarLayout.visibility = View.VISIBLE
            binding.textSelectedCountLayout.text = resources.getString(R.string.items_selected)
        }
    }

    /**
     * Like the back icon, reports RESULT_OK to the caller before finishing.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }
}
