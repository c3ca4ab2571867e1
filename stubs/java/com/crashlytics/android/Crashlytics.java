// Replacement (skeleton, being written by helper libs).
package com.crashlytics.android;

public class Crashlytics {
}
