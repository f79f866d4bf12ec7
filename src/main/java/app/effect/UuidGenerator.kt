/*
 * Returns a new random UUID on each call, as its standard hyphenated string.
 */
package app.effect

import java.util.UUID

object UuidGenerator {
    fun newUuid(): String {
        return UUID.randomUUID().toString()
    }
}
