/*
 * Lets the user type a destination card or pick a saved "card" beneficiary, shown as rows inflated
 * into cardContainer. Loading is gated by flags. requestBeneficiaries parks the response in
 * pendingBenef and pendingResult, and schedulePendingApply posts it to rootView only when the
 * fragment is resumed and the enter animation is not running. The posted runnable sorts the list
 * by title and adds rows four per frame through addCardsBatch. Tapping a row fills cardNoInput and
 * calls submitCard, which passes the number to CardFlowActivity with a flag saying whether the
 * card is already saved. onCreateView and onDestroyView reset the flags so a recreated view starts
 * clean.
 */
package app.transfer.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

import androidx.fragment.app.FragmentActivity;

import app.ui.CardFlowActivity;
import app.util.AppHelper;

import app.common.net.BankApi;
import app.common.AlertDialogs;
import app.common.ErrorInfo;
import app.common.AlertTemplate;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.Arrays;
import java.util.Comparator;

public class BeneficiaryCardFragment extends BaseScreenFragment {

    /**
     * Becomes true only after addCardsBatch has added its last batch. It is reset in onCreateView.
     */
    public boolean listLoaded = false;
    public CodeInputCardNo cardNoInput;
    public CodeInputCardNo cardNoInputAlt;
    /**
     * Holds the saved beneficiaries, sorted by title in processBenefResult. It stays null until a
     * response has been applied, and while it is null submitCard treats every card as new.
     */
    public OutBenefInner[] benefList;
    public TextWatcher cardNoWatcher;

    public RelativeLayout listLayout;

    public RelativeLayout emptyLayout;

    public LinearLayout cardContainer;

    public SpEditText searchEdit;

    /**
     * Prevents a second request from starting while one is in flight. It is cleared as soon as the
     * callback runs, even if the fragment is no longer resumed.
     */
    public boolean loadingBenef = false;
    /**
     * Set when the enter animation ends while a request is still running and a loading indicator
     * has been shown for it. Whichever comes first, the response or onDestroyView, hides that
     * indicator and clears the flag.
     */
    public boolean reloadPending = false;
    public boolean resumed = false;
    /**
     * True only between the start and end of an entering animation. schedulePendingApply waits
     * while it is set.
     */
    public boolean animating = false;
    /**
     * Set when the entering animation finishes; schedulePendingApply needs either this flag or
     * animationPending before it applies a response.
     */
    public boolean animationEnded = false;
    public boolean animationPending = false;
    /**
     * True while a runnable from schedulePendingApply is queued, so the same response is never
     * posted twice.
     */
    public boolean postPending = false;
    /**
     * A non-null value marks a response that is still waiting to be applied. It holds the
     * response's ErrorInfo, and pendingBenef holds its data.
     */
    public ErrorInfo pendingResult;
    public OutBenef pendingBenef;
    public OutCardObjsInner selectedCardObjs;
    public Context appContext;

    /**
     * Shows a confirm/cancel dialog for deleting a saved card. The row's tag and view go to
     * BenCardDeleteCallback, which receives the user's choice. If building the dialog throws, the
     * exception is printed and no dialog appears.
     */
    public static void confirmDeleteCard(BeneficiaryCardFragment fragment, String cardTag, View view) {
        try {
            AlertDialogs.showCustomDialog(fragment.getContext(), AppHelper.getLocalizedString(fragment.getContext(), "confirm"),
                    AppHelper.getLocalizedString(fragment.getContext(), "cancel"),
                    AppHelper.getLocalizedString(fragment.getContext(), "warning"),
                    AppHelper.getLocalizedString(fragment.getContext(), "delete_card_item"),
                    new BenCardDeleteCallback(fragment, cardTag, view));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appContext = getActivity();
    }

    /** Called by the generated subclass once its views are bound, before the arguments are read. */
    public void onActivityCreated() {
        appContext = getActivity();
    }

    /** Loads the saved cards once the bound view has been laid out. */
    public void onLayoutReady() {
        requestBeneficiaries();
    }

    /**
     * Returns null when the fragment is not attached; addCardsBatch then stops adding rows. The
     * name label is savedName and source separated by three spaces.
     */
    public final View createCardView(String savedName,
                                     String source,
                                     String payaBank,
                                     String accountNo) {

        if (getActivity() == null) return null;

        if (!isAdded() || getActivity() == null) return null;

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_card_select_sweep, null);
        SpTextView cardNo = (SpTextView) view.findViewById(R.id.cardNo);
        cardNo.setText(AppHelper.formatCardGrouped(accountNo, 1));

        SpTextView cardName = (SpTextView) view.findViewById(R.id.card_name);
        cardName.setText(savedName + "   " + source);

        try {
            // The icon is the drawable named "p" plus the first two characters of payaBank. If
            // payaBank is shorter than two characters or no such drawable exists, the exception is
            // printed and the row keeps the image from its layout.
            String bankPreFix = payaBank.substring(0, 2);
            int id = getContext().getResources().getIdentifier("p" + bankPreFix, "drawable", getContext().getPackageName());
            ((ImageView) view.findViewById(R.id.imgview)).setImageDrawable(getContext().getResources().getDrawable(id));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The tag holds six fields, each followed by "*": the raw number, the grouped number, the
        // name, the source, and then the localized grouped number twice. CardClickListener reads
        // the text before the first "*", so the raw number must stay first.
        view.setTag(new StringBuilder()
                .append(accountNo)
                .append("*")
                .append(AppHelper.formatCardGrouped(accountNo, 1))
                .append("*")
                .append(savedName)
                .append("*")
                .append(source)
                .append("*")
                .append(AppHelper.localizeNumbers(getContext(), AppHelper.formatCardGrouped(accountNo, 1)))
                .append("*")
                .append(AppHelper.localizeNumbers(getContext(), AppHelper.formatCardGrouped(accountNo, 1)))
                .append("*")
                .toString());

        // The delete button carries an identical tag string, which is what ItemTagClickListener
        // receives.
        view.findViewById(R.id.delete).setTag(new StringBuilder()
                .append(accountNo)
                .append("*")
                .append(AppHelper.formatCardGrouped(accountNo, 1))
                .append("*")
                .append(savedName)
                .append("*")
                .append(source)
                .append("*")
                .append(AppHelper.localizeNumbers(getContext(), AppHelper.formatCardGrouped(accountNo, 1)))
                .append("*")
                .append(AppHelper.localizeNumbers(getContext(), AppHelper.formatCardGrouped(accountNo, 1)))
                .append("*")
                .toString());

        // The image copies the row's tag because the click listener is attached to the image and
        // reads the card number from the clicked view's own tag.
        view.findViewById(R.id.img).setTag(view.getTag());

        view.findViewById(R.id.img).setOnClickListener(new CardClickListener(this));

        view.findViewById(R.id.delete).setOnClickListener(new ItemTagClickListener(this));
        return view;
    }

    /**
     * Switches from the empty layout back to the list, clears the search text and makes every row
     * in cardContainer visible again.
     */
    public void resetSearch() {
        emptyLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        searchEdit.setText("");
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            cardContainer.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * An id of 0 falls back to enter_from_right. Only entering transitions (push true) get the
     * listener; exit animations are returned unchanged. animationEnded is cleared first so that a
     * response arriving now waits for the end callback.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean push, int id) {
        int resId = id != 0 ? id : R.anim.enter_from_right;
        Animation a = AnimationUtils.loadAnimation(getActivity(), resId);
        if (!push) return a;
        animationEnded = false;
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animating = false;
                animationEnded = true;
                // If a response was parked during the animation, it is applied now. If the request
                // is still running, a loading indicator is shown and reloadPending tells the
                // callback to hide it.
                schedulePendingApply(BeneficiaryCardFragment.this);
                if (loadingBenef && getActivity() != null) {
                    reloadPending = true;
                    showLoading();
                }
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
        return a;
    }

    /**
     * All load and animation flags and parked data are reset, so state from an earlier view cannot
     * leak into the new one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listLoaded = false;
        benefList = null;
        resumed = false;
        animating = false;
        animationEnded = false;
        animationPending = false;
        postPending = false;
        pendingBenef = null;
        pendingResult = null;
        return rootView = inflater.inflate(R.layout.fragment_c2c_5_frg, container, false);
    }

    /**
     * The joined card input must have at least 16 characters. A 15-character entry, for example,
     * shows the card_no_invalid error and stops there. Nothing is passed on unless the host
     * activity is a CardFlowActivity.
     */
    public void submitCard() {
        boolean valid = true;

        if (AppHelper.joinCharacters(cardNoInput.getCode()).length() < 16) {
            valid = false;

            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "card_no_invalid"));
        }


        if (valid) {
            final FragmentActivity act = getActivity();
            if (act instanceof CardFlowActivity) {
                CardFlowActivity navHost = (CardFlowActivity) act;
                try {
                    String dest = AppHelper.joinCharacters(cardNoInput.getCode());
                    // a card is fresh when it is not among the saved beneficiaries
                    boolean freshCard = true;
                    if (benefList != null) {
                        for (OutBenefInner offline : benefList) {
                            // Both sides are converted with toEnglishDigits, so a saved number
                            // stored with localized digits still matches the same card typed in
                            // English digits.
                            if (AppHelper.toEnglishDigits(getContext(), offline.getBen()).equals(AppHelper.toEnglishDigits(getContext(), dest))) {
                                freshCard = false;

                                break;
                            }
                        }
                    }
                    // pendingNav is true for a card that is not among the saved beneficiaries. Any
                    // exception from this block is shown as an error dialog with its message.
                    navHost.pendingNav = freshCard;
                    navHost.setDestination(dest);
                } catch (Exception ex) {
                    AlertTemplate.showConnectionError(getContext(), null, ex.getMessage());
                }
            }
        }
    }

    /**
     * Clearing the parked response makes an already-posted runnable from schedulePendingApply
     * return at its null check. A loading indicator shown when the animation ended is hidden here
     * if no response arrived first.
     */
    @Override
    public void onDestroyView() {
        resumed = false;
        pendingBenef = null;
        pendingResult = null;
        postPending = false;
        if (reloadPending) {
            reloadPending = false;
            hideLoading();
        }
        appContext = null;
        cardNoWatcher = null;
        rootView = null;
        super.onDestroyView();
    }

    // applies a loaded beneficiary list once the enter animation has finished
    public static void schedulePendingApply(final BeneficiaryCardFragment fragment) {
        if (!fragment.resumed || fragment.postPending || fragment.pendingResult == null) return;
        if (fragment.animating) return;
        if (!fragment.animationEnded && !fragment.animationPending) return;
        fragment.postPending = true;
        fragment.rootView.post(new Runnable() {
            @Override
            public void run() {
                fragment.postPending = false;
                if (!fragment.resumed || fragment.animating || fragment.pendingResult == null) return;
                OutBenef result = fragment.pendingBenef;
                ErrorInfo error = fragment.pendingResult;
                fragment.pendingBenef = null;
                fragment.pendingResult = null;
                if (error.hasException()) {
                    AlertTemplate.handleException(fragment.getContext(), error.getException());
                    return;
                }
                fragment.processBenefResult(result);
            }
        });
    }

    /**
     * Sorts the array in place by title using String.compareTo, which is case-sensitive and
     * compares character codes. submitCard's lookup therefore sees the same sorted array.
     */
    public final void processBenefResult(OutBenef result) {
        benefList = result.getResult();
        Arrays.sort(benefList, new Comparator<OutBenefInner>() {
            @Override
            public int compare(OutBenefInner l, OutBenefInner r) {
                return l.getTitle().compareTo(r.getTitle());
            }
        });
        addCardsBatch(benefList, 0);
    }

    // adds four cards per animation frame
    public final void addCardsBatch(final OutBenefInner[] list, int startIndex) {
        if (!resumed || cardContainer == null) return;
        int endIndex = Math.min(startIndex + 4, list.length);
        for (int i = startIndex; i < endIndex; i++) {
            OutBenefInner b = list[i];
            String bankId = b.getBankId();
            if (bankId.length() == 3 && bankId.startsWith("0")) {
                bankId = bankId.substring(1, bankId.length());
            }
            View view = createCardView(b.getTitle(), b.getBank(), bankId, b.getBen());
            if (view == null) return;
            // Each row is inserted before the container's last existing child, so that child stays
            // at the end.
            cardContainer.addView(view, cardContainer.getChildCount() - 1);
        }
        if (endIndex < list.length) {
            final int next = endIndex;
            cardContainer.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    addCardsBatch(list, next);
                }
            });
        } else {
            listLoaded = true;
            hideKeyboard();
        }
    }

    /**
     * Runs only when the fragment is resumed, no load is already running and an activity is
     * attached. The request is given the application context, and the callback parks the result
     * instead of drawing it.
     */
    public final void requestBeneficiaries() {
        if (!resumed || loadingBenef || getActivity() == null) return;
        loadingBenef = true;
        BankApi.getBeneficiary(getActivity().getApplicationContext(), "card", 0, new ICallBack<OutBenef>() {
            @Override
            public void onResult(OutBenef result, ErrorInfo error) {
                loadingBenef = false;
                // After the fragment stops being resumed, the response is dropped; only the
                // loading flag has been cleared.
                if (!resumed) return;
                if (reloadPending) {
                    reloadPending = false;
                    hideLoading();
                }
                pendingBenef = result;
                pendingResult = error;
                schedulePendingApply(BeneficiaryCardFragment.this);
            }
        });
    }

    /**
     * Hides any leftover loading indicator and the keyboard, then sets the localized search hint.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        hideLoading();
        searchEdit.setHint(AppHelper.getLocalizedString(getContext(), "search"));
    }

}
