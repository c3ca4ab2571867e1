/*
 * Keeps a lazily created queue of task listeners and delivers a finished task to them one at a
 * time. addListener and dispatch share lock. dispatch polls under the lock but calls each listener
 * outside it, so a listener can add further listeners without blocking on the lock.
 */
package app.tasks.impl;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public Queue<TaskListener<TResult>> listeners;
    @GuardedBy("mLock")
    public boolean draining;

    public ListenerQueue() {}

    // Only one thread drains the queue at a time; listeners added meanwhile are picked up by that loop.
    public final void dispatch(Task<TResult> task) {
        synchronized (this.lock) {
            // A null queue means addListener was never called, so there is nothing to deliver.
            if (this.listeners == null || this.draining) {
                return;
            }
            this.draining = true;
        }
        while (true) {
            TaskListener<TResult> l;
            synchronized (this.lock) {
                // Each listener is removed as it is delivered, so a later dispatch reaches only
                // listeners added after this one finished draining.
                l = this.listeners.poll();
                if (l == null) {
                    // draining is cleared in the same locked block that found the queue empty, so
                    // a concurrent addListener either lands before this poll or finds draining
                    // false and needs another dispatch.
                    this.draining = false;
                    return;
                }
            }
            l.onComplete(task);
        }
    }

    public final void addListener(TaskListener<TResult> taskListener) {
        synchronized(this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque<>();
            }
            this.listeners.add(taskListener);
        }
    }
}
