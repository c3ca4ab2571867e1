// Replacement (skeleton, being written by helper libs).
package com.chaos.view;

public class PinView {
}
