/*
 * Carries the sort choice and grid value from the toolbar's more-options menu, plus a flag for
 * each of them.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.events

import java.util.HashMap

class FragmentToolbarMoreOptionEvent(
    isSortByOptionClick: Boolean,
    sortByVal: HashMap<String, String>,
    isGridValueOptionClick: Boolean,
    gridValue: Int
) {
    /**
     * This default map and the grid value 2 are always replaced by the init block.
     */
    var sortByVal = hashMapOf("Last Updated" to "Descending")
    var gridValue = 2
    var isSortByOptionClick = false
    var isGridValueOptionClick = false

    init {
        this.isSortByOptionClick = isSortByOptionClick
        // This stores the caller's map reference itself, so later changes to that map show through
        // here.
        this.sortByVal = sortByVal
        this.isGridValueOptionClick = isGridValueOptionClick
        this.gridValue = gridValue
    }
}
