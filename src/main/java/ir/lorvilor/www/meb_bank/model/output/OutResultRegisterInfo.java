/*
 * Pairs a RegisterInfoDescription with a tracking code string, each bound by @JsonProperty to a
 * capitalized JSON key.
 */
package ir.lorvilor.www.meb_bank.model.output;

import com.fasterxml.jackson.annotation.JsonProperty;

import ir.lorvilor.www.meb_bank.model.output.inner.OutInnerBase;

import java.io.Serializable;

public class OutResultRegisterInfo extends OutInnerBase implements Serializable {
    /**
     * The annotation fixes the JSON key as exactly "Description", with its capital D.
     */
    @JsonProperty("Description")
    public RegisterInfoDescription Description;
    @JsonProperty("TrackingCode")
    public String TrackingCode;

    public RegisterInfoDescription getDescription() {
        return Description;
    }

    public String getTrackingCode() {
        return TrackingCode;
    }

    /**
     * The assignment needs no this because the parameter name differs in case from the field.
     */
    public void setDescription(RegisterInfoDescription description) {
        Description = description;
    }

    public void setTrackingCode(String trackingCode) {
        TrackingCode = trackingCode;
    }
}
