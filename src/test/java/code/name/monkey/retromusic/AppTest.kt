/*
 * Robolectric tests that drive the app's activities and check where each one hands off: the splash
 * timer and ad gate, the main menu, locale wrapping, the bottom sheet's drag switch, the queue
 * screen and the queue's index rules, and the accent picker. Work posted to the main looper runs
 * only when a test idles or advances it, which lets timing be checked to the millisecond. Started
 * screens are read from recorded intents rather than launched.
 */
package code.name.monkey.retromusic

import android.app.Activity
import android.content.pm.ShortcutManager
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import code.name.monkey.retromusic.activities.*
import code.name.monkey.retromusic.extensions.ThemeUtil
import code.name.monkey.retromusic.helper.MusicPlayerRemote
import code.name.monkey.retromusic.model.Song
import com.afollestad.materialdialogs.color.ColorChooserDialog
import music.player.musicplayer.mp3player.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible.
     */
    private inline fun <reified T : Activity> start() = Robolectric.buildActivity(T::class.java).setup()

    /**
     * This takes the next recorded started intent off the list, so a second call sees the one
     * after it; it returns null when none is left.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun splashStartsTheAdGateAfterHalfASecondAndFinishesUnlessDestroyedBefore() {
        // This splash is destroyed at once; the last assertion checks it never starts the gate,
        // even after 500 ms have passed.
        val destroyed = start<SplashActivity>().destroy().get()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // At 499 ms nothing has started; one more millisecond must start the gate and finish the
        // splash.
        looper.idleFor(Duration.ofMillis(499))
        assertNull(splash.started())
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(LoadAdsActivity::class.java.name, splash.started())
        assertTrue(splash.isFinishing)
        assertNull(destroyed.started())
    }

    @Test
    fun adGateEndsOnMainActivity() {
        val gate = start<LoadAdsActivity>().get()
        looper.idle()
        assertEquals(MainActivity::class.java.name, gate.started())
        assertTrue(gate.isFinishing)
    }

    @Test
    fun mainMenuOpensEachScreen() {
        val main = start<MainActivity>().get()
        looper.idle()
        // The toolbar is the support action bar, so its menu holds the items from
        // onCreateOptionsMenu.
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
        for ((item, screen) in listOf("Playing queue" to PlayingQueueActivity::class, "Settings" to SettingsActivity::class)) {
            // Items are found by their shown titles, so the default resources must give these
            // strings.
            assertTrue(menu.performItemAction(menu.visibleItems.single { it.title == item }, 0))
            // Reading the intent removes it, so each pass checks only the screen its own item
            // started.
            assertEquals(screen.java.name, main.started())
        }
    }

    @Test
    fun wrapGivesAContextInTheAskedLocale() {
        val wrapped = LocaleContextWrapper.wrap(RuntimeEnvironment.getApplication(), Locale.FRANCE)
        assertEquals(Locale.FRANCE, wrapped.resources.configuration.locales[0])
    }

    @Test
    fun nonDraggableSheetIgnoresATouch() {
        val activity = start<Activity>().get()
        val parent = CoordinatorLayout(activity)
        val sheet = FrameLayout(activity)
        val behavior = RetroBottomSheetBehavior<View>()
        // The behaviour goes in the layout params, where CoordinatorLayout looks for it when
        // routing touches.
        parent.addView(sheet, CoordinatorLayout.LayoutParams(100, 100).apply { this.behavior = behavior })
        activity.setContentView(parent)
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // The same down event at (10, 10), inside the 100×100 sheet, is taken until dragging is
        // turned off.
        assertTrue(behavior.onTouchEvent(parent, sheet, touch))
        behavior.setDraggable(false)
        assertFalse(behavior.onTouchEvent(parent, sheet, touch))
    }

    /** Songs 1..count, song n lasting n half hours. */
    private fun openQueue(count: Int, position: Int) =
        MusicPlayerRemote.openQueue((1..count).map { Song(it.toLong(), "Song $it", "Artist", it * 1_800_000L) }, position)

    @Test
    fun playingQueueFollowsTheQueueAndClearQueueClosesIt() {
        // Songs of 30, 60 and 90 minutes, with the second one (index 1) current.
        openQueue(3, 1)
        val activity = start<PlayingQueueActivity>().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(3, list.childCount)
        val current = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.title)
        assertEquals("Song 2" to Typeface.BOLD, current.text to current.typeface.style)
        // The subtitle sums the current song and the songs after it: 60 + 90 minutes gives
        // 2:30:00.
        assertEquals("Up next • 2:30:00", toolbar.subtitle)
        // Removing the song after the current one sends only onQueueUpdated, and the screen must
        // refresh both the row count and the subtitle from that.
        MusicPlayerRemote.removeFromQueue(2)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Up next • 1:00:00", toolbar.subtitle)
        activity.findViewById<View>(R.id.clearQueue).performClick()
        assertTrue(MusicPlayerRemote.playingQueue.isEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun movesAndRemovalsKeepThePositionOnTheCurrentSong() {
        // openQueue(5, 2) puts song 3 at the current index.
        val currentId = { MusicPlayerRemote.playingQueue[MusicPlayerRemote.position].id }
        // The moves come from before, carry, and land after the current song. For example, 0 to 4
        // shifts it to index 1, and 2 to 4 carries it to index 4; song 3 stays current in every
        // case.
        for ((from, to) in listOf(0 to 4, 4 to 0, 2 to 4, 3 to 4)) {
            openQueue(5, 2)
            MusicPlayerRemote.moveSong(from, to)
            assertEquals(3L, currentId())
        }
        // Removing song 1 or song 5 keeps song 3 current; removing song 3 itself leaves index 2 on
        // the next song, song 4.
        for ((index, current) in listOf(0 to 3L, 4 to 3L, 2 to 4L)) {
            openQueue(5, 2)
            MusicPlayerRemote.removeFromQueue(index)
            assertEquals(current, currentId())
        }
    }

    /** Picks the third colour in the page's accent chooser, or else in one with this title. */
    private fun pickColor(settings: SettingsActivity, title: Int = R.string.accent_color): Int {
        // Another title opens a fresh chooser over settings; the page's own chooser opens from its
        // row, the text1 view.
        if (title != R.string.accent_color) ColorChooserDialog(settings, title, 0).show()
        else settings.findViewById<View>(android.R.id.text1).performClick()
        // Inside the dialog's custom frame, the first child is the palette row, and its child 2 is
        // the third swatch.
        val swatch = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.custom).getChildAt(0) as ViewGroup).getChildAt(2)
        swatch.performClick()
        looper.idle()
        return (swatch.background as ColorDrawable).color
    }

    @Test
    fun settingsShowsItsPageAndStoresAPickedAccent() {
        val screen = start<SettingsActivity>()
        val settings = screen.get()
        assertEquals("Settings", settings.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(View.VISIBLE, settings.findViewById<LinearLayout>(R.id.banner_container).getChildAt(0).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.adView).visibility)
        // A pick in the page's own chooser must become what accentColor returns.
        assertEquals(pickColor(settings), ThemeUtil.accentColor(settings))
        assertEquals("playing_queue", settings.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single().id)
        // A new instance behind the controller shows the activity was recreated to apply the
        // accent.
        assertNotSame(settings, screen.get())
    }

    @Test
    fun aPickInAnotherChooserStoresNothing() {
        val settings = start<SettingsActivity>().get()
        val themeAccent = ThemeUtil.accentColor(settings)
        pickColor(settings, R.string.app_name)
        // A chooser with another title leaves the stored accent as it was.
        assertEquals(themeAccent, ThemeUtil.accentColor(settings))
    }
}
