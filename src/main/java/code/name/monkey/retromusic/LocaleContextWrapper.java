/*
 * Builds a context whose resources use one given locale, picking how to apply it by platform
 * level; wrap is the entry point and returns the chosen context wrapped.
 */
package code.name.monkey.retromusic;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import app.common.helper.base.util.BuildInfo;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    @SuppressWarnings("deprecation")
    public static LocaleContextWrapper wrap(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        // From Nougat on, the locale also becomes the process-wide default LocaleList, and a new
        // configuration context replaces the one passed in.
        if (BuildInfo.INSTANCE.isNougatOrAbove()) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else if (!BuildInfo.INSTANCE.isJellyBeanMr1OrAbove()) {
            // Below Jelly Bean MR1 there is no createConfigurationContext, so the existing
            // resources are updated in place and the original context is wrapped.
            configuration.locale = locale;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        } else {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return new LocaleContextWrapper(context);
    }

}
