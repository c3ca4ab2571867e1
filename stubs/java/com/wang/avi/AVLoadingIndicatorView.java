// Replacement (skeleton, being written by helper libs).
package com.wang.avi;

public class AVLoadingIndicatorView {
}
