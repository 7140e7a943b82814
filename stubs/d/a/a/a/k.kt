// Stand-in for the theme helper library's theme store (not served): c(context) opens the editor,
// a(color) sets the accent, d() commits; accentColor reads it.
package d.a.a.a

import android.content.Context

class k private constructor(context: Context) {
    private val editor = prefs(context).edit()

    fun a(color: Int) = apply { editor.putInt("accent_color", color) }

    fun d() {
        editor.commit()
    }

    companion object {
        private fun prefs(context: Context) = context.getSharedPreferences("theme_store", Context.MODE_PRIVATE)

        fun c(context: Context) = k(context)

        fun accentColor(context: Context, fallback: Int) = prefs(context).getInt("accent_color", fallback)
    }
}
