/*
 * Keeps the queue and the current index in memory; only the methods here change them. After a
 * change it calls every registered activity: onQueueUpdated for any change to the list, and
 * onMetaChanged when the current song may differ.
 */
package code.name.monkey.retromusic.helper

import code.name.monkey.retromusic.activities.base.AbsMusicServiceActivity
import code.name.monkey.retromusic.model.Song

/** The playing queue; its changes reach each living AbsMusicServiceActivity. */
object MusicPlayerRemote {

    private val queue = ArrayList<Song>()
    val playingQueue: List<Song> = queue
    internal val activities = LinkedHashSet<AbsMusicServiceActivity>()

    var position = 0
        private set

    /** As a library screen would. */
    fun openQueue(songs: List<Song>, startPosition: Int) {
        queue.clear()
        queue.addAll(songs)
        position = startPosition
        notifyQueueUpdated()
        notifyMetaChanged()
    }

    fun clearQueue() {
        queue.clear()
        position = 0
        notifyQueueUpdated()
    }

    fun getQueueDurationMillis(position: Int) = queue.drop(position).sumOf { it.duration }

    fun moveSong(from: Int, to: Int) {
        queue.add(to, queue.removeAt(from))
        // This keeps position on the same song. With position 2, moving 0 to 4 shifts the songs
        // between them down, making position 1; moving 4 to 0 shifts them up, making position 3.
        position = when (position) {
            from -> to
            in from + 1..to -> position - 1
            in to until from -> position + 1
            else -> position
        }
        notifyQueueUpdated()
    }

    /** The song after a removed current one, or else the last, becomes current. */
    fun removeFromQueue(index: Int) {
        queue.removeAt(index)
        val currentRemoved = index == position
        // With five songs and position 2: removing 0 gives 1, and removing the current 2 leaves 2,
        // which is now the next song. The clamp below keeps the index in range (0 when empty), so
        // removing the last song while it is current moves to the new last.
        if (index < position) position--
        position = position.coerceAtMost(maxOf(queue.size - 1, 0))
        notifyQueueUpdated()
        if (currentRemoved) notifyMetaChanged()
    }

    /**
     * The loop walks a copy, so a callback that registers or unregisters an activity can't disturb
     * it.
     */
    private fun notifyQueueUpdated() = activities.toList().forEach { it.onQueueUpdated() }

    private fun notifyMetaChanged() = activities.toList().forEach { it.onMetaChanged() }
}
