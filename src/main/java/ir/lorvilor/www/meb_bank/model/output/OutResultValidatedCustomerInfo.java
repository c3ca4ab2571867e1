/*
 * An empty type that extends OutInnerBase and is marked Serializable; it declares no fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutResultValidatedCustomerInfo extends OutInnerBase implements Serializable {
}
