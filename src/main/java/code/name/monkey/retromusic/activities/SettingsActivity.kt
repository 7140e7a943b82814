/*
 * Hosts the settings screens through a navigation controller in contentFrame, keeping the toolbar
 * title in step with the current destination. It also shows a banner ad, falling back to the
 * layout's own banner whenever the created one fails. It answers the colour chooser dialog: an
 * accent colour is saved to the theme store, and the activity is then recreated so the new theme
 * takes effect.
 */
package code.name.monkey.retromusic.activities

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import code.name.monkey.retromusic.activities.base.AbsBaseActivity
import code.name.monkey.retromusic.appshortcuts.AppShortcutManager
import code.name.monkey.retromusic.extensions.NavigationUtil
import code.name.monkey.retromusic.extensions.ToolbarSetup
import com.afollestad.materialdialogs.color.ColorChooserDialog
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdRequest
import d.a.a.a.ThemeStore
import d.a.a.a.n.VersionUtil
import kotlinx.android.synthetic.main.activity_settings.*
import music.player.musicplayer.mp3player.R

class SettingsActivity : AbsBaseActivity(), ColorChooserDialog.ColorCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        setDrawUnderStatusBar()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        // The banner is requested before the bar colours and navigation are set up, so it only
        // needs the content view loaded just above.
        loadBannerAd()

        setStatusBarColorAuto()
        setNavigationBarColorAuto()
        setLightNavigationBar(true)
        setupNavigationController()
    }

    fun loadBannerAd() {
        // This banner is created in code with a 50dp height and added to banner_container; its
        // listener decides whether it or the fallback banner stays visible.
        val adView = AdView(
            this@SettingsActivity, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50
        )

        val adRequest = AdRequest.Builder().build()
        adView.apply {
            // the layout's fallback banner, not the one created above
            this@SettingsActivity.adView.loadAd(adRequest)
            this@SettingsActivity.findViewById<LinearLayout>(R.id.banner_container).addView(adView)
            adView.setAdListener(object : AdListener {
                override fun onError(ad: Ad, adError: AdError) {
                    // On failure the created banner is hidden and the fallback shown; onAdLoaded
                    // does the reverse, so exactly one banner is visible after either callback.
                    adView.visibility = View.GONE
                    this@SettingsActivity.adView.visibility = View.VISIBLE
                    Log.e("TAG", "Banner ad error." + adError.errorMessage)
                }

                override fun onAdLoaded(ad: Ad) {
                    adView.visibility = View.VISIBLE
                    this@SettingsActivity.adView.visibility = View.GONE
                    Log.e("TAG", "Banner ad loaded.")
                }

                override fun onAdClicked(ad: Ad) {

                }

                override fun onLoggingImpression(ad: Ad) {

                }
            })
            loadAd()
        }
    }


    private fun setupNavigationController() {
        setTitle(R.string.action_settings)
        ToolbarSetup.setUp(this, toolbar)
        val navController = NavigationUtil.findNavController(this, R.id.contentFrame)
        // The title is read from the controller's current destination on every change, so each
        // settings sub-screen shows its own label.
        navController.addOnDestinationChangedListener { _, _, _ ->
            toolbar.title = navController.currentDestination?.label
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUtil.findNavController(this, R.id.contentFrame).navigateUp() || super.onSupportNavigateUp()

    override fun onColorSelection(dialog: ColorChooserDialog, selectedColor: Int) {
        // Only the accent colour dialog writes to the theme, but recreate runs after any colour
        // selection.
        if (dialog.title == R.string.accent_color) {
            val settings = ThemeStore.editTheme(this)
            settings.accentColor(selectedColor)
            settings.commit()
            // App shortcuts tinted with the accent colour are refreshed only from Android 7.1
            // onward, where dynamic shortcuts are available.
            if (VersionUtil.isNougatMr1OrAbove()) {
                AppShortcutManager(this).updateDynamicShortcuts()
            }
        }
        recreate()
    }

    override fun onColorChooserDismissed(dialog: ColorChooserDialog) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // After home triggers back navigation the call still falls through to super, so the return
        // value comes from the default handling.
        return super.onOptionsItemSelected(item)
    }
}
