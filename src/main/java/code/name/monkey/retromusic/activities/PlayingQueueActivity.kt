/*
 * Shows the current playing queue in a list whose rows can be dragged and swiped, with a toolbar
 * subtitle giving the remaining queue time and a button that clears the queue. setupRecyclerView
 * builds the adapter from a snapshot of the remote queue and stacks drag and swipe wrappers around
 * it. The service callbacks at the bottom then push every later queue, track or play-state change
 * into that adapter and scroll the list back to the track after the current one. onDestroy must
 * release the managers and the wrapper chain that setupRecyclerView created.
 */
package code.name.monkey.retromusic.activities

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import code.name.monkey.retromusic.activities.base.AbsMusicServiceActivity
import code.name.monkey.retromusic.adapter.queue.PlayingQueueAdapter
import code.name.monkey.retromusic.extensions.ThemeUtil
import code.name.monkey.retromusic.helper.MusicPlayerRemote
import code.name.monkey.retromusic.util.ItemDecorationHelper
import code.name.monkey.retromusic.util.StringFormats
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import d.a.a.a.n.ColorUtil
import d.a.a.a.n.TextColor
import kotlinx.android.synthetic.main.activity_playing_queue.*
import music.player.musicplayer.mp3player.R

open class PlayingQueueActivity : AbsMusicServiceActivity() {

    /**
     * Kept as a field so scrollToCurrentSong can reuse the same layout manager after setup; it is
     * lateinit and is only assigned in setupRecyclerView.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Outermost adapter actually set on the RecyclerView: the swipe wrapper around the drag
     * wrapper around playingQueueAdapter, released as one chain in onDestroy.
     */
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null
    private var touchHelper: RecyclerViewDragDropManager? = null
    private var swipeHelper: RecyclerViewSwipeManager? = null
    private var scrollHelper: RecyclerViewTouchActionGuardManager? = null
    private var playingQueueAdapter: PlayingQueueAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setDrawUnderStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playing_queue)
        setStatusBarColorAuto()
        setNavigationBarColorAuto()
        setTaskDescriptionColorAuto()
        setLightNavigationBar(true)
        setupToolbarAndButtons()
        setupRecyclerView()

        clearQueue.setOnClickListener { MusicPlayerRemote.clearQueue() }
        refreshEmptyState()
    }

    private fun refreshEmptyState() {
    }

    private fun setupToolbarAndButtons() {
        toolbar.subtitle = buildUpNextSubtitle()
        toolbar.setBackgroundColor(ThemeUtil.toolbarColor(this))
        setSupportActionBar(toolbar)

        clearQueue.backgroundTintList = ColorStateList.valueOf(ThemeUtil.accentColor(this))
        // Text and icon colour are chosen by whether the accent background is light, so the label
        // stays readable on the tinted button.
        val textColor = ColorStateList.valueOf(TextColor.primary(this, ColorUtil.isLight(ThemeUtil.accentColor(this))))
        clearQueue.setTextColor(textColor)
        clearQueue.iconTint = textColor
    }

    private fun setupRecyclerView() {

        scrollHelper = RecyclerViewTouchActionGuardManager()
        touchHelper = RecyclerViewDragDropManager()
        swipeHelper = RecyclerViewSwipeManager()

        val animator = DraggableItemAnimator().apply {
            setSupportsChangeAnimations(false)
        }

        // The adapter gets its own mutable copy of the remote queue plus the current index, so
        // drag edits act on that copy until updateQueue swaps in a fresh list.
        playingQueueAdapter = PlayingQueueAdapter(
            this,
            MusicPlayerRemote.playingQueue.toMutableList(),
            MusicPlayerRemote.position,
            R.layout.item_queue
        )

        // Wrapping order matters: drag-drop wraps the real adapter first, then swipe wraps that
        // result, and only the outer wrapper goes to the RecyclerView; if the drag wrapper is null
        // the swipe step is skipped too.
        wrappedAdapter = touchHelper?.createWrappedAdapter(playingQueueAdapter!!)
        wrappedAdapter = wrappedAdapter?.let { swipeHelper?.createWrappedAdapter(it) }
        linearLayoutManager = LinearLayoutManager(this)
        recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = wrappedAdapter
            itemAnimator = animator
        }


        scrollHelper?.attachRecyclerView(recyclerView)
        touchHelper?.attachRecyclerView(recyclerView)
        swipeHelper?.attachRecyclerView(recyclerView)

        // Positions the row after the playing track at the top with no offset, e.g. with position
        // 3 the list opens showing row 4 first, which matches the "up next" subtitle.
        linearLayoutManager.scrollToPositionWithOffset(MusicPlayerRemote.position + 1, 0)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                when {
                    // Scrolling down collapses the extended clear button to its icon and scrolling
                    // up restores the label; a purely horizontal scroll (dy 0) leaves it
                    // unchanged.
                    dy > 0 -> clearQueue.shrink()
                    dy < 0 -> clearQueue.extend()
                }
            }
        })
        ItemDecorationHelper.decorate(recyclerView)
    }

    override fun onDestroy() {
        // Each manager is released and nulled before the wrappers, and releaseAll then walks the
        // whole wrapper chain down to playingQueueAdapter.
        touchHelper?.let {
            it.release()
            touchHelper = null
        }
        swipeHelper?.let {
            it.release()
            swipeHelper = null
        }
        wrappedAdapter?.let {
            WrapperAdapterUtils.releaseAll(it)
            wrappedAdapter = null
        }

        playingQueueAdapter = null
        super.onDestroy()
    }

    private fun scrollToCurrentSong() {
        // Stops any fling first so the fling does not carry on past the jump to the row after the
        // current track.
        recyclerView.stopScroll()
        linearLayoutManager.scrollToPositionWithOffset(MusicPlayerRemote.position + 1, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    private fun buildUpNextSubtitle(): String {
        // Duration is counted from the current position, so the subtitle shows the time left in
        // the queue rather than the queue's total length.
        val duration = MusicPlayerRemote.getQueueDurationMillis(MusicPlayerRemote.position)
        val upNext = resources.getString(R.string.up_next)
        return StringFormats.combine(upNext, StringFormats.formatDuration(duration))
    }

    // Service callbacks
    override fun onQueueUpdated() {
        // An empty queue closes the screen before the adapter is touched, so the list never shows
        // an empty queue.
        if (MusicPlayerRemote.playingQueue.isEmpty()) {
            finish()
            return
        }
        refreshEmptyState()
        updateQueue()
        updateSubtitle()
    }

    override fun onMetaChanged() {
        // A track change replaces the whole data set, because the queue contents and the current
        // index may both have moved.
        updateQueue()
        updateSubtitle()
    }

    override fun onPlayStateChanged() {
        // A play or pause only moves the current-track marker and refreshes the subtitle, without
        // rebuilding the list.
        refreshQueueAndSubtitle()
    }

    private fun updateSubtitle() {
        toolbar.subtitle = buildUpNextSubtitle()
    }

    private fun updateQueue() {
        playingQueueAdapter?.swapDataSet(
            MusicPlayerRemote.playingQueue,
            MusicPlayerRemote.position
        )
        scrollToCurrentSong()
    }

    private fun refreshQueueAndSubtitle() {
        playingQueueAdapter?.setCurrent(MusicPlayerRemote.position)
        scrollToCurrentSong()
        toolbar.subtitle = buildUpNextSubtitle()
    }

    override fun onPause() {
        // Any drag still in progress is cancelled when the screen loses focus, so a half-finished
        // move is not left hanging.
        touchHelper?.cancelDrag()
        super.onPause()
    }
}
