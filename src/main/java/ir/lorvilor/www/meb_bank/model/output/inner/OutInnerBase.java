/*
 * Shared parent of the inner output models; Jackson skips unknown JSON keys for it and for its
 * subclasses.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutInnerBase implements Serializable {
}
