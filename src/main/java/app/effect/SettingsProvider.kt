/*
 * Builds a named SettingsStore backed by an Android Context, and throws IllegalArgumentException
 * for any other context, including the default null.
 */
package app.effect

import android.content.Context

object SettingsProvider {
    fun createSettings(name: String, context: Any? = null): SettingsStore {
        require(context is Context) { "must parse context arguement in Settings!" }
        return ContextSettings(context, name)
    }
}
