/*
 * Shows the playing queue in a RecyclerView with drag and swipe support from advrecyclerview, and
 * draws the current row in bold. A drag or a horizontal swipe is only reported to
 * MusicPlayerRemote. The adapter's own list changes only through swapDataSet or setCurrent, which
 * must be called with the updated queue.
 */
package code.name.monkey.retromusic.adapter.queue

import android.graphics.Typeface
import android.view.*
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import code.name.monkey.retromusic.helper.MusicPlayerRemote
import code.name.monkey.retromusic.model.Song
import com.h6ah4i.android.widget.advrecyclerview.draggable.*
import com.h6ah4i.android.widget.advrecyclerview.swipeable.*
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.*
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder
import kotlinx.android.synthetic.main.item_queue.view.*

class PlayingQueueAdapter(
    private val activity: AppCompatActivity,
    private var dataSet: List<Song>,
    private var current: Int,
    private val itemLayoutRes: Int
) : RecyclerView.Adapter<PlayingQueueAdapter.ViewHolder>(),
    DraggableItemAdapter<PlayingQueueAdapter.ViewHolder>, SwipeableItemAdapter<PlayingQueueAdapter.ViewHolder> {

    init {
        // Stable ids are the song ids, which the drag library uses to track rows; they must be
        // unique within the queue.
        setHasStableIds(true)
    }

    fun swapDataSet(dataSet: List<Song>, current: Int) {
        // A copy is stored, so later changes to the caller's list don't show here until the next
        // swap.
        this.dataSet = dataSet.toList()
        setCurrent(current)
    }

    fun setCurrent(current: Int) {
        this.current = current
        // Every row is redrawn because the bold row may have moved anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataSet.size

    override fun getItemId(position: Int) = dataSet[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(itemLayoutRes, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.itemView) {
        title.text = dataSet[position].title
        title.setTypeface(null, if (position == current) Typeface.BOLD else Typeface.NORMAL)
        text.text = dataSet[position].artistName
    }

    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int) =
        with(holder.itemView) { x - container.left in drag_view.left..drag_view.right }

    // Null puts no limit on where an item can be dragged.
    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): ItemDraggableRange? = null

    // The list held here is not reordered by this call.
    override fun onMoveItem(fromPosition: Int, toPosition: Int) = MusicPlayerRemote.moveSong(fromPosition, toPosition)

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int) = true

    override fun onItemDragStarted(position: Int) {}

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}

    override fun onGetSwipeReactionType(holder: ViewHolder, position: Int, x: Int, y: Int) =
        SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H

    override fun onSwipeItemStarted(holder: ViewHolder, position: Int) {}

    override fun onSetSwipeBackground(holder: ViewHolder, position: Int, type: Int) {}

    override fun onSwipeItem(holder: ViewHolder, position: Int, result: Int) =
        if (result == SwipeableItemConstants.RESULT_CANCELED) SwipeResultActionDefault()
        else object : SwipeResultActionRemoveItem() {
            override fun onPerformAction() = MusicPlayerRemote.removeFromQueue(position)
        }

    class ViewHolder(itemView: View) : AbstractDraggableSwipeableItemViewHolder(itemView) {
        /**
         * The container is the view that slides on a swipe, and the drag check measures from its
         * left edge.
         */
        override fun getSwipeableContainerView(): View = itemView.container
    }
}
