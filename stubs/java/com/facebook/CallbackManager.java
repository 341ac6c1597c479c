/* Stand-in for the Facebook SDK's CallbackManager. Sign-in here finishes without an activity result, so none is ever its own. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** True when the result belonged to a sign-in. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
