// Replacement (skeleton, being written by helper libs).
package com.google.android.gms.auth.api.phone;

public class SmsRetriever {
}
