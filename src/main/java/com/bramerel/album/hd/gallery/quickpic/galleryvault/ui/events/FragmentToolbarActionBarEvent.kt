/*
 * Describes the state of a fragment's action bar: show or close, a counter, and select-all flags.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events

import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum

/**
 * Only currentFragment is required; any flag not passed is false and counter is 0.
 */
class FragmentToolbarActionBarEvent(
    var currentFragment: FragmentsEnum,
    var isShowActionBar: Boolean = false,
    var isCloseActionBar: Boolean = false,
    var counter: Int = 0,
    var isSelectAll: Boolean = false,
    var isUnSelectAll: Boolean = false,
    var isEffectOnFragment: Boolean = false
)
