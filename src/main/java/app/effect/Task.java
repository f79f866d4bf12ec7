package app.effect;

/** A unit of work that TaskManager runs, tracks by id and can cancel. */
public interface Task {
    String id();

    void run();

    void cancel();
}
