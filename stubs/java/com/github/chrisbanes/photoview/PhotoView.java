// Replacement (skeleton, being written by helper libs).
package com.github.chrisbanes.photoview;

public class PhotoView {
}
