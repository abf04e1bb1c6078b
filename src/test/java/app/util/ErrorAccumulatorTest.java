/*
 * Checks the accumulator: the first error is kept as is, a second turns the result into a
 * composite of both in add order, and after terminate no more errors are taken.
 */
package app.util;

import static org.junit.Assert.*;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import java.util.Arrays;
import org.junit.Test;

public class ErrorAccumulatorTest {
    ErrorAccumulator a = new ErrorAccumulator();
    Exception e1 = new Exception(), e2 = new Exception();

    @Test public void addThenTerminate() {
        assertTrue(a.addThrowable(e1));
        assertSame(e1, a.terminate());
        // A second terminate gets the TERMINATED marker rather than the error, and add then
        // reports false.
        assertSame(ExceptionHelper.TERMINATED, a.terminate());
        assertFalse(a.addThrowable(e2));
    }

    @Test public void secondErrorMakesComposite() {
        a.addThrowable(e1);
        a.addThrowable(e2);
        assertEquals(Arrays.asList(e1, e2), ((CompositeException) a.terminate()).getExceptions());
    }
}
