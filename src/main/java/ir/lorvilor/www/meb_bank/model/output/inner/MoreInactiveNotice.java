/*
 * Holds an optional title and subtitle, and reports whether either one has visible text.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreInactiveNotice implements Serializable {
  public String title;
  public String subtitle;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * Text made only of whitespace counts as empty. Title "  " with a null subtitle gives false, and
   * subtitle "x" gives true.
   */
  public boolean hasContent() {
    return (title != null && !title.trim().isEmpty())
        || (subtitle != null && !subtitle.trim().isEmpty());
  }
}
