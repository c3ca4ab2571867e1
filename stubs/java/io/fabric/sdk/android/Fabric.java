// Replacement (skeleton, being written by helper libs).
package io.fabric.sdk.android;

public class Fabric {
}
