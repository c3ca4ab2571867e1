/*
 * A Serializable banner entry holding a title, a start and an end time as long values, and an
 * image URL.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson skips undeclared JSON properties instead of failing on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreBanner implements Serializable {

    public String title;
    /**
     * Primitive longs, so a missing value reads as 0. Nothing here checks that endDate is not
     * before startDate.
     */
    public long startDate;
    public long endDate;
    public String absoluteImageUrl;

    public String getTitle() {
        return title;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getAbsoluteImageUrl() {
        return absoluteImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setAbsoluteImageUrl(String absoluteImageUrl) {
        this.absoluteImageUrl = absoluteImageUrl;
    }
}
