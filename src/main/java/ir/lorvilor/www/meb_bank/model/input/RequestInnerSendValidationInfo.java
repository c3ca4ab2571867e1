/*
 * Carries one element of InputSendValidationInfo's request array: strings named behind, front,
 * idCardSerial and video plus an int narrationId, each with a getter and setter. It implements
 * Serializable.
 */
package ir.lorvilor.www.meb_bank.model.input;

import java.io.Serializable;

public class RequestInnerSendValidationInfo implements Serializable {

    public String behind;
    public String front;
    public String idCardSerial;
    /**
     * narrationId is a primitive int, so a value never set reads as 0 rather than null.
     */
    public int narrationId;
    public String video;

    public RequestInnerSendValidationInfo() {
    }

    public String getBehind() {
        return behind;
    }

    public String getFront() {
        return front;
    }

    public String getIdCardSerial() {
        return idCardSerial;
    }

    public int getNarrationId() {
        return narrationId;
    }

    public String getVideo() {
        return video;
    }

    public void setBehind(String behind) {
        this.behind = behind;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setIdCardSerial(String idCardSerial) {
        this.idCardSerial = idCardSerial;
    }

    public void setNarrationId(int narrationId) {
        this.narrationId = narrationId;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
