/*
 * Runs one continuation step for a ContinuationTask. It feeds the finished source task's result
 * into the owner's continuation. Any failure or cancellation is written to the owner's completion
 * source. Otherwise the owner is attached as a listener to the task the continuation returned.
 * ContinuationTask.onComplete schedules this runner on its executor.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

public final class ContinuationRunner<TResult, TContinuationResult> implements Runnable
{
    public final ContinuationTask<TResult, TContinuationResult> owner;
    public final Task<TResult> task;

    public ContinuationRunner(ContinuationTask<TResult, TContinuationResult> owner,
    Task<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        final Task<TContinuationResult> then;
        try {
            // getResult may throw; each catch below writes its outcome to the completion source
            // and returns, so no listeners are attached.
            then = owner.continuation.then(task.getResult());
        } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException wraps the failure; its cause is stored when it is an
            // Exception, and otherwise the wrapper itself is stored.
            if (e.getCause() instanceof Exception) {
                owner.completionSource.setException((Exception) e.getCause());
            } else {
                owner.completionSource.setException(e);
            }
            return;
        } catch(CancellationException e) {
            owner.completionSource.setCanceled();
            return;
        } catch(Exception e) {
            owner.completionSource.setException(e);
            return;
        }
        // A null task from the continuation is reported as a NullPointerException instead of being
        // dereferenced below.
        if (then == null) {
            owner.completionSource.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // All three registrations use TaskExecutors.executor, so the owner's callbacks for then
        // run on that executor.
        then.addOnFailureListener(TaskExecutors.executor, owner);
        then.addOnCompleteListener(TaskExecutors.executor, owner);
        then.addOnCanceledListener(TaskExecutors.executor, owner);
    }
}
