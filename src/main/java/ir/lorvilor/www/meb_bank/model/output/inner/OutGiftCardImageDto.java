/*
 * Holds a gift card image reference as two strings: an id and an endpoint. The image bytes are not
 * held here.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutGiftCardImageDto extends OutInnerBase {

    public String id;
    public String endpoint;

    public String getId() {
        return id;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
