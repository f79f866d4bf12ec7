/*
 * Re-exports Kotlin's E and PI as compile-time constants in this package.
 */
package app.math

import kotlin.SinceKotlin

@SinceKotlin("1.2")
public const val E: Double = kotlin.math.E

@SinceKotlin("1.2")
public const val PI: Double = kotlin.math.PI
