/*
 * Contract for a function mapping one P1 argument to an R result.
 */
package util.function;

public interface UnaryFunction<P1, R> {
    R apply(P1 parameter1);
}
