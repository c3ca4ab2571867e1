/*
 * Response model for transaction tracking: an account-level record holding sign and type strings
 * plus an array of TransBean entries, each of which carries its own ApproversBean array. Fields
 * are public and are also exposed through getters and setters, so code can read either way with
 * the same result. Instances are plain data holders with no validation. Arrays and strings stay
 * null until set or deserialized, and nothing here copies the arrays handed to setters or returned
 * from getters.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

public class OutTranTrackingInner extends OutInnerBase implements Serializable {

    public String signType;
    public String account;
    public String type;
    public String typedesc;
    /**
     * One entry per tracked transaction; it may be null, so callers need to check before
     * iterating.
     */
    public TransBean[] trans;

    /**
     * Only this nested class ignores unknown JSON properties during Jackson deserialization; the
     * outer class and ApproversBean carry no such annotation.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TransBean implements Serializable {

        public String status;
        public String creator;
        public String tbl;
        /**
         * Separate from the outer class's type field; each of the two getType methods returns its
         * own class's value.
         */
        public String type;
        public String desc;
        /**
         * Approver records for this transaction in the array order given; null when absent.
         */
        public ApproversBean[] approvers;
        public int id;
        /**
         * Numeric date kept as a long alongside the text form in datestr; the two are stored
         * independently and nothing here keeps them in step.
         */
        public long date;
        /**
         * Held as a primitive long, so an absent value leaves it 0 rather than null.
         */
        public long amount;
        public String datestr;

        public long getAmount() {
            return amount;
        }

        public ApproversBean[] getApprovers() {
            return approvers;
        }

        public String getCreator() {
            return creator;
        }

        public long getDate() {
            return date;
        }

        public String getDatestr() {
            return datestr;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getTbl() {
            return tbl;
        }

        public String getType() {
            return type;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setApprovers(ApproversBean[] approvers) {
            this.approvers = approvers;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setDatestr(String datestr) {
            this.datestr = datestr;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTbl(String tbl) {
            this.tbl = tbl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class ApproversBean implements Serializable {

            public String status;
            public String name;
            /**
             * Unlike TransBean.date, approver dates are kept only as text.
             */
            public String date;
            public String remarks;

            public String getDate() {
                return date;
            }

            public String getName() {
                return name;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getStatus() {
                return status;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    public String getAccount() {
        return account;
    }

    public String getSignType() {
        return signType;
    }

    public TransBean[] getTrans() {
        return trans;
    }

    public String getType() {
        return type;
    }

    public String getTypedesc() {
        return typedesc;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTrans(TransBean[] trans) {
        this.trans = trans;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypedesc(String typedesc) {
        this.typedesc = typedesc;
    }
}
