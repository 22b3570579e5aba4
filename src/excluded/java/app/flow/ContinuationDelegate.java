/*
 * Wraps a continuation so that it reports a given coroutine context while passing every resume
 * result straight to the wrapped one.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContinuationDelegate implements Continuation, l3.d_2 {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContinuationDelegate(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final l3.d_2 getCallerFrame() {
        // The wrapped continuation is the caller frame only when it implements l3.d_2; any other
        // delegate yields null.
        Continuation continuation = this.delegate;
        if (continuation instanceof l3.d_2) {
            return (l3.d_2) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
