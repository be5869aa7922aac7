/*
 * Base fragment that records its host context on attach, exposes it as BaseActivity or
 * HomeActivity, and on create keeps the instance across configuration changes, enables options
 * menus and reapplies the host's language. The host must be a BaseActivity, because onCreate reads
 * the lateinit activity field that only onAttach assigns.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import kotlinx.coroutines.Job

abstract class BaseFragment: Fragment() {

    lateinit var mContext : Context

    private val parentJob = Job()

    var rootView : View? = null

    // Renamed JVM getter so it does not clash with Fragment.getActivity()
    @get:JvmName("getBaseActivity")
    lateinit var activity: BaseActivity
    lateinit var homeActivity: HomeActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is BaseActivity) activity = context
        // Left unset when the host is not a HomeActivity, so reading homeActivity then throws.
        if (context is HomeActivity) homeActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        setHasOptionsMenu(true)
        activity.changeLanguage(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    override fun onDestroy() {
        super.onDestroy()
        parentJob.cancel()
    }

    open fun onBackPressed(): Boolean {
        return false
    }

}
