/*
 * Supplies a Random by reading a thread-local holder, throwing NullPointerException if that holder
 * yields null.
 */
package app.random;

import app.locals.ThreadLocalValue;

import java.util.Objects;
import java.util.Random;

public final class RandomHolder extends RandomSupplier {

    public final ThreadLocalValue randomHolder = new ThreadLocalValue(1);

    @Override
    public final Random random() {
        return (Random) Objects.requireNonNull(randomHolder.get());
    }
}
