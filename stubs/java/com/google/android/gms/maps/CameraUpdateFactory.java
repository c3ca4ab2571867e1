// Replacement (skeleton, being written by helper libs).
package com.google.android.gms.maps;

public class CameraUpdateFactory {
}
