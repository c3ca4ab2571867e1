package ir.lorvilor.www.meb_bank.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeCircleAll;
import com.sa90.materialarcmenu.b_2;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.security.crypto.Cipher;
import ir.lorvilor.www.meb_bank.database.KeyValueEntity;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutBlockCard;
import ir.lorvilor.www.meb_bank.model.output.OutChangePin;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.FingerprintHelper;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.SweetAlert;
import ir.lorvilor.www.meb_bank.util.UIHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Screen that lists the user's cards as swipeable tiles. Each tile has actions for card-to-card
 * transfer, blocking the card and changing its second password.
 */
public class CardActivity extends BaseActivity {

    /**
     * Set once, on the first card built, from the card_margin dimension. Zero means not yet read.
     */
    private int cardMargin;

    /**
     * Screen width minus one margin on each side, set once. For example, 1080 px with a 40 px
     * margin gives 1000 px.
     */
    private int cardWidth;

    /**
     * True while a swipe animation runs. Taps on cards are ignored until the last animation frame
     * clears it.
     */
    private boolean animating = false;

    private View.OnClickListener cardSwipeListener;

    private View.OnClickListener changePinListener;

    /**
     * the card that is currently swiped open, or null
     */
    private View swipedView;

    private View.OnClickListener card2CardListener;

    private ValueAnimator swipeAnimator;

    /**
     * Shared by the change-pin and block-card popups. Only the most recently opened one is held
     * here.
     */
    private PopupWindow popupWindow;

    private boolean popupShown = false;

    private View.OnClickListener blockCardListener;

    /**
     * Action menu of the most recently built card. Its measured width sets how far every card
     * slides, so all menus are taken to be the same width.
     */
    private View menuView;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cards);

        // The idle check is off, and checkIdleTimeout is overridden empty as well.
        idleCheckEnabled = false;

        CardActivity.this.cancelNotifications();
    }
    /**
     * Builds the click listeners that createCardView attaches to each card. It must run before the
     * card list is first rendered.
     */
    private void cancelNotifications(){

        cardSwipeListener = new View.OnClickListener() {

            @Override

            public void onClick(final View v) {

                if (animating) {

                    return;

                }

                final int width = menuView.getMeasuredWidth();

                animating = true;

                // Tapping the card that is already open slides it back. Tapping any other card
                // opens it and closes the one that was open.
                if (swipedView == v) {

                    // The value runs from 0 to menu width plus margin. The left margin = value -
                    // width, so the card moves from -width back to +cardMargin. For example, with
                    // width 300 and margin 16 it goes from -300 to 16.
                    swipeAnimator = ValueAnimator.ofInt(0, width + cardMargin);

                    swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override

                        public void onAnimationUpdate(ValueAnimator animation) {

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

                            layoutParams.leftMargin = (Integer) animation.getAnimatedValue() - width;

                            // The width is set on every frame so the card keeps its size while its
                            // margin moves.
                            layoutParams.width = cardWidth;

                            v.setLayoutParams(layoutParams);

                            // The last animation frame delivers exactly the end value. That is the
                            // only place the lock and the open card are cleared.
                            if ((Integer) animation.getAnimatedValue() == width + cardMargin) {

                                animating = false;

                                swipedView = null;

                            }

                        }

                    });

                    swipeAnimator.start();

                } else {

                    swipeAnimator = ValueAnimator.ofInt(0, width + cardMargin);

                    swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override

                        public void onAnimationUpdate(ValueAnimator animation) {

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

                            // This slides the tapped card left by the menu width plus margin to
                            // reveal its menu. For example, with width 300 and margin 16 it goes
                            // from 0 to -316.
                            layoutParams.leftMargin = -((Integer) animation.getAnimatedValue());

                            layoutParams.width = cardWidth;

                            v.setLayoutParams(layoutParams);

                            // The previously open card, if any, closes in the same animation so
                            // only one card stays open.
                            if (swipedView != null) {

                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) swipedView.getLayoutParams();

                                layoutParams2.leftMargin = (Integer) animation.getAnimatedValue() - width;

                                layoutParams2.width = cardWidth;

                                swipedView.setLayoutParams(layoutParams2);

                            }

                            if ((Integer) animation.getAnimatedValue() == width + cardMargin) {

                                animating = false;

                                // Recorded only when the slide finishes, so a second tap during
                                // the animation cannot target a half-open card.
                                swipedView = v;

                            }

                        }

                    });

                    swipeAnimator.start();

                }

            }

        };

        card2CardListener = new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // On the transfer button this tag holds the whole card object. On the block button
                // the same key holds only the card number string.
                OutCardObjsInner outCardObjsInner = (OutCardObjsInner) v.getTag(R.string.card_no_tag);

                String ccy = (String) v.getTag(R.string.ccy_tag);


                UIHelper.showActivity(CardActivity.this, "title_activity_card2_card", Card2CardActivity_.class, outCardObjsInner,ccy);

            }

        };

        changePinListener = new View.OnClickListener() {

            @Override

            public void onClick(final View v) {

                popupShown = true;

                LayoutInflater inflater = (LayoutInflater)

                        getLayoutInflater();

                final View popupView = inflater.inflate(R.layout.popup_change_pin, null);

                popupWindow = new PopupWindow(

                        popupView,

                        ViewGroup.LayoutParams.MATCH_PARENT,

                        ViewGroup.LayoutParams.MATCH_PARENT);

                popupWindow.setOutsideTouchable(true);

                popupWindow.setFocusable(true);

                Drawable d = new BitmapDrawable();

                popupWindow.setBackgroundDrawable(d);

                SpButton next = (SpButton) popupView.findViewById(R.id.next);

                // The card object is moved to the popup's Next button as its plain tag, because
                // changePin reads it with getTag() without a key.
                next.setTag(v.getTag(R.string.card_no_tag));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(final View sr) {

                        String oldCodeString =

                                ((EditText) popupView.findViewById(R.id.edit_text_second_pass_old)).getText().toString();

                        String newCodeString =

                                ((EditText) popupView.findViewById(R.id.edit_text_second_pass_new)).getText().toString();

                        // The new password must match its re-entry, and it must differ from the
                        // old one. Either failure shows an alert and keeps the popup open.
                        if (!newCodeString.equals(((EditText) popupView.findViewById(R.id.edit_text_second_pass_renew)).getText().toString())) {

                            Alerts.showAlert(CardActivity.this, TextLocalizer.getText(CardActivity.this, "errortitle"), TextLocalizer.getText(CardActivity.this, "new_pwd_not_same"), TextLocalizer.getText(CardActivity.this, "confirm"));

                            return;

                        }

                        if (newCodeString.equals(oldCodeString)) {

                            Alerts.showAlert(CardActivity.this, TextLocalizer.getText(CardActivity.this, "errortitle"), TextLocalizer.getText(CardActivity.this, "no_change_in_pwd"), TextLocalizer.getText(CardActivity.this, "confirm"));

                            return;

                        }

                        changePin(popupWindow, sr, newCodeString, oldCodeString);

                    }

                });

                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

            }

        };

        blockCardListener = new View.OnClickListener() {

            @Override

            public void onClick(final View v) {

                // Blocking needs two confirmations: this yes/no dialog, then a question alert.
                // Only an "ok" answer opens the password popup.
                Alerts.showAlert(CardActivity.this, TextLocalizer.getText(CardActivity.this, "alert"),

                        TextLocalizer.getText(CardActivity.this, "block_card"), TextLocalizer.getText(CardActivity.this, "yes"), TextLocalizer.getText(CardActivity.this, "no"), new MaterialDialog.ButtonCallback() {

                            @Override

                            public void onAny(MaterialDialog dialog) {

                                super.onAny(dialog);

                            }

                            @Override

                            public void onPositive(MaterialDialog dialog) {

                                SweetAlert.showQuestion(CardActivity.this, TextLocalizer.getText(CardActivity.this, "confirm"),

                                        TextLocalizer.getText(CardActivity.this, "reject"),

                                        TextLocalizer.getText(CardActivity.this, "question"), TextLocalizer.getText(CardActivity.this, "do_u_block"), new ICallBack() {

                                            @Override

                                            public void response(Object response, ErrorBox errorBox) {

                                                handleConfirm((String) response, errorBox);

                                            }

                                            public void handleConfirm(String confrimState, ErrorBox errorBox) {

                                                if (confrimState.equals("ok")) {

                                                    LayoutInflater inflater = (LayoutInflater)

                                                            getLayoutInflater();

                                                    final View popupView = inflater.inflate(R.layout.popup_block_pin, null);

                                                    // For the block button the tag is the card number as
                                                    // a String, not the card object.
                                                    final String cardNo = (String) v.getTag(R.string.card_no_tag);

                                                    popupWindow = new PopupWindow(

                                                            popupView,

                                                            ViewGroup.LayoutParams.MATCH_PARENT,

                                                            ViewGroup.LayoutParams.MATCH_PARENT);

                                                    popupWindow.setOutsideTouchable(true);

                                                    popupWindow.setFocusable(true);

                                                    Drawable d = new BitmapDrawable();

                                                    popupWindow.setBackgroundDrawable(d);

                                                    SpButton next = (SpButton) popupView.findViewById(R.id.next);

                                                    boolean hasFinger = false;

                                                    final LinearLayout fingerLayout = (LinearLayout) popupView.findViewById(R.id.fingerprint_box);


                                                    // Fingerprint entry is offered only when the session
                                                    // flag exists and is true. Without it the user types
                                                    // the code into the circle input.
                                                    if (sessionHolder.fingerprintEnabled().exists() && (Boolean) sessionHolder.fingerprintEnabled().get()) {

                                                        final List<KeyValueEntity> fingers = getDatabase().getKeyValueStore().query(FontSettings.getUserId(), "");

                                                        if (fingers != null) {

                                                            hasFinger = true;

                                                            new FingerprintHelper(CardActivity.this,

                                                                    sessionHolder.fingerprintEnabled().getOr(false),

                                                                    TextLocalizer.getText(CardActivity.this, "quavaria_dialog_transaction_pass_title"), fingerLayout, new ICallBack() {

                                                                @Override

                                                                public void response(Object integer, ErrorBox errorBox) {

                                                                    handleFingerprint((Void) integer, errorBox);

                                                                }

                                                                public void handleFingerprint(Void tmp, ErrorBox errorBox) {

                                                                    // The code is taken from the first stored entry and
                                                                    // decrypted, then used to block the card.
                                                                    String code = Cipher.decrypt(fingers.get(0).getValue());

                                                                    blockCard(popupWindow, cardNo, code);

                                                                }

                                                            }).startFinger();

                                                        }

                                                    }

                                                    if (hasFinger) {

                                                        fingerLayout.setVisibility(View.VISIBLE);

                                                    } else {

                                                        fingerLayout.setVisibility(View.GONE);

                                                        final CodeCircleAll secoundCode =

                                                                ((CodeCircleAll) popupView.findViewById(R.id.secound_code));

                                                        secoundCode.b();

                                                    }


                                                    next.setOnClickListener(new View.OnClickListener() {

                                                        @Override

                                                        public void onClick(final View sr) {

                                                            final CodeCircleAll secch =

                                                                    ((CodeCircleAll) popupView.findViewById(R.id.secound_code));

                                                            // The entered code is sent as typed. Any check on it
                                                            // is left to the server.
                                                            blockCard(popupWindow, cardNo, Others.toString(secch.getCode()));

                                                        }

                                                    });

                                                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                                                }

                                            }

                                        });

                            }

                            @Override

                            public void onNegative(MaterialDialog dialog) {

                            }

                        });

            }

        };

    }

    @Override

    public void onBackPressed() {

        popupShown = false;

        if (popupShown) {

            popupWindow.dismiss();

        } else {

            super.onBackPressed();

        }

    }

    /**
     * Sends the block request with the card number and the transaction code. On success the card
     * list is reloaded so the blocked card shows its new state.
     */
    private void blockCard(PopupWindow popup, String cardNo, String code) {

        Alerts.showProgress(CardActivity.this);

        BankApi.blockCard(CardActivity.this, cardNo, code, new ICallBack() {

            @Override

            public void response(Object response, ErrorBox errorBox) {

                handleBlockResponse((OutBlockCard) response, errorBox);

            }

            public void handleBlockResponse(OutBlockCard outBlockCard, ErrorBox errorBox) {

                if (errorBox.hasException()) {

                    Alerts.hideProgress();

                    Alerts.hideWaiting();

                    Alerts.showError(CardActivity.this, errorBox.getMsg());

                } else {

                    // The code is stored only after the server accepts it, so a rejected code is
                    // never cached.
                    cacheQuateLor(code);

                    Alerts.showAlert(CardActivity.this, TextLocalizer.getText(CardActivity.this, "attention"),

                            TextLocalizer.getText(CardActivity.this, "card_blocked"), TextLocalizer.getText(CardActivity.this, "confirm"));

                    // Clears cached API results so the following reload fetches the accounts
                    // again.
                    BankApi.clearCache();

                    setScrollListener(null);

                    popup.dismiss();

                }

                // Runs on both success and failure, so the progress indicator is always hidden.
                Alerts.hideProgress();

            }

        });

    }

    /**
     * Keeps at most one encrypted code per user, under meta "tc". Existing rows with this user id
     * are deleted before the new one is written. Nothing is stored when fingerprint login is off.
     */
    private void cacheQuateLor(String tc) {

        if (sessionHolder.fingerprintEnabled().exists() && (Boolean) sessionHolder.fingerprintEnabled().get()) {

            String forDeleteUser = String.valueOf(FontSettings.getUserId());

            KeyValueEntity keyValueEntity = new KeyValueEntity();

            keyValueEntity.setId(FontSettings.getUserId());

            keyValueEntity.setValue(Cipher.encrypt(tc));

            keyValueEntity.setMeta("tc");

            try {

                final List<KeyValueEntity> listOfUsers = getDatabase().getKeyValueStore().getDao().queryForEq("id", forDeleteUser);

                getDatabase().getKeyValueStore().getDao().delete(listOfUsers);

                getDatabase().getKeyValueStore().getDao().create(keyValueEntity);

            } catch (SQLException e) {

                e.printStackTrace();

            }

        }

    }

    /**
     * Clears the card list and reloads it from the accounts call. The given callback runs only
     * after a successful render, and null means no follow-up.
     */
    private void setScrollListener(final b_2 listener) {

        showWaitingDialog();

        LinearLayout container = (LinearLayout) findViewById(R.id.container);

        // Old tiles are removed before the request, so on failure the list stays empty and only
        // the error alert is shown.
        container.removeAllViews();

        BankApi.getAccounts(CardActivity.this, true, new ICallBack() {

            @Override

            public void response(Object response, ErrorBox errorBox) {

                handleAccounts((OutAccount) response, errorBox);

            }

            public void handleAccounts(OutAccount accounts, ErrorBox errorBox) {

                if (!errorBox.hasException()) {

                    renderAccounts(accounts);

                    hideWaitingDialog();

                    if (listener != null) {

                        listener.a();

                    }

                } else {

                    Alerts.hideProgress();

                    Alerts.hideWaiting();

                    AlertTemplate.errorAlert(CardActivity.this, errorBox.getException());

                }

            }

        });

    }

    /**
     * The card object comes from the Next button's plain tag, which the change-pin listener set. A
     * null tag would fail on getCardNo.
     */
    private void changePin(final PopupWindow popup, View v, String newCode, String oldCode) {

        final OutCardObjsInner outCardObjsInner = (OutCardObjsInner) v.getTag();

        BankApi.changePin(CardActivity.this, outCardObjsInner.getCardNo(), newCode, oldCode, new ICallBack() {

            @Override

            public void response(Object response, ErrorBox errorBox) {

                handleChangePin((OutChangePin) response, errorBox);

            }

            public void handleChangePin(OutChangePin tmp, ErrorBox errorBox) {

                if (errorBox.hasException()) {

                    Alerts.hideProgress();

                    Alerts.hideWaiting();

                    AlertTemplate.errorAlert(CardActivity.this, errorBox.getException());

                } else {

                    // Stored entries for the card number plus its old pin2 are deleted. Failures
                    // are only printed, so the reload below still runs.
                    try {
                        for (KeyValueEntity v : getDatabase().getKeyValueStore().query(outCardObjsInner.getCardNo() + outCardObjsInner.getPin2(), "1")) {
                            try {
                                getDatabase().getKeyValueStore().getDao().delete(v);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    BankApi.clearCache();

                    // The success alert is deferred until the refreshed list has been rendered.
                    // The 100 ms delay posts it on the main thread after that render.
                    setScrollListener(new b_2() {

                        @Override

                        public void a() {

                            Handler handler = new Handler(Looper.getMainLooper());

                            handler.postDelayed(new Runnable() {

                                public void run() {

                                    BankApi.clearCache();

                                    new SweetAlert().showAlert(CardActivity.this, 0, TextLocalizer.getText(CardActivity.this, "attention"), TextLocalizer.getText(CardActivity.this, "code_changed"), new ICallBack() {

                                        @Override

                                        public void response(Object response, ErrorBox errorBox) {

                                            handleCodeChanged((String) response, errorBox);

                                        }

                                        public void handleCodeChanged(String s, ErrorBox errorBox) {

                                            // The popup closes and popupShown resets only after
                                            // the user answers the alert.
                                            popup.dismiss();

                                            CardActivity.this.popupShown = false;

                                        }

                                    });

                                }

                            }, 100);

                        }

                    });

                }

            }

        });

    }

    /**
     * Flattens the cards of all accounts into one list and sorts it by a prefixed type code. Cards
     * with a null type code are left out.
     */
    private void renderAccounts(OutAccount accounts) {

        final OutAccountInner[] cards = accounts.getResult();

        LinearLayout container = (LinearLayout) findViewById(R.id.container);

        List<OutCardObjsInner> cardsObj = new ArrayList<>();

        for (OutAccountInner account : cards) {

            if (account.getCards() != null) {

                for (OutCardObjsInner card : account.getCardObjs()) {
                    // The owning account is kept on the card, because its balance, currency and
                    // transactionable flag are read when the tile is built.
                    card.setOutAccountInner(account);
                    if (card.getTypeCode() != null) {

                        // The prefix puts debit cards after the others: "D" becomes "DD", while
                        // "G" becomes "CG". Sorting by code then gives CB, CG, CS before DD.
                        if (card.getTypeCode().equals("D")) {

                            card.setTypeCode("D" + card.getTypeCode());

                        } else {

                            card.setTypeCode("C" + card.getTypeCode());

                        }

                        cardsObj.add(card);

                    }

                }

            }

        }

        Collections.sort(cardsObj, new Comparator<OutCardObjsInner>() {

            @Override

            public int compare(final OutCardObjsInner s, final OutCardObjsInner s2) {

                return s.getTypeCode().compareTo(s2.getTypeCode());

            }

        });

        for (OutCardObjsInner card : cardsObj) {

            container.addView(createCardView(null, card, card.getOutAccountInner().getBalance(), card.getOutAccountInner().getCcy(), card.getOutAccountInner().isTransactionable()), container.getChildCount() - 1);

        }

    }

    @Override

    public void onResume() {

        super.onResume();

        // The list is rebuilt on every resume, so it refreshes after returning from a transfer.
        setScrollListener(null);

        try {

            // A missing or unknown title extra is only printed and leaves the title unchanged.
            setTitleText(TextLocalizer.getText(this, getIntent().getStringExtra("title")));

        } catch (Exception ex) {

            ex.printStackTrace();

        }


    }

    private View createCardView(ViewGroup root, OutCardObjsInner card, double balance, String ccy, boolean isTransactionable) {

        View v = getLayoutInflater().inflate(R.layout.layout_cards_info, root);

        View img = v.findViewById(R.id.img);

        ImageView imgInner = (ImageView) v.findViewById(R.id.imginner);

        SpTextView cardkind = (SpTextView) v.findViewById(R.id.cardkind);

        // Zero is the "not yet computed" marker for both sizes. Both are read from the first card
        // built and reused for the rest.
        if (cardMargin == 0) {

            cardMargin = Others.getExactDimentionResource(this, R.dimen.card_margin);

        }

        if (cardWidth == 0) {

            cardWidth = Math.round(Others.getScreenWidthPx(this)) - (cardMargin * 2);

        }

        img.getLayoutParams().width = cardWidth;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();

        layoutParams.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);

        img.setLayoutParams(layoutParams);

        // Tapping the card image toggles its swipe, through the shared swipe listener.
        img.setOnClickListener(cardSwipeListener);

        if (card.getTypeCode() != null) {

            if (card.getTypeCode().equals("DD")) {

                cardkind.setTextR("debit_card");

            }

            if (card.getTypeCode().equals("CG")) {

                imgInner.setImageDrawable(getResources().getDrawable(R.drawable.card_gold));

                cardkind.setTextR("golden_credit_card");

            }

            if (card.getTypeCode().equals("CS")) {

                imgInner.setImageDrawable(getResources().getDrawable(R.drawable.card_silver));

                cardkind.setTextR("silver_credit_card");

            }

            if (card.getTypeCode().equals("CB")) {

                imgInner.setImageDrawable(getResources().getDrawable(R.drawable.card_boronze));

                cardkind.setTextR("bronze_credit_card");

            }

            if (card.getTypeCode().equals("VV") || card.getTypeCode().equals("V")) {

                cardkind.setTextR("virtual_card");

            }

        }

        ((SpTextView) v.findViewById(R.id.fromCardNo)).setText(Others.cardNoFormatter(card.getCardNo(), 0x1));

        ((SpTextView) v.findViewById(R.id.card_balance)).setText(Others.toGlobalNumbers(CardActivity.this, Others.formatSeprator(balance)) + " " + Others.ccyMapper(ccy));

        ((SpTextView) v.findViewById(R.id.card_display_name)).setText(card.getDisplayName());

        final View card2card = v.findViewById(R.id.card_2_card);

        // The transfer action is shown and wired only for transactionable accounts. Hidden buttons
        // get no tags.
        card2card.setVisibility(isTransactionable ? View.VISIBLE : View.GONE);

        if (isTransactionable) {

            card2card.setTag(R.string.card_no_tag, card);

            card2card.setTag(R.string.ccy_tag, ccy);

            card2card.setOnClickListener(card2CardListener);

        }

        final View blockCard = v.findViewById(R.id.card_block);

        blockCard.setTag(R.string.card_no_tag, card.getCardNo());

        blockCard.setTag(R.string.ccy_tag, ccy);

        blockCard.setClickable(true);

        blockCard.setFocusable(true);

        blockCard.setOnClickListener(blockCardListener);

        View changePin = v.findViewById(R.id.card_password);

        changePin.setTag(R.string.card_no_tag, card);

        changePin.setTag(R.string.ccy_tag, ccy);

        changePin.setClickable(true);

        changePin.setFocusable(true);

        changePin.setOnClickListener(changePinListener);
        // Cards with OTP enabled hide the change-password action.
        if(card.isOtpEnable()){
            changePin.setVisibility(View.GONE);
        }
        // Overwritten for every card, so the last card's menu is the one measured for swipes.
        this.menuView = v.findViewById(R.id.meneAct);

        return v;

    }

    @Override
    public void checkIdleTimeout() {

    }

}
