package v8

import android.content.Context

/** The app's preferences, in the file named after its package. */
object PrefUtils {
    /**
     * Same file name and mode as RateHelper.isRated, so both see the rated flag.
     */
    private fun prefs(context: Context) =
        context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        // commit() writes synchronously, so a read straight after sees the new value.
        prefs(context).edit().putBoolean(key, value).commit()
    }

    /** Set by a purchase; nothing in this build sets it. */
    fun isPremium(context: Context): Boolean = prefs(context).getBoolean("KEY_Premium", false)

    /** Electric effect size: 0 small, 1 medium (the default), 2 large. */
    fun getSize(context: Context): Int = prefs(context).getInt("KEY_SizeElectricScreen", 1)

    /**
     * Stores the value unchecked; getSize returns it as given.
     */
    fun setSize(context: Context, size: Int) {
        prefs(context).edit().putInt("KEY_SizeElectricScreen", size).commit()
    }
}
