/*
 * Two base activities. The first offers helpers that colour the status bar, navigation bar and
 * recents entry from the theme and set system UI flags. The second keeps each of its instances
 * registered with MusicPlayerRemote from onCreate to onDestroy, and subclasses override its empty
 * hooks to hear about queue and current-song changes.
 */
package code.name.monkey.retromusic.activities.base

import android.app.ActivityManager.TaskDescription
import android.os.Build
import android.os.Bundle
import android.view.View.*
import androidx.appcompat.app.AppCompatActivity
import code.name.monkey.retromusic.extensions.ThemeUtil
import code.name.monkey.retromusic.helper.MusicPlayerRemote

abstract class AbsBaseActivity : AppCompatActivity() {

    fun setDrawUnderStatusBar() {
        // This assigns the flags rather than adding to them, so any flag set earlier, such as the
        // light navigation bar bit, is cleared.
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun setStatusBarColorAuto() {
        window.statusBarColor = ThemeUtil.toolbarColor(this)
    }

    fun setNavigationBarColorAuto() {
        window.navigationBarColor = ThemeUtil.resolveColor(this, android.R.attr.colorBackground)
    }

    fun setTaskDescriptionColorAuto() = setTaskDescription(TaskDescription(null, null, ThemeUtil.toolbarColor(this)))

    fun setLightNavigationBar(enabled: Boolean) {
        // The light navigation bar flag exists only from API 26, so earlier versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val light = SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.decorView.run { systemUiVisibility = if (enabled) systemUiVisibility or light else systemUiVisibility and light.inv() }
    }
}

abstract class AbsMusicServiceActivity : AbsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MusicPlayerRemote.activities.add(this)
    }

    override fun onDestroy() {
        // It is unregistered before super.onDestroy, so a destroyed activity is never called back.
        MusicPlayerRemote.activities.remove(this)
        super.onDestroy()
    }

    open fun onQueueUpdated() {}

    open fun onMetaChanged() {}

    open fun onPlayStateChanged() {}
}
