/*
 * A nested entry for a branch or ATM location, extending OutInnerBase. It holds a title,
 * coordinates, contact details, a branch code, opening times, type flags, two priorities and a
 * distance.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

public class OutBranchAtmInner extends OutInnerBase {

    public String title;
    /**
     * A boxed Double, so a missing latitude or longitude stays null. Unboxing either one into a
     * double then throws NullPointerException.
     */
    public Double lat;
    public Double lon;
    public String phone;
    public String address;
    public String branchCode;
    /**
     * Opening times are kept as text in workTime, fromHour and toHour. Nothing here parses them or
     * checks that fromHour comes before toHour.
     */
    public String workTime;
    public String fromHour;
    public String toHour;
    /**
     * Boxed Booleans, so each flag can be true, false or null. Using a null flag directly in an if
     * condition throws NullPointerException.
     */
    public Boolean atm;
    public Boolean branch;
    public Boolean shift;
    /**
     * Primitive ints, so an unset priority reads as 0.
     */
    public int atmPriority;
    public int branchPriority;
    /**
     * A primitive double stored as given. Nothing here computes it from lat and lon, and an unset
     * value reads as 0.0.
     */
    public double distanceInKm;

    public String getTitle() {
        return title;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getFromHour() {
        return fromHour;
    }

    public String getToHour() {
        return toHour;
    }

    public Boolean getAtm() {
        return atm;
    }

    public Boolean getBranch() {
        return branch;
    }

    public Boolean getShift() {
        return shift;
    }

    public int getAtmPriority() {
        return atmPriority;
    }

    public int getBranchPriority() {
        return branchPriority;
    }

    public double getDistanceInKm() {
        return distanceInKm;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setFromHour(String fromHour) {
        this.fromHour = fromHour;
    }

    public void setToHour(String toHour) {
        this.toHour = toHour;
    }

    public void setAtm(Boolean atm) {
        this.atm = atm;
    }

    public void setBranch(Boolean branch) {
        this.branch = branch;
    }

    public void setShift(Boolean shift) {
        this.shift = shift;
    }

    public void setAtmPriority(int atmPriority) {
        this.atmPriority = atmPriority;
    }

    public void setBranchPriority(int branchPriority) {
        this.branchPriority = branchPriority;
    }

    public void setDistanceInKm(double distanceInKm) {
        this.distanceInKm = distanceInKm;
    }
}
