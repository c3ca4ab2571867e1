// Replacement (skeleton, being written by helper libs).
package com.joanzapata.pdfview;

public class PDFView {
}
