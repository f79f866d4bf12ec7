package app.effect;

/** Where TaskManager runs its tasks; shutDown() is called on destroy when the manager owns it. */
public interface TaskExecutor {
    void execute(Runnable runnable);

    void shutDown();
}
