/*
 * Text helpers for list rows, and a divider for vertical lists.
 */
package code.name.monkey.retromusic.util

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

object StringFormats {
    fun combine(first: String, second: String) = "$first • $second"

    /** "m:ss", or "h:mm:ss" from an hour on. */
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        // Seconds are truncated: 3,599,999 ms gives 59:59 and 9,000,000 ms gives 2:30:00. The
        // leading field is never zero-padded.
        return if (seconds < 3600) "%d:%02d".format(seconds / 60, seconds % 60)
        else "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}

object ItemDecorationHelper {
    fun decorate(recyclerView: RecyclerView) =
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
}
