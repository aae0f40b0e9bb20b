// Stand-in for the Firebase Realtime Database (a small working replacement; see FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseError {
}
