/*
 * Main screen: it shows activity_main, tints the status bar with the theme's primary colour, and
 * installs the layout's toolbar as action bar, whose menu gets two entries.
 */
package code.name.monkey.retromusic.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import code.name.monkey.retromusic.activities.base.AbsBaseActivity
import kotlinx.android.synthetic.main.activity_main.*
import music.player.musicplayer.mp3player.R

class MainActivity : AbsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setStatusBarColorAuto()
        setSupportActionBar(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Each item carries an intent, so choosing it starts that screen, since nothing here
        // handles the click; returning true lets the menu show.
        menu.add(R.string.playing_queue).intent = Intent(this, PlayingQueueActivity::class.java)
        menu.add(R.string.action_settings).intent = Intent(this, SettingsActivity::class.java)
        return true
    }
}
