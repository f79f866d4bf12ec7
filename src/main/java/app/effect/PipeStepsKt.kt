/*
 * Chains PipeStep stages so that each stage's output feeds the next. Each overload returns a new
 * anonymous PipeStep whose process call runs the receiver first and then the second stage.
 */
package app.effect

public inline fun <T1, R1, R2> PipeStep<T1, R1>.continueWith
            (
    pipeLine2: PipeStep<R1, R2>
) : PipeStep<T1, R2> {
    val first = this
    return object : PipeStep<T1, R2> {
        override fun process(input: T1): R2 {
            val firstResult = input
                    .let(first::process)

            val secondResult = firstResult
                    .let(pipeLine2::process)
            return secondResult
        }
    }
}

/**
 * This overload chains a plain lambda instead of a PipeStep. It is crossinline because the lambda
 * is captured inside the anonymous object's process method.
 */
public inline fun <T1, R1, R2> PipeStep<T1,R1>.continueWith(crossinline pipeLineJob: (input:R1) -> R2) : PipeStep<T1, R2> {
    val prev = this
    return object :PipeStep<T1, R2>{
        override fun process(input: T1): R2 {
            return prev.process(input)
                .let(pipeLineJob)
        }

    }
}
