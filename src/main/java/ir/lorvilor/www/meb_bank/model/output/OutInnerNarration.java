/*
 * An empty type that extends OutInnerBase and is marked Serializable; it adds no fields.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutInnerNarration extends OutInnerBase implements Serializable {
}
