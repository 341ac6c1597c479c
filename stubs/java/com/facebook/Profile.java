/* Stand-in for the Facebook SDK's Profile: the signed-in account; setting a new one tells the trackers. */
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile current;
    private final String id;
    private final String name;
    private final String pictureUrl;

    public Profile(String id, String name, String pictureUrl) {
        this.id = id;
        this.name = name;
        this.pictureUrl = pictureUrl;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        if (profile != current) {
            Profile oldProfile = current;
            current = profile;
            // Trackers run at once on this thread; the SDK tells them later through a local
            // broadcast.
            ProfileTracker.profileChanged(oldProfile, profile);
        }
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse(pictureUrl == null ? "" : pictureUrl).buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height)).build();
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
