/*
 * A queue entry; data-class equality compares all four fields.
 */
package code.name.monkey.retromusic.model

data class Song(val id: Long, val title: String, val artistName: String, val duration: Long) // duration in ms
