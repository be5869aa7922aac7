/*
 * Pairs a fragment with an optional search text, which is null when omitted.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events

import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.FragmentsEnum

class FragmentSearchAlbumEvent(var currentFragment: FragmentsEnum, var searchText: CharSequence? = null)
