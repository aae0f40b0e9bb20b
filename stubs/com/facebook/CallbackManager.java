// Stand-in for the Facebook SDK's CallbackManager (a sign-in service, not rebuilt): holds the
// callback that the LoginManager stand-in answers.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public FacebookCallback<?> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
