/*
 * Shows the splash layout for a fixed 500 ms, then opens LoadAdsActivity and finishes itself, so
 * back does not return to the splash. Any pending launch is cancelled in onDestroy, so leaving the
 * splash early never starts the next screen.
 */
package code.name.monkey.retromusic.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import music.player.musicplayer.mp3player.R

class SplashActivity : AppCompatActivity() {

    private var handler: Handler? = null
    private val delayMillis = 500L

    private val launchRunnable = Runnable {
        startLoadAdsActivity()
    }

    private fun startLoadAdsActivity() {
        val intent = Intent(applicationContext, LoadAdsActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The handler is created on the main thread in onCreate, so the delayed launch runs there.
        handler = Handler()
        handler?.postDelayed(launchRunnable, delayMillis)
    }

    override fun onDestroy() {
        handler?.removeCallbacks(launchRunnable)
        super.onDestroy()
    }
}
