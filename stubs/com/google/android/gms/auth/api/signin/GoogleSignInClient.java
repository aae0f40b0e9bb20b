// Stand-in for Google Sign-In's GoogleSignInClient (a sign-in service, not rebuilt): its sign-in
// intent stands for Google's account picker, whose result carries the local account's token.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("idToken", "local-google-token");
    }
}
