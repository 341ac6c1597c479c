/* Stand-in for the Facebook SDK's ProfileTracker (shrunk name ac): tracks from construction until a() and hears each new profile. */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ac {
    private static final List<ac> trackers = new ArrayList<ac>();

    public ac() {
        trackers.add(this);
    }

    /** onCurrentProfileChanged, with the new profile (never null here). */
    protected abstract void a(Profile profile);

    /** stopTracking */
    public void a() {
        trackers.remove(this);
    }

    static void profileChanged(Profile profile) {
        if (profile != null) {
            for (ac tracker : new ArrayList<ac>(trackers)) {
                tracker.a(profile);
            }
        }
    }
}
