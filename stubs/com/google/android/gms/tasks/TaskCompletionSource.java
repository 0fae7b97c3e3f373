// Stand-in for gms Tasks' TaskCompletionSource (play-services-tasks, not served on Maven Central): how the
// other stand-ins complete a Task later, e.g. from a background thread.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
