package app.util;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class ErrorAccumulator extends AtomicReference<Throwable> {

    // Adds the error unless terminated; several errors are combined into a composite.
    public boolean addThrowable(Throwable throwable) {
        // Retries until the compare-and-set wins, so an error raced by another add is retried
        // rather than dropped.
        for (; ; ) {
            Throwable current = get();
            if (current == ExceptionHelper.TERMINATED) {
                return false;
            }
            Throwable next = current == null
                    ? throwable
                    : new CompositeException(Arrays.asList(current, throwable));
            if (compareAndSet(current, next)) {
                return true;
            }
        }
    }

    // Returns the collected error and marks this accumulator as terminated.
    public Throwable terminate() {
        Throwable current = get();
        // After the first call, later calls return the TERMINATED sentinel, not the collected
        // error.
        return current != ExceptionHelper.TERMINATED ? getAndSet(ExceptionHelper.TERMINATED) : current;
    }
}
