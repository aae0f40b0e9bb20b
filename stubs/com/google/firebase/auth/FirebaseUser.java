// Stand-in for Firebase Auth's FirebaseUser (a sign-in service, not rebuilt): the one local
// account of a provider, whose provider data prints as [google.com] or [facebook.com].
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final String provider;
    private final String name;

    FirebaseUser(String provider) {
        this.provider = provider;
        this.name = provider.startsWith("facebook") ? "Facebook User" : "Google User";
    }

    public String getUid() {
        return "local-" + provider.replace(".com", "");
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return getUid() + "@localhost";
    }

    public List<String> getProviderData() {
        return Collections.singletonList(provider);
    }
}
