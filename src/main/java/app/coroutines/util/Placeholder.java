/*
 * An empty final class with only a public no-argument constructor; it holds no state.
 */
package app.coroutines.util;

public final class Placeholder {
    public Placeholder() {
    }
}
