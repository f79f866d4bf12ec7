package io.reactivex.rxkotlin

import io.reactivex.functions.Consumer

/** Adapts a Kotlin function to RxJava's [Consumer] interface. */
class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        // The function's Unit result is dropped; exceptions from it reach the caller.
        function(obj)
    }
}
