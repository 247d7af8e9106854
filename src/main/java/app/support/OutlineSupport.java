/*
 * Returns a weak reference's referent, and throws NullPointerException with the given message once
 * the referent has been cleared.
 */
package app.support;

import java.lang.ref.WeakReference;

/** The shrinker's outlined `ref.get()!!`. */
public final class OutlineSupport {

    private OutlineSupport() {
    }

    public static Object getNotNull(WeakReference<?> ref, String message) {
        Object value = ref.get();
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
