package ir.lorvilor.www.meb_bank.model.output;

public class OutRegister extends OutBase {

    public String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
