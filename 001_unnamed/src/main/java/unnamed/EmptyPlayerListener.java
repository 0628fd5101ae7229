/*
 * No-op PlayerController. Its state is always UNKNOWN and listeners are ignored, so removing one
 * always reports false. close does nothing, and the source is always null.
 */
package unnamed;

import java.io.IOException;

public final class EmptyPlayerListener implements PlayerController {
    @Override
    public PlayerController.State getState() {
        return PlayerController.State.UNKNOWN;
    }

    @Override
    public void addListener(PlayerController.Listener listener) {
        // do nothing
    }

    @Override
    public boolean removeListener(PlayerController.Listener listener) {
        return false;
    }

    @Override
    public void close() throws IOException {
        // don't need to close empty player
    }

    @Override
    public String getSource() {
        return null;
    }
}
