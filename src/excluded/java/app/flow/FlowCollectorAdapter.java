/*
 * Turns a p_2 into a FlowCollector whose emit suspends when the delegate suspends and otherwise
 * completes with Unit.
 */
package app.flow;

import c4.p_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements FlowCollector {
    public final p_2 delegate;

    public FlowCollectorAdapter(p_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The delegate takes the continuation first and the value second; any result other than
        // the suspend marker is dropped.
        Object result = this.delegate.h(continuation, value);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
