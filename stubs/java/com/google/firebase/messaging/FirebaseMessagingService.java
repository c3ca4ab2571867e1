// Replacement (skeleton, being written by helper libs).
package com.google.firebase.messaging;

public class FirebaseMessagingService {
}
