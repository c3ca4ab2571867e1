/*
 * Firebase instance-ID service: onTokenRefresh stores the result of FirebaseInstanceId's d() in
 * the public token field, which is empty until then, and passes two topic strings to
 * FirebaseMessaging's a(); each construction overwrites the static instance.
 */
package ir.lorvilor.www.meb_bank.networking;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseMessaingToken extends FirebaseInstanceIdService {
    private static FirebaseMessaingToken instance;
    public String token = "";

    public FirebaseMessaingToken() {
        super();
        this.instance = this;
    }

    @Override
    public void onTokenRefresh() {
        token = FirebaseInstanceId.getInstance().d();
        FirebaseMessaging.getInstance().a("/topics/robin");
        FirebaseMessaging.getInstance().a("robin");
    }

}
