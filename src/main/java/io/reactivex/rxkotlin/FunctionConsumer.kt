package io.reactivex.rxkotlin

import sw.g_2

/** Adapts a Kotlin function to the [g_2] consumer interface. */
class FunctionConsumer(private val function: Function1<Any?, Unit>) : g_2 {
    override fun accept(obj: Any?) {
        // The function's Unit result is dropped; exceptions from it reach the caller.
        function(obj)
    }
}
