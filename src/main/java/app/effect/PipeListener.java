package app.effect;

/** Follows a pipe's run: its start, its progress and the metrics of its result. */
public interface PipeListener {
    void onStart();

    void onProgress(int progress, long total);

    void onResult(RequestMetrics result);
}
