// Small working replacement of MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * This is never drawn, unlike the library's chart description.
 */
public class Description extends ComponentBase {
}
