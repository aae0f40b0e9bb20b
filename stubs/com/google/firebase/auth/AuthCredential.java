// Stand-in for Firebase Auth's AuthCredential (a sign-in service, not rebuilt): names the provider.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }
}
