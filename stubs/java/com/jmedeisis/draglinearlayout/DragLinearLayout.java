// Replacement (skeleton, being written by helper libs).
package com.jmedeisis.draglinearlayout;

public class DragLinearLayout {
}
