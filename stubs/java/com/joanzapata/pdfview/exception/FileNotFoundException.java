// Replacement for com.joanzapata.pdfview.exception.FileNotFoundException (android-pdfview), which Maven Central does not serve.
package com.joanzapata.pdfview.exception;

/** Thrown when the PDF file to show does not exist. */
public class FileNotFoundException extends RuntimeException {

    public FileNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    public FileNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
