/*
 * Exposes the repository's combined, image and video lists to the UI and starts loading them on
 * the IO dispatcher when the ViewModel is created.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.repository.ImageVideoRepository
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataViewModel : ViewModel() {

    var repo: ImageVideoRepository = ImageVideoRepository()
    /**
     * These fields hold the repository's own LiveData objects, so reassigning repo later would not
     * redirect them.
     */
    var imageList: MutableLiveData<ArrayList<DataClassImageVideo>> = repo.imageVideoList
    var imgList: MutableLiveData<ArrayList<DataClassImageVideo>> = repo.imageList
    var vidList: MutableLiveData<ArrayList<DataClassImageVideo>> = repo.videoList


    init {
        loadMedia()
    }

    /**
     * Runs the three repository loads one after another in one background coroutine.
     */
    fun loadMedia(){
        CoroutineScope(Dispatchers.IO).launch {
            repo.getImageData()
            repo.getAlbumData()
            repo.getVideoData()
        }

    }

    private fun fetchData() {
        CoroutineScope(Dispatchers.IO + Job()).launch {
            repo.getData()
        }

    }


    /**
     * Returns imageList before getData finishes, so callers must observe it; each call starts
     * another fetch.
     */
    fun getAllList(): MutableLiveData<ArrayList<DataClassImageVideo>> {
        fetchData()
        return imageList
    }
}
