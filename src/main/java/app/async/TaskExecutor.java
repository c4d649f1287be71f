package app.async;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs a task off the main thread and reports to its callback.
 */
public class TaskExecutor {
    public static void execute(Task<?> task, SimpleCallback<?> callback) {
        Schedulers.io().scheduleDirect(new TaskRunner(task, callback));
    }
}
