/*
 * Holds the current fragment and toolbar flags as one mutable event object. The constructor values
 * overwrite the property defaults, and the two "show" flags start false until assigned.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events

import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum

class FragmentAndToolbarEvents(
    currentFragment: FragmentsEnum,
    isActivityNotify: Boolean,
    isFragmentNotify: Boolean,
    isCameraOptionClick: Boolean,
    isSearchOptionClick: Boolean,
    isMoreOptionClick: Boolean
) {
    var currentFragment: FragmentsEnum = FragmentsEnum.ALBUM_FRAGMENT
    var isActivityNotify = false
    var isFragmentNotify = false
    var isCameraOptionClick = false
    /**
     * The constructor does not take this flag or isShowSearchOption, so both stay false until set
     * on the instance.
     */
    var isShowCameraOption = false
    var isSearchOptionClick = false
    var isShowSearchOption = false
    var isMoreOptionClick = false

    /**
     * The property initializers above run first, so this block's assignments win over those
     * defaults.
     */
    init {
        this.currentFragment = currentFragment
        this.isActivityNotify = isActivityNotify
        this.isFragmentNotify = isFragmentNotify
        this.isCameraOptionClick = isCameraOptionClick
        this.isSearchOptionClick = isSearchOptionClick
        this.isMoreOptionClick = isMoreOptionClick
    }
}
