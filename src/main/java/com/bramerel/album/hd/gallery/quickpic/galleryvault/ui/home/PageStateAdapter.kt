/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager2, with optional page titles kept
 * alongside. createFragment returns the stored instance for a position instead of building a new
 * one, and getItem exposes the same list.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseFragment

open class PageStateAdapter<E : BaseFragment> : FragmentStateAdapter {
    private var items = listOf<E> ()
    private var titles : List<String>? = null

    constructor(fragmentActivity: FragmentActivity, fragments: List<E>) : super(fragmentActivity) {
        this.items = fragments
    }

    constructor(
        fragmentActivity: FragmentActivity,
        titles: List<String>?,
        fragments: List<E>
    ) : super(fragmentActivity) {
        this.items = fragments
        this.titles = titles
    }

    fun getItem(index: Int): E {
        return items[index]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getTitle(position: Int): String {
        // Falls back to an empty string when titles are null or empty, or when the position is out
        // of range. For example, two titles and position 2 give "".
        return if (titles == null || titles!!.isEmpty() || position < 0 || position >= titles!!.size) "" else titles!![position]
    }

    override fun createFragment(position: Int): Fragment {
        return items.get(position)
    }
}
