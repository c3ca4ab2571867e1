/*
 * An empty Serializable request type that declares no fields of its own.
 */
package ir.lorvilor.www.meb_bank.model.input;

import java.io.Serializable;

public class RequestReceivedCertConfirmation implements Serializable {
}
