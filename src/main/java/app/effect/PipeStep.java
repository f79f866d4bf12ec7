package app.effect;

/** One step of a processing pipe: turns an input into a result. */
public interface PipeStep<T, R> {
    R process(T input);
}
