// Stand-ins for the theme helper library's version and colour helpers (not served).
package d.a.a.a.n

import android.content.Context
import android.graphics.Color
import android.os.Build

object VersionUtil {
    fun isNougatMr1OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
}

object ColorUtil {
    fun isLight(color: Int) = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) > 153
}

object TextColor {
    fun primary(context: Context, dark: Boolean) = if (dark) Color.argb(222, 0, 0, 0) else Color.WHITE
}
