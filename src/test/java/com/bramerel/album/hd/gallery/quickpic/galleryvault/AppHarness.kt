/*
 * Drives the app under Robolectric the way a device and a user would. jpeg() and video() write
 * files under the shared storage, and FakeMediaStoreProvider, registered as the "media" authority,
 * serves them to the app. startHome() walks through splash, set-up and Home, building each screen
 * from the intent the previous one started. Other helpers tap tabs, open Home's menu sheets, pick
 * albums, grant folders and confirm deletes. The app works on background threads, so idle(),
 * settle() and waitFor() mix real sleeps with advancing the main looper. Every test must be
 * wrapped in NewProcess so the app's static state starts fresh.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.adsHelpers.AdHelper
import com.bramerel.album.hd.gallery.quickpic.galleryvault.enums.LanguageTypeEnum
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassImageVideo
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.AlbumPhotoVideoAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.BaseActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base.CopyMoveBottomSheetFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.favorite.FavoriteAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.filter.FilterAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.BottomNavigationBarAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home.HomeActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.language.LanguageSelectionAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.photo.PhotoAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.video.VideoAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.setup.SetUpActivity
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.splash.SplashActivity
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import mediastore.standin.FakeMediaStoreProvider
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Home's page of type [T]. */
internal inline fun <reified T> HomeActivity.page(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

/**
 * Shared by the tests and the start: real media files that the media-store stand-in serves, the
 * app's screens started one from another as Android would start them, and what the user does on them.
 */
object AppHarness {
    // This is a getter, not a stored value, because this object outlives each test and every test
    // gets a new application.
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The device's shared storage: the stand-in serves it, and the app copies and saves under it. */
    val storage: File get() = Environment.getExternalStorageDirectory()

    /** A 40 x 30 photo, [extra] bytes larger than the plain one. */
    fun jpeg(path: String, modified: Long = System.currentTimeMillis(), extra: Int = 0): File {
        val file = File(storage, path)
        file.parentFile!!.mkdirs()
        // An all-black 40 x 30 JPEG encoded in the JVM, so every plain photo has the same size.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
        file.appendBytes(ByteArray(extra))
        // Set after every write, since a write would move the date forward again.
        file.setLastModified(modified)
        return file
    }

    /** A video of 64 bytes and [extra] more. */
    fun video(path: String, modified: Long = System.currentTimeMillis(), extra: Int = 0): File {
        val file = File(storage, path)
        file.parentFile!!.mkdirs()
        // Bytes 0 to 63, so a plain video is always 64 bytes.
        file.writeBytes(ByteArray(64) { it.toByte() })
        file.appendBytes(ByteArray(extra))
        file.setLastModified(modified)
        return file
    }

    /**
     * The device's storage as a phone has it: the media-store stand-in serving [root], the primary
     * volume (Robolectric lists none) and the public folders (Pictures ...) under the storage.
     */
    fun mediaStore(root: File = storage) {
        // The provider reads its root from this static, so the root is set before the provider is
        // created; NewProcess clears it again.
        FakeMediaStoreProvider.root = root
        // Registered under "media", the authority of MediaStore's URIs, so the app's media queries
        // reach this provider.
        Robolectric.setupContentProvider(FakeMediaStoreProvider::class.java, "media")
        // Adds a mounted, emulated primary volume at the storage root for code that looks up
        // storage volumes.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", storage, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build()
        )
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath())
    }

    /** [mediaStore] with the media permissions granted. */
    fun serveMedia(root: File = storage) {
        mediaStore(root)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    // Runs the main looper's tasks that fall due within [millis] of looper time; 0 runs only what
    // is due now.
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [condition] holds: the app loads its lists on background threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        // Uses real time, not looper time, because background threads need wall-clock time to
        // finish; the check throws after 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each round gives background work 20 ms of real time, then runs 50 ms of the main
            // looper's queue.
            Thread.sleep(20)
            idle(50)
        }
    }

    /** Starts the activity that [from] started last, with its intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Takes the intent off the queue of started activities, so a second call sees the one
        // after it.
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        assertEquals(type.name, intent.component?.className)
        // setup() takes the new activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The controller that runs [activity]'s lifecycle. */
    fun <T : Activity> controller(activity: T): ActivityController<T> = ReflectionHelpers.getField(shadowOf(activity), "controller")

    /**
     * Every test class's rule: each test runs the app as a new process would. Robolectric gives each
     * test a new application, storage and preferences, but one JVM keeps the statics of the app and
     * its libraries. At the end of each test the activities it started are destroyed, so that none of
     * them hears the next test's events, and the statics are set back to what a new process starts
     * with (after the test, as the next test's application sets some of them up before any rule).
     */
    class NewProcess : ExternalResource() {
        // Activities created and not yet destroyed in this test, kept in creation order.
        private val activities = ArrayList<Activity>()
        private val tracker = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
            override fun onActivityDestroyed(activity: Activity) { activities -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        }

        override fun before() {
            // Registered on each test's new application; these callbacks fill [activities].
            app.registerActivityLifecycleCallbacks(tracker)
            // The ad settings' server can't be reached from here: tests store the settings as the
            // app stores them, and make no download.
            BaseActivity.isGetAdSetting = true
        }

        override fun after() {
            // The finally block resets the statics even if closing an activity throws.
            try {
                // reversed() iterates over a copy, so onActivityDestroyed can remove entries
                // without disturbing the loop; the newest activity closes first, as a back stack
                // unwinds.
                activities.reversed().forEach { controller(it).close() }
            } finally {
                // New empty collections replace the old ones instead of clearing them, so anything
                // still holding the old collections shares nothing with the next test.
                Constants.imageDataListNew = ArrayList(); Constants.imageDataList = ArrayList(); Constants.videoDataList = ArrayList()
                Constants.bucketHashMap = LinkedHashMap()
                AlbumAdapter.shownAlbums = LinkedHashMap()
                PhotoAdapter.isSelected = false; PhotoAdapter.isSelectAll = false
                VideoAdapter.isSelectedVideo = false; VideoAdapter.isSelectAllVideo = false
                AlbumPhotoVideoAdapter.isSelectedAlbum = false; AlbumPhotoVideoAdapter.isSelectAllAlbum = false
                FavoriteAdapter.isSelected = false; FavoriteAdapter.isSelectAll = false
                // Home's page and the bottom bar's position both go back to 0, the Photos tab.
                HomeActivity.currentFragment = 0
                BottomNavigationBarAdapter.selectedBottomNavigationPos = 0
                SplashActivity.oneClickAd = 0
                SetUpActivity.isFromSplash = true
                LanguageSelectionAdapter.languageSelectedType = LanguageTypeEnum.ENGLISH
                FilterAdapter.filterPos = 0
                AdHelper.mInterstitialAd = null; AdHelper.mSplashInterstitialAd = null
                AdHelper.isInterstitialLoadAllowed = true; AdHelper.isInterstitialShowedPerSessionOneTime = false
                // The libraries' singletons and the device's media store.
                ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
                // The default night mode AppCompatDelegate has before any call sets it.
                ReflectionHelpers.setStaticField(AppCompatDelegate::class.java, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
                // FileProvider caches its path roots per authority; clearing the cache makes the
                // next test resolve them under its own storage.
                ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
                // Nulled so that the next use builds a new instance.
                ReflectionHelpers.setStaticField(Dexter::class.java, "instance", null)
                // A new registry starts at INITIALIZED, as the process owner does in a new
                // process; the old registry keeps this test's state.
                ProcessLifecycleOwner.get().let { ReflectionHelpers.setField(it, "registry", LifecycleRegistry(it)) }
                // Glide.tearDown() drops the Glide singleton built on this test's application.
                Glide.tearDown()
                FakeMediaStoreProvider.root = null
                // Deletes that were requested but never confirmed must not carry over to the next
                // test.
                FakeMediaStoreProvider.pendingDeletes.clear()
            }
        }
    }

    /** The splash screen, once its delay has passed. */
    fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle(3000) }

    /** The first launch with the media permissions granted: splash, set-up with the privacy box ticked, Home. */
    fun startHome(): HomeActivity {
        // splash() idles for 3 s, after which the splash has started set-up.
        val setUp = next(splash(), SetUpActivity::class.java)
        // The box is ticked before Get Started is tapped, and idle() lets the tap queue the start
        // of Home.
        setUp.binding.checkPrivacy.isChecked = true
        setUp.binding.tvGetStarted.performClick()
        idle()
        return next(setUp, HomeActivity::class.java)
    }

    /** The system destroys [home] in the background and the user comes back: a new Home from its saved state. */
    fun reclaim(home: HomeActivity): HomeActivity {
        val state = Bundle()
        // Follows the order of a system kill: pause, stop, save the state, then destroy.
        controller(home).pause().stop().saveInstanceState(state).destroy()
        // Uses the same intent plus the saved Bundle, as the system would restore it.
        return Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup(state).get().also { settle() }
    }

    /** Taps Home's bottom bar item [position]: 0 Photos, 1 Albums, 2 Videos. */
    fun tab(home: HomeActivity, position: Int) {
        // The bar cell must already be laid out, or findViewHolderForAdapterPosition returns null
        // and !! throws.
        home.binding.recyclerBottomNavigationBarLayout.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** Toolbar events are delivered on a background thread and their handlers post to the main thread. */
    fun settle() = repeat(3) {
        // Three rounds give 150 ms of real time for background deliveries and 600 ms of looper
        // time for the posts they make.
        Thread.sleep(50)
        idle(200)
    }

    /** The list once its data is shown, laid out so that its cells exist. */
    fun loaded(list: RecyclerView): RecyclerView {
        // Waits for at least one row, so an empty list times out here after 10 s.
        waitFor("the list") { (list.adapter?.itemCount ?: 0) > 0 }
        // A MeasureSpec of 0 is UNSPECIFIED. The fixed 1080 x 1920 layout then creates view
        // holders for the rows that fit.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    // Calls loaded() every time, so a cell is read only once the list has data and a fresh layout;
    // a position beyond the laid-out screen gives null, and !! throws.
    fun cell(list: RecyclerView, position: Int): View = loaded(list).findViewHolderForAdapterPosition(position)!!.itemView

    // Throws ClassCastException for a list that a GridLayoutManager does not lay out.
    fun span(list: RecyclerView) = (list.layoutManager as GridLayoutManager).spanCount

    fun text(list: RecyclerView, position: Int, id: Int): CharSequence = cell(list, position).findViewById<TextView>(id).text

    /** Header rows as "[title]", items by name. */
    fun rows(items: List<DataClassImageVideo>) = items.map { if (it.viewType == 1) "[${it.headerTitle}]" else it.imageName }

    /** Home's "more" menu, then its item [id]; returns the sheet it opens. */
    private fun homeMenu(home: HomeActivity, id: Int): Dialog {
        home.binding.imgMoreOptionMenu.performClick()
        // The menu opens as a popup window; its item opens a dialog, which is read back as the
        // latest one.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    /** Opens Home's grid sheet: the column count it marks; then picks [columns]. */
    fun grid(home: HomeActivity, columns: Int): Int {
        val sheet = homeMenu(home, R.id.textGridValueLayout)
        // The index (0, 1 or 2) of the row showing ic_done, plus 2, gives 2, 3 or 4 columns; if no
        // row is ticked, -1 + 2 gives 1.
        val marked = listOf(R.id.imgTwoGrid, R.id.imgThreeGrid, R.id.imgFourGrid)
            .indexOfFirst { shadowOf(sheet.findViewById<ImageView>(it).drawable).createdFromResId == R.drawable.ic_done } + 2
        // columns - 2 picks the row, so 2 gives linTwoGrid and 4 gives linFourGrid; any other
        // count throws IndexOutOfBoundsException.
        sheet.findViewById<View>(listOf(R.id.linTwoGrid, R.id.linThreeGrid, R.id.linFourGrid)[columns - 2]).performClick()
        settle()
        // Returns the count that was marked before the pick, not the one picked.
        return marked
    }

    /** Home's sort sheet: the field (R.id.linFileName, linFileSize, linLastUpdate), the direction, Done. */
    fun sort(home: HomeActivity, field: Int, ascending: Boolean) {
        val sheet = homeMenu(home, R.id.textSortByLayout)
        // Taps the field, then the direction, then Done, in the order a user would.
        sheet.findViewById<View>(field).performClick()
        sheet.findViewById<View>(if (ascending) R.id.linAscending else R.id.linDescending).performClick()
        sheet.findViewById<View>(R.id.txtDone).performClick()
        settle()
    }

    /** Sorts by name, size and date, each ascending then descending: what [shown] gives after each. */
    fun <T> sortOrders(home: HomeActivity, shown: () -> T) =
        listOf(R.id.linFileName, R.id.linFileSize, R.id.linLastUpdate).flatMap { field ->
            listOf(true, false).map { sort(home, field, it); shown() }
        }

    /** The copy/move sheet that [activity] shows. */
    fun sheet(activity: AppCompatActivity): View {
        // idle() runs the pending fragment transaction; if the fragment is missing, the cast
        // throws.
        idle()
        return (activity.supportFragmentManager.findFragmentByTag("CopyMoveBottomSheetFragment") as CopyMoveBottomSheetFragment).requireView()
    }

    /** In the copy/move sheet: taps the album named [name], then the sheet's button. */
    fun pickAlbum(activity: AppCompatActivity, name: String) {
        // single() needs exactly one album row named [name]; each row is laid out through cell().
        val albums = sheet(activity).findViewById<RecyclerView>(R.id.rcvFolderList)
        (0 until albums.adapter!!.itemCount).map { cell(albums, it) }
            .single { it.findViewById<TextView>(R.id.txtAlbumName).text == name }.performClick()
        sheet(activity).findViewById<View>(R.id.txtDone).performClick()
        idle()
    }

    /** The folder picker the copy opens first: the user grants the destination folder [folder]. */
    fun grantFolder(activity: Activity, folder: String) {
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A tree URI of the external storage documents provider whose document ID is "primary:"
        // plus the folder, e.g. primary:Pictures.
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:$folder")
        // Answers the picker's request with RESULT_OK and the tree URI as its data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        // Gives one second of looper time to the work the grant starts.
        idle(1000)
    }

    /** The user agrees to the system's delete request (SDK 30+); returns how many files it deleted. */
    fun confirmDelete(activity: Activity): Int {
        idle()
        // A move asks once its copies, made off the main thread, are done.
        waitFor("the delete request") { shadowOf(activity).lastIntentSenderRequest != null }
        val request = shadowOf(activity).lastIntentSenderRequest
        // The provider removes the files before the app hears RESULT_OK, so the reload that
        // follows the result finds them gone.
        val deleted = FakeMediaStoreProvider.confirmPendingDeletes()
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        idle(1000)
        return deleted
    }
}
