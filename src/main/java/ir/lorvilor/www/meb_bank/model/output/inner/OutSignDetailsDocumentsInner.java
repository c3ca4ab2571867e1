/*
 * Holds one attached document entry: id, file name and attachment type, all strings. No file
 * content is held here.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutSignDetailsDocumentsInner extends OutInnerBase {

    public String id;
    public String fileName;
    public String attachmentType;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }
}
