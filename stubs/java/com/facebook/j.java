/* Stand-in for the Facebook SDK's CallbackManager (shrunk name j). Sign-in here finishes without an activity result, so none is ever its own. */
package com.facebook;

import android.content.Intent;

public interface j {
    /** onActivityResult: true when the result belonged to a sign-in. */
    boolean a(int requestCode, int resultCode, Intent data);

    /** CallbackManager.Factory */
    class a_2 {
        /** create */
        public static j a() {
            return new j() {
                @Override
                public boolean a(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
