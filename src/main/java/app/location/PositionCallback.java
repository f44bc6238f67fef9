/*
 * Delivers either a Location or an integer error code to its implementer.
 */
package app.location;

import android.location.Location;

public interface PositionCallback {
    void onLocation(Location location);

    void onError(int errorCode);
}
