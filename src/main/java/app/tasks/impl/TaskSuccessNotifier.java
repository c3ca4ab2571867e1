/*
 * Delivers a task's result to the success listener stored in a TaskHolder, as a Runnable that can
 * be handed to an executor.
 */
package app.tasks.impl;

public final class TaskSuccessNotifier<TResult> implements Runnable
{
    public final TaskHolder<TResult> holder;
    public final Task<TResult> task;

    public TaskSuccessNotifier(TaskHolder<TResult> holder, Task<TResult> task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The holder's lock is held across the callback, and when the listener is null nothing is
        // delivered and getResult is not called.
        synchronized (this.holder.lock) {
            if (this.holder.listener != null) {
                this.holder.listener.onSuccess(this.task.getResult());
            }
        }
    }
}
