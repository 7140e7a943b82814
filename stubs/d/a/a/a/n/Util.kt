// Stand-ins for the theme helper library (not served): i_2.c() is API 25+, b_2.d(color) tells a light
// colour, e_2.b(context, dark) is the primary text colour.
package d.a.a.a.n

import android.content.Context
import android.graphics.Color
import android.os.Build

object i_2 {
    fun c() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
}

object b_2 {
    fun d(color: Int) = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) > 153
}

object e_2 {
    fun b(context: Context, dark: Boolean) = if (dark) Color.argb(222, 0, 0, 0) else Color.WHITE
}
