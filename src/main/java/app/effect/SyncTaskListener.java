package app.effect;

/** Told what becomes of a synchronous task: started, progress, failed, succeeded or cancelled. */
public interface SyncTaskListener<T> {
    void onStart(SyncTaskNotifier<T> task);

    void onProgress(SyncTaskNotifier<T> task, int position, long totalTime);

    void onError(SyncTaskNotifier<T> task, TaskException cause);

    void onSuccess(SyncTaskNotifier<T> task, T result);

    void onCancel(SyncTaskNotifier<T> task);
}
