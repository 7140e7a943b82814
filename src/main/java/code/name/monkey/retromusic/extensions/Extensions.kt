/*
 * Small shared helpers. One group looks up theme colours, where the accent prefers a colour stored
 * in ThemeStore over the theme's colorAccent. The others find a NavHostFragment's controller by
 * container id and install a toolbar as action bar with an up arrow.
 */
package code.name.monkey.retromusic.extensions

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import d.a.a.a.ThemeStore
import music.player.musicplayer.mp3player.R

object ThemeUtil {

    fun accentColor(context: Context) = ThemeStore.accentColor(context, resolveColor(context, R.attr.colorAccent))

    fun toolbarColor(context: Context) = resolveColor(context, R.attr.colorPrimary)

    fun resolveColor(context: Context, attr: Int) =
        context.obtainStyledAttributes(intArrayOf(attr)).run { getColor(0, 0).also { recycle() } }
}

object NavigationUtil {
    fun findNavController(activity: FragmentActivity, id: Int) =
        (activity.supportFragmentManager.findFragmentById(id) as NavHostFragment).navController
}

object ToolbarSetup {
    fun setUp(activity: AppCompatActivity, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
