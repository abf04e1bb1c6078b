/*
 * Contract for a function mapping three typed arguments to one result.
 */
package util.function;

public interface TernaryFunction<P1, P2, P3, R> {
    R apply(P1 parameter1, P2 parameter2, P3 parameter3);
}
