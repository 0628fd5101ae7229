/*
 * Returns the current time as a new Date on every call to now.
 */
package unnamed;

import java.util.Date;

public class Clock {

    public Clock() {

    }

    public Date now() {
        return new Date();
    }

}
