/*
 * Describes one feature entry: id, label, link, optional route, priority, badge and status. The
 * status comes from MoreFeatureStatus, and isActive reads it to decide whether the entry counts as
 * active.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped during deserialization, so new fields from the server do not break
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreFeature implements Serializable {
  public long id;
  public String label;
  public String link;
  /**
   * Boxed so that a missing route stays null instead of becoming 0.
   */
  public Integer route;
  public int priority;
  public MoreBadge badge;
  public MoreFeatureStatus status;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public Integer getRoute() {
    return route;
  }

  public void setRoute(Integer route) {
    this.route = route;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public MoreBadge getBadge() {
    return badge;
  }

  public void setBadge(MoreBadge badge) {
    this.badge = badge;
  }

  public MoreFeatureStatus getStatus() {
    return status;
  }

  public void setStatus(MoreFeatureStatus status) {
    this.status = status;
  }

  /**
   * A missing status counts as active. For example, status null gives true, and status.active
   * false gives false.
   */
  public boolean isActive() {
    return status == null || status.isActive();
  }
}
