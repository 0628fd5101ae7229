/*
 * Callable whose call returns the result of the static com.facebook.e.e invoked with a null
 * argument.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FacebookInitCallable implements Callable {
    public FacebookInitCallable(com.facebook.e.b initializer) {
    }

    public final Object call() {
        return com.facebook.e.e(null);
    }
}
