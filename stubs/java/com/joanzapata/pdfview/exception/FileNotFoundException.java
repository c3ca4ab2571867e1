// Replacement (skeleton, being written by helper libs).
package com.joanzapata.pdfview.exception;

public class FileNotFoundException {
}
