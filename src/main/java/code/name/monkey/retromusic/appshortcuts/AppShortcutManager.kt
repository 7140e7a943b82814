/*
 * Builds one launcher shortcut that opens PlayingQueueActivity, then replaces the app's whole
 * dynamic shortcut list with it. Calling this again, for example after the accent changes,
 * recolours the icon instead of adding a second entry.
 */
package code.name.monkey.retromusic.appshortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import code.name.monkey.retromusic.activities.PlayingQueueActivity
import code.name.monkey.retromusic.extensions.ThemeUtil
import music.player.musicplayer.mp3player.R

/** The app's one dynamic shortcut (API 25+): the playing queue, its icon the accent colour. */
class AppShortcutManager(private val context: Context) {

    fun updateDynamicShortcuts() {
        // The icon is a single 1×1 pixel of the accent colour.
        val icon = Bitmap.createBitmap(intArrayOf(ThemeUtil.accentColor(context)), 1, 1, Bitmap.Config.ARGB_8888)
        val shortcut = ShortcutInfo.Builder(context, "playing_queue")
            .setShortLabel(context.getString(R.string.playing_queue))
            .setIcon(Icon.createWithBitmap(icon))
            .setIntent(Intent(context, PlayingQueueActivity::class.java).setAction(Intent.ACTION_VIEW))
            .build()
        // This is null-safe because getSystemService gives null where the shortcut service is
        // absent.
        context.getSystemService(ShortcutManager::class.java)?.dynamicShortcuts = listOf(shortcut)
    }
}
