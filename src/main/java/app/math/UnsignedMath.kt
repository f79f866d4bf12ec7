/*
 * Adds and subtracts unsigned 32- and 64-bit values by reading their bits as signed numbers, doing
 * signed arithmetic, and converting the result back. Signed overflow wraps in two's complement, so
 * each result comes out modulo 2^32 or 2^64 and no call throws. The file-level suppression lets
 * these functions use the library-internal InlineOnly annotation, which inlines each body at the
 * call site.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.math

import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly

/**
 * Example: plus(4294967295u, 1u) adds -1 and 1 as Int, giving 0, which converts to 0u.
 */
@WasExperimental(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun plus(a: UInt, b: UInt): UInt = (a.toInt() + b.toInt()).toUInt()

@WasExperimental(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun plus(a: ULong, b: ULong): ULong = (a.toLong() + b.toLong()).toULong()

/**
 * Example: minus(0u, 1u) computes 0 - 1 = -1 as Int, which converts back to 4294967295u.
 */
@WasExperimental(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun minus(a: UInt, b: UInt): UInt = (a.toInt() - b.toInt()).toUInt()

@WasExperimental(ExperimentalUnsignedTypes::class)
@SinceKotlin("1.5")
@InlineOnly
public inline fun minus(a: ULong, b: ULong): ULong = (a.toLong() - b.toLong()).toULong()
