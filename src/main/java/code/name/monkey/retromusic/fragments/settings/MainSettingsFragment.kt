/*
 * A one-row settings page: a plain list-item TextView that opens a colour chooser preselected with
 * the current accent.
 */
package code.name.monkey.retromusic.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import code.name.monkey.retromusic.extensions.ThemeUtil
import com.afollestad.materialdialogs.color.ColorChooserDialog
import music.player.musicplayer.mp3player.R

/** "Accent color", shown in the accent, opens the colour chooser. */
class MainSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        (inflater.inflate(android.R.layout.simple_list_item_1, container, false) as TextView).apply {
            val accent = ThemeUtil.accentColor(context)
            setText(R.string.accent_color)
            setTextColor(accent)
            // Nothing here stores the pick. The accent is read once when the view is created, so
            // the row keeps that colour until the view is made again.
            setOnClickListener { ColorChooserDialog(requireActivity(), R.string.accent_color, accent).show() }
        }
}
