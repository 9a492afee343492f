// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always succeeds
// with the stand-in account's token.
package com.facebook;

import android.content.Intent;

/** Routes activity results to the login callback. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
