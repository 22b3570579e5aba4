/*
 * Reads the kotlinx.coroutines.main.delay system property once, at class load, and picks a path
 * from it: off loads FallbackExecutor.INSTANCE, on reads the default and main dispatchers. INITIAL
 * is the only member that callers can reach.
 */
package app.coroutines.config;

import dispatch.MainDispatcher;
import reflection.MainDispatcherHolder;
import reflection.SystemProps;
import scheduling.WorkScheduler;

public abstract class MainDispatcherConfig {

    public static final int INITIAL;

    static {
        // INITIAL is always 0.
        INITIAL = 0;
        final int processors = SystemProps.PROCESSORS;
        String obj;
        // A SecurityException counts as unset. hasDelay is true only when the property parses as
        // true.
        try {
            obj = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            obj = null;
        }
        // parseBoolean ignores case, so "TRUE" turns the path on, while "1" or "yes" leave it off.
        final boolean hasDelay = obj != null ? Boolean.parseBoolean(obj) : false;
        if (!hasDelay) {
            FallbackExecutor executor = FallbackExecutor.INSTANCE;
        } else {
            final WorkScheduler dispatcher = DispatcherRegistry.defaultDispatcher;
            final MainDispatcher main = MainDispatcherHolder.dispatcher;
            // Guarding here keeps immediate null when no main dispatcher is registered.
            final MainDispatcher immediate = main != null ? main.immediate : null;
            // With no main dispatcher, this takes the same FallbackExecutor path as the
            // property-off case.
            if (main == null) {
                FallbackExecutor executor = FallbackExecutor.INSTANCE;
            }
        }
    }
}
