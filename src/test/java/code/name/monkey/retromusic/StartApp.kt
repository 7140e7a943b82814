/*
 * Walks the app's launch chain from its launcher intent. It starts each screen named by the
 * previous screen's next started intent, prints its name, and lets a second of main-looper time
 * pass. It stops at the first screen that starts nothing.
 */
package code.name.monkey.retromusic

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The README's start command (not in the default test run). */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            // Each screen is built with the intent that named it, so any extras reach it.
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            println("Front: ${screen.javaClass.simpleName}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            intent = shadowOf(screen).nextStartedActivity
        }
    }
}
