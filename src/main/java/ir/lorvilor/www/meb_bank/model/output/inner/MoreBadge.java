/*
 * A Serializable badge entry holding a title and a color string.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson skips JSON properties that this class does not declare, instead of failing on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreBadge implements Serializable {

    public String title;
    public String color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
