/* Stand-in for the Facebook SDK's ProfileTracker: tracks from construction until stopTracking() and hears each new profile. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> trackers = new ArrayList<ProfileTracker>();

    public ProfileTracker() {
        trackers.add(this);
    }

    /** The new profile is never null here. */
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        trackers.remove(this);
    }

    static void profileChanged(Profile oldProfile, Profile currentProfile) {
        // The SDK also tells trackers of sign-out, with a null new profile; here that change
        // reaches none.
        if (currentProfile != null) {
            for (ProfileTracker tracker : new ArrayList<ProfileTracker>(trackers)) {
                tracker.onCurrentProfileChanged(oldProfile, currentProfile);
            }
        }
    }
}
