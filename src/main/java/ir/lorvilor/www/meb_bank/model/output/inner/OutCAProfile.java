/*
 * Holds one profile entry from JSON: product id, profile name, description, price and a subject DN
 * config string. Unknown keys are ignored, and each field is tied to a capitalised JSON key.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutCAProfile implements Serializable {

    /**
     * The explicit name keeps the JSON key "ProductId" with its capital letter. The getter name
     * alone would give the bean property "productId".
     */
    @JsonProperty("ProductId")
    public int ProductId;

    @JsonProperty("ProfileName")
    public String ProfileName;

    @JsonProperty("Description")
    public String Description;

    /**
     * Price is an int, so it has no fractional part and is 0 when missing.
     */
    @JsonProperty("Price")
    public int Price;

    /**
     * Kept as an opaque string; nothing here reads or parses it.
     */
    @JsonProperty("SubjectDNConfig")
    public String SubjectDNConfig;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProfileName() {
        return ProfileName;
    }

    public void setProfileName(String profileName) {
        ProfileName = profileName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getSubjectDNConfig() {
        return SubjectDNConfig;
    }

    public void setSubjectDNConfig(String subjectDNConfig) {
        SubjectDNConfig = subjectDNConfig;
    }
}
