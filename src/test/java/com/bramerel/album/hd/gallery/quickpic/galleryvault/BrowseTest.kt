package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.BottomNavigationBarAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home's page of type [T]. */
internal inline fun <reified T> HomeActivity.page(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

/** What the user does on Home's screens; shared by the tab tests. */
internal object Browse {
    /** Taps the bottom bar's item [position]: 0 Photos, 1 Albums, 2 Videos. */
    fun tab(home: HomeActivity, position: Int) {
        home.binding.recyclerBottomNavigationBarLayout.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** Toolbar events are delivered on a background thread and their handlers post to the main thread. */
    fun settle() = repeat(3) {
        Thread.sleep(50)
        AppHarness.idle(200)
    }

    /** The grid once its data is shown, laid out so that its cells exist. */
    fun loaded(list: RecyclerView): RecyclerView {
        AppHarness.waitFor("the list") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    fun span(list: RecyclerView) = (list.layoutManager as GridLayoutManager).spanCount

    fun text(list: RecyclerView, position: Int, id: Int): CharSequence =
        loaded(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text

    /** Header rows as "[title]", items by name. */
    fun rows(items: List<DataClassImageVideo>) = items.map { if (it.viewType == 1) "[${it.headerTitle}]" else it.imageName }

    /** Home's "more" menu, then its item [id]; returns the sheet it opens. */
    private fun homeMenu(home: HomeActivity, id: Int): Dialog {
        home.binding.imgMoreOptionMenu.performClick()
        shadowOf(AppHarness.app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        AppHarness.idle()
        return ShadowDialog.getLatestDialog()
    }

    /** Opens Home's grid sheet: the column count it marks; then picks [columns]. */
    fun grid(home: HomeActivity, columns: Int): Int {
        val sheet = homeMenu(home, R.id.textGridValueLayout)
        val marked = listOf(R.id.imgTwoGrid, R.id.imgThreeGrid, R.id.imgFourGrid)
            .indexOfFirst { shadowOf(sheet.findViewById<ImageView>(it).drawable).createdFromResId == R.drawable.ic_done } + 2
        sheet.findViewById<View>(listOf(R.id.linTwoGrid, R.id.linThreeGrid, R.id.linFourGrid)[columns - 2]).performClick()
        settle()
        return marked
    }

    /** Home's sort sheet: the field (R.id.linFileName, linFileSize, linLastUpdate), the direction, Done. */
    fun sort(home: HomeActivity, field: Int, ascending: Boolean) {
        val sheet = homeMenu(home, R.id.textSortByLayout)
        sheet.findViewById<View>(field).performClick()
        sheet.findViewById<View>(if (ascending) R.id.linAscending else R.id.linDescending).performClick()
        sheet.findViewById<View>(R.id.txtDone).performClick()
        settle()
    }
}

/** Home's bottom bar and toolbar: each tab's own toolbar, kept through a recreate. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private fun toolbar(home: HomeActivity) = with(home.binding) {
        listOf(txtToolbarTitle.text, imgCameraOptionMenu.visibility == View.VISIBLE, imgSearchOptionMenu.visibility == View.VISIBLE)
    }

    private fun start(): HomeActivity {
        AppHarness.jpeg("DCIM/Camera/a.jpg"); AppHarness.video("Movies/Trips/c.mp4")
        AppHarness.serveMedia()
        return AppHarness.startHome()
    }

    @Test
    fun eachTabShowsItsToolbar() {
        val home = start()
        Browse.tab(home, 1)
        assertEquals(listOf("Albums", false, true), toolbar(home))
        Browse.tab(home, 2)
        assertEquals(listOf("Videos", true, false), toolbar(home))
        Browse.tab(home, 0)
        assertEquals(listOf("Gallery", true, false), toolbar(home))
        assertEquals(0, home.binding.viewPager.currentItem)
    }

    @Test
    fun homeKeepsOneTabThroughRecreate() {
        var home = start()
        Browse.tab(home, 2)
        // The Videos tab's menu -> Settings; a language change there recreates Home on the Photos page.
        home.page<VideosFragment>().binding.imageMoreLayout.performClick()
        shadowOf(AppHarness.app).latestPopupWindow.contentView.findViewById<View>(R.id.textSettingLayout).performClick()
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        Browse.settle()
        home = home.page<VideosFragment>().homeActivity
        assertEquals(listOf(0, 0, 0), listOf(home.binding.viewPager.currentItem, HomeActivity.currentFragment, BottomNavigationBarAdapter.selectedBottomNavigationPos))
        assertEquals(listOf("Gallery", true, false), toolbar(home))
        // The drawer's language screen recreates Home on the page it showed.
        Browse.tab(home, 1)
        home.binding.layoutDrawerOption.constraintLanguage.performClick()
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        Browse.settle()
        home = home.page<VideosFragment>().homeActivity
        assertEquals(listOf(1, 1, 1), listOf(home.binding.viewPager.currentItem, HomeActivity.currentFragment, BottomNavigationBarAdapter.selectedBottomNavigationPos))
        assertEquals(listOf("Albums", false, true), toolbar(home))
    }
}
