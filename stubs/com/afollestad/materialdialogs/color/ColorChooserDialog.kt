// Stand-in for material-dialogs' colour chooser (served only for the old support library): a palette
// under a title; a pick calls the host's onColorSelection, a close its onColorChooserDismissed.
package com.afollestad.materialdialogs.color

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

class ColorChooserDialog(private val activity: Activity, val title: Int, private val preselect: Int) {

    interface ColorCallback {
        fun onColorSelection(dialog: ColorChooserDialog, selectedColor: Int)
        fun onColorChooserDismissed(dialog: ColorChooserDialog)
    }

    fun show() {
        val callback = activity as ColorCallback
        val palette = LinearLayout(activity)
        val dialog = AlertDialog.Builder(activity).setTitle(title).setView(palette)
            .setOnDismissListener { callback.onColorChooserDismissed(this) }.show()
        (listOf(preselect) + PALETTE).distinct().forEach { color ->
            palette.addView(View(activity).apply {
                setBackgroundColor(color)
                setOnClickListener {
                    dialog.dismiss()
                    callback.onColorSelection(this@ColorChooserDialog, color)
                }
            }, LinearLayout.LayoutParams(0, (40 * activity.resources.displayMetrics.density).toInt(), 1f))
        }
    }

}

/**
 * The palette is a fixed row of six colours placed after the preselected one; the library's
 * chooser shows a larger grid with shade levels.
 */
private val PALETTE = listOf(0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF4CAF50).map { it.toInt() }
