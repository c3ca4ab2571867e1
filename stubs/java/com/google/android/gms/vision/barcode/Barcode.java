// Replacement (skeleton, being written by helper libs).
package com.google.android.gms.vision.barcode;

public class Barcode {
}
