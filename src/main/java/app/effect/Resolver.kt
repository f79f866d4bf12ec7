/*
 * Contract that maps a URL that may be null to a string that may be null.
 */
package app.effect

interface Resolver {
    fun resolve(url: String?): String?
}
