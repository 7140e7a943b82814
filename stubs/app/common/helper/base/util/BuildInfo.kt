// Stand-in for the maker's shared helper library (not served): Android version checks.
package app.common.helper.base.util

import android.os.Build

object BuildInfo {
    fun isNougatOrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun isJellyBeanMr1OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
}
