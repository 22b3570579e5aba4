/*
 * A coroutine context that stores a Throwable next to a left context and answers every context
 * operation from the left one alone.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final Throwable throwable;

    public CombinedContext(CoroutineContext left, Throwable th) {
        this.left = left;
        this.throwable = th;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // The result is the left context's own sum, so the stored throwable is not carried into
        // it.
        return this.left.plus(context);
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return this.left.fold(obj, operation);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.left.minusKey(key);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.left.get(key);
    }
}
