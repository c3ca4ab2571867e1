/*
 * Links a source task to a continuation. When the source completes, onComplete hands it to a
 * ContinuationRunner on the stored executor. The success, failure and cancel callbacks copy an
 * outcome straight into completionSource. The three fields are set once at construction and are
 * read by the runner.
 */
package app.tasks.impl;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult>
    implements SuccessListener<TContinuationResult>, FailureListener, CanceledListener, TaskListener<TResult>
{
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskCompletionSource<TContinuationResult> completionSource;

    public ContinuationTask(Executor e,
                     Continuation<TResult, TContinuationResult> continuation,
                     TaskCompletionSource<TContinuationResult> completionSource) {
        this.executor = e;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }

    @Override
    public final void onSuccess(TContinuationResult result)
    {
        this.completionSource.setResult(result);
    }

    /**
     * The continuation never runs on the calling thread; it always goes through executor.execute
     * inside a new ContinuationRunner.
     */
    @Override
    public final void onComplete(Task<TResult> task) {
        this.executor.execute(new ContinuationRunner<>(this, task));
    }

    @Override
    public final void onFailure(Exception e) {
        this.completionSource.setException(e);
    }
}
