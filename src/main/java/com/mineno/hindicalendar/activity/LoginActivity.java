/*
 * Offers two sign-in routes that both end in signIn(AuthCredential). Google: the button starts the
 * GoogleSignInClient intent under RC_SIGN_IN, and onActivityResult turns the returned account's ID
 * token into a GoogleAuthProvider credential. Facebook: LoginManager reports through the callback
 * registered on mCallbackManager, and onActivityResult must forward results to that manager for
 * the callback to fire. On success, signIn stores the Facebook profile name when there is one and
 * restarts MainActivity as a fresh task.
 */
package com.mineno.hindicalendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.mineno.hindicalendar.R;
import com.mineno.hindicalendar.classes.utility;

import java.util.Arrays;

/**
 * Signs in to Firebase with a Google or a Facebook account, then brings back the main screen so
 * that its drawer header shows the user.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Lets onActivityResult tell the Google sign-in result apart from the results the Facebook SDK
     * handles.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        utility.setTitleBar(this, "Sign in");
        mAuth = FirebaseAuth.getInstance();

        // Builds the default Google sign-in options with the email address requested.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        findViewById(R.id.google_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under RC_SIGN_IN.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });

        // Created in onCreate, before any result can arrive, because onActivityResult forwards to
        // it unconditionally.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token string is exchanged for a Firebase credential.
                signIn(FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken()));
            }

            // A cancelled Facebook login stays on this screen without any message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // Concatenating with "" gives a String even when getMessage returns null.
                Toast.makeText(LoginActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.facebook_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks only for the email and public profile read permissions; the outcome reaches
                // the registered callback.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("email", "public_profile"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; the Facebook CallbackManager acts only on request codes that
        // belong to its own flows.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent returns an already-completed task, so isSuccessful can
            // be checked at once; it is false when the user cancels or Google sign-in fails.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                // Only the ID token is used; the access-token argument is null.
                signIn(GoogleAuthProvider.getCredential(task.getResult().getIdToken(), null));
            } else {
                Toast.makeText(this, "Google sign in failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void signIn(AuthCredential credential) {
        // Passing the activity ties the listener to this activity's lifecycle, so it is removed
        // when the activity stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, "Authentication failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // MainActivity shows this name when only the Facebook session is known.
                if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
                    // Saved under the key "fb_name" through setLastSync so that it can be read
                    // later.
                    utility.setLastSync("fb_name", Profile.getCurrentProfile().getName(), getApplicationContext());
                }
                Intent main = new Intent(LoginActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the main
                // screen cannot return to this login screen or to an older main screen.
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);
                // Finishing explicitly closes this screen even though the clear-task flags already
                // restart the stack.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
