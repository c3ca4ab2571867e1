/*
 * Holds the status of a feature: an active flag, a placeholder flag and an optional notice for the
 * inactive case.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreFeatureStatus implements Serializable {
  /**
   * Starts as true, so when the JSON has no "active" key the feature stays active.
   */
  public boolean active = true;
  /**
   * Binds the JSON key "isPlaceholder" to this field, whose own name lacks the "is" prefix.
   */
  @JsonProperty("isPlaceholder")
  public boolean placeholder;
  public MoreInactiveNotice inactiveNotice;

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public boolean isPlaceholder() {
    return placeholder;
  }

  public void setPlaceholder(boolean placeholder) {
    this.placeholder = placeholder;
  }

  public MoreInactiveNotice getInactiveNotice() {
    return inactiveNotice;
  }

  public void setInactiveNotice(MoreInactiveNotice inactiveNotice) {
    this.inactiveNotice = inactiveNotice;
  }
}
