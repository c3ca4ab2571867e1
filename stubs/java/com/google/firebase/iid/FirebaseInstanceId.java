// Replacement (skeleton, being written by helper libs).
package com.google.firebase.iid;

public class FirebaseInstanceId {
}
