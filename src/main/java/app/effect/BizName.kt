/*
 * Builds a name by prefixing an index, so 3 gives biz_3.
 */
package app.effect

internal fun bizName(index: Int): String = "biz_$index"
