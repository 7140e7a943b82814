// Stand-in for the theme helper library's theme store (not served), kept in shared preferences.
package d.a.a.a

import android.content.Context

class ThemeStore private constructor(context: Context) {
    private val editor = prefs(context).edit()

    fun accentColor(color: Int) = apply { editor.putInt("accent_color", color) }

    fun commit() {
        editor.commit()
    }

    companion object {
        private fun prefs(context: Context) = context.getSharedPreferences("theme_store", Context.MODE_PRIVATE)

        fun editTheme(context: Context) = ThemeStore(context)

        fun accentColor(context: Context, fallback: Int) = prefs(context).getInt("accent_color", fallback)
    }
}
