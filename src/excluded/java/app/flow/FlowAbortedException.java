/*
 * A CancellationException that records which flow collector asked to stop, and is built without
 * capturing a stack trace.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortedException extends CancellationException {
    public final transient Object collector;

    public FlowAbortedException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Storing an empty trace and returning this skips the stack walk each time one is
        // constructed.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
