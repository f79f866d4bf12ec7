package app.effect;

/** Sees each task TaskManager commits; returning true claims it, so the manager does not run it. */
public interface TaskInterceptor {
    boolean intercept(Task task);

    void enable(boolean isEnable);
}
