/*
 * Holds a list of OutCAProfile entries and a ProfileType string under capitalised field names.
 */
package ir.lorvilor.www.meb_bank.model.output.inner;

import java.util.ArrayList;

public class OutResultCAProfileInfoInner extends OutInnerBase {

    /**
     * A JSON key Profile fills this public field directly, while a key profile goes through
     * setProfile.
     */
    public ArrayList<OutCAProfile> Profile ;
    public String ProfileType ;

    public ArrayList<OutCAProfile> getProfile() {
        return Profile;
    }

    public String getProfileType() {
        return ProfileType;
    }

    public void setProfile(ArrayList<OutCAProfile> profile) {
        Profile = profile;
    }

    public void setProfileType(String profileType) {
        ProfileType = profileType;
    }
}
