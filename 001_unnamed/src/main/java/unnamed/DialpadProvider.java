/*
 * Static provision of ContactPhoneActions. DialpadModule.createRouter combines the dialpad
 * fragment and router, and Preconditions3.checkNotNull checks the result.
 */
package unnamed;

import ai.sync.calls.dialer.feature.dialpad.DialpadFragment;

public final class DialpadProvider {
    public static ContactPhoneActions provide(DialpadModule instance, DialpadFragment dialpadFragment, ContactActionRouter2 router) {
        return Preconditions3.checkNotNull(instance.createRouter(dialpadFragment, router));
    }
}
