/*
 * Runs a multi-step card transfer flow inside one container view, swapping in step fragments taken
 * from fragmentFactory by index. Steps fill the shared fields (destination, pinValue, cvv2,
 * pinSecret, currency, cardObj), and openFragment packs those fields into the arguments of each
 * new fragment. onCreate chooses the first step: a card object in the intent sets flowType 2 and
 * starts at step 2; otherwise the flow starts at step 1. Back navigation steps back by one from
 * stepIndex or finishes the activity. saveSecureCredentials writes cvv2 and pin values to the mci
 * table when the session options allow it.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import app.util.AppHelper;
import app.util.ViewUtils;

import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.sql.SQLException;
import java.util.ArrayList;

public abstract class CardFlowActivity extends BaseActivity {

    public StepPagerAdapter fragmentFactory;
    public int stepIndex = 0;
    public int flowType = 1;
    public Fragment currentFragment;
    /**
     * Chooses the slide animation in openFragment: forwrd enters from the right, any other value
     * except nothig enters from the left, and nothig turns animation off.
     */
    public Direction direction= Direction.forwrd;
    public String destCardNo;
    public String bankCode;
    public String sourceCardNo;
    public String cvv2;
    public String pinSecret;
    public String pinValue="";
    public String currency;
    public StepView stepView;
    public OutCardObjsInner cardObj;
    /**
     * Only pendingNav and skipStep are declared here, and only skipStep gets an explicit false.
     * skipStep matters for back navigation in flowType 1: when it is set, going back from step 2
     * finishes the activity instead of showing step 1.
     */
    public boolean pendingNav,skipStep=false;
    public String label;

        /**
         * The factory is built at construction time, before onCreate, so every openStep call later
         * in the lifecycle finds fragmentFactory set.
         */
        public CardFlowActivity(){
        fragmentFactory = new StepPagerAdapter(this, getSupportFragmentManager());
    }

    /**
     * A null fragment is ignored. Each call replaces whatever fragment is in R.id.container and
     * records the new one as currentFragment.
     */
    public final void openFragment(Fragment f, OutCardObjsInner obj, String... args){

        if(f== null){
            return;
        }


        Bundle bundle= new Bundle();

        // With no extra args the bundle holds the fixed keys p0 to p7, including the serialized
        // card. Otherwise args map in order to p1..pN and obj is not passed, so openFragment(f,
        // obj, "a", "b") gives only p1="a" and p2="b".
        if (args.length==0){
            bundle.putSerializable("p1",obj);
            bundle.putString("p2",destCardNo);
            bundle.putString("p3",pinValue);
            bundle.putString("p4",cvv2);
            bundle.putString("p5",pinSecret);
            bundle.putString("p6", AppHelper.currencyLabel(currency));
            bundle.putString("p7", sourceCardNo);
            bundle.putString("p0",AppHelper.getLocalizedString(this,"card_succefull"));
        }else{
            for(int i=0;i< args.length;i++)
                bundle.putString("p"+String.valueOf(i+1),args[i]);
        }

        f.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();


        if(direction != Direction.nothig){
            int enter = direction== Direction.forwrd ? R.anim.enter_from_right : R.anim.enter_from_left;
            int exit = direction== Direction.forwrd ? R.anim.exit_to_left : R.anim.exit_to_right;
            // Only enter and exit animations are set; the pop animations are 0, so nothing
            // animates on a back-stack pop.
            ft.setCustomAnimations(enter, exit, 0, 0);
        }
        // The tag is the fragment's class name, so the fragment manager can look the step up by
        // class.
        ft.replace(R.id.container, f, f.getClass().getName());

        // This is set before the commit. onCreate checks it so that it does not open a second
        // first step.
        currentFragment=f;

        // The commit goes through even after the activity state has been saved, for example from a
        // late network callback, at the cost of the change being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Stores the card and jumps straight to step 2, the step flowType 2 also starts from.
     */
    public void startCardFlow(OutCardObjsInner obj){
        this.cardObj=obj;

        openFragment(fragmentFactory.getItem(2),this.cardObj);
    }

    /**
     * A null or empty destination does nothing. Both numbers are cleaned and localized before the
     * comparison, so differently formatted copies of the source card still match and raise the
     * localized error. Any other destination opens step 3. cardObj must already be set.
     */
    public void setDestination(String dest) throws Exception{
        if (dest!=null && !dest.equals("")){
            if(AppHelper.cleanAndLocalize(this,dest).equals(AppHelper.cleanAndLocalize(this,this.cardObj.getCardNo())))
                throw new Exception(AppHelper.getLocalizedString(this,"dest_orgin_same"));
            else{
                this.destCardNo=dest;
                openFragment(fragmentFactory.getItem(3),this.cardObj);
            }

        }
    }


    public void openStep(int index){
        openFragment(fragmentFactory.getItem(index),this.cardObj);
    }

    /** Other names of openStep used by the result callbacks. */
    public void showTab(int index){
        openStep(index);
    }

    public void goToStep(int index){
        openStep(index);
    }

    @Override
    public boolean isSecureScreen() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if(backDisabled)
            return;

        // && binds tighter than ||. In flowType 1, stepIndex 2 goes back to step 1 only when
        // skipStep is false, and stepIndex 3 or more goes back one step. In flowType 2, stepIndex
        // 3 goes back to step 2, but stepIndex 2 finishes, because step 1 is never shown in that
        // flow.
        if(flowType==1 && (stepIndex-1==1 && !skipStep || (stepIndex-1)>1) || (flowType==2 && (stepIndex-1)>=2))
            openFragment(fragmentFactory.getItem(this.stepIndex-1),this.cardObj);
        else
            this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card2_card);
        // The local copy only tests whether the intent carried a card; the field is filled from a
        // second read of the same extra.
        OutCardObjsInner cardObj=(OutCardObjsInner) getIntent().getSerializableExtra("p1");
        this.currency=getIntent().getStringExtra("p2");


        if (cardObj!=null){
            this.cardObj=(OutCardObjsInner) getIntent().getSerializableExtra("p1");
            this.flowType=2;
        }

        // A missing or empty currency extra falls back to the rial string resource.
        if(this.currency==null || this.currency.equals(""))
            this.currency=getString(R.string.rial);

        // A step is opened only on a fresh start; after recreation the fragment manager restores
        // the last step itself. With stepIndex 0 the start index equals flowType, so step 1 or
        // step 2.
        if(savedInstanceState == null && currentFragment==null )
            if(stepIndex==0)
                openFragment(fragmentFactory.getItem(flowType),this.cardObj);
            else
                openFragment(fragmentFactory.getItem(stepIndex),this.cardObj);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each step label in the resource array is passed through localization on every resume
        // before the step view receives the list.
        String[] stepsBeforeConfirm = this.getResources().getStringArray(R.array.card_steps);
        ArrayList<String> stepList = new ArrayList<>();

        for(String step: stepsBeforeConfirm){
            stepList.add(AppHelper.getLocalizedString(this,step));
        }

        // stepView is never assigned in this class, so it must be set before onResume and onStart
        // run.
        stepView.setSteps(stepList);

        stepView.setDirection(AppHelper.getDirection());


        // A failure while localizing the title or setting up the toolbar is only logged; the
        // screen stays usable.
        try {
            this.titleText= AppHelper.getLocalizedString(this,getIntent().getStringExtra("title"));
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stepView.setDirection(AppHelper.getDirection());
    }

    /**
     * This has two independent parts. The cvv2 part runs when saveCvv2Option exists and is true.
     * The pin part runs when savePinOption exists and is true and the card has no OTP.
     */
    public static void saveSecureCredentials(CardFlowActivity owner) {

        if(owner.sessionChecker.saveCvv2Option().exists() && (Boolean) owner.sessionChecker.saveCvv2Option().get()) {
            mci account = new mci();
            mci account3 = new mci();

            // Row ids are the card number joined with the card's own stored cvv2, plus a suffix.
            // For cardNo "A" and getCvv2() "B" the rows are "AB2" (the entered cvv2,
            // DES-encrypted) and "AB3" (pinSecret).
            final String uid = owner.cardObj.getCardNo()+owner.cardObj.getCvv2();
            String mValue = owner.cvv2;
            account.setId(uid+"2");
            account.setValue(CryptoUtils.encryptDes(mValue));
            account.setMeta("cvv2");

            account3.setId(uid+"3");
            ViewUtils.setValueAndMeta(owner.pinSecret, account3, "cvv2");

            try {
                // Old rows with the same ids are deleted before the create calls so an id never
                // appears twice. A failed delete is only logged, and the create calls are still
                // attempted.
                owner.database.getHelper().getMciDao().delete(owner.database.getHelper().getMciDao().queryForEq("id", uid+"2"));
                owner.database.getHelper().getMciDao().delete(owner.database.getHelper().getMciDao().queryForEq("id", uid+"3"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                owner.database.getHelper().getMciDao().create(account);
                owner.database.getHelper().getMciDao().create(account3);

            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        // The OTP check sits here, after the cvv2 rows are written, so a card with OTP still gets
        // its cvv2 rows but never a pin row.
        if(!owner.sessionChecker.savePinOption().exists()|| !(Boolean) owner.sessionChecker.savePinOption().get() || owner.cardObj.isOtpEnable())
            return;

        // The pin row id is the card number joined with getPin2() plus "1". The old row with that
        // id is deleted first, and a failure there or in create is only logged.
        final String cardNo = owner.cardObj.getCardNo()+owner.cardObj.getPin2();
        mci account = new mci();

        String mValue = owner.pinValue;
        account.setId(cardNo+"1");

        ViewUtils.setValueAndMeta(mValue, account, "pin");

        try {
            owner.database.getHelper().getMciDao().delete(owner.database.getHelper().getMciDao().queryForEq("id", cardNo+"1"));


        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            owner.database.getHelper().getMciDao().create(account);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
