/*
 * Looks up string resource ids by name at run time.
 */
package net.ot24.et.utils;

import android.content.Context;

/**
 * Finds the app's resources by name, for library code that cannot see the app's R class.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The id of the string resource with this name, or 0 when there is none. */
    public static int getStringId(String name) {
        Context context = AppUtils.getContext();
        // getIdentifier searches the app's own package. Example: "app_name" finds
        // R.string.app_name, and an unknown name gives 0.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
