/*
 * Shows the user's cards in two forms. Tiles are inflated into a container and slide sideways to
 * reveal per-card buttons, and a horizontal carousel's current card fills a list of action rows.
 * Every load goes through setScrollListener, which fetches accounts, and renderAccounts, which
 * prefixes, sorts and hands the cards to both the carousel and the tile builder. Block, change-pin
 * and inactivate-pin2 requests go out through ServerCallTask with encrypted codes, and on success
 * they clear BankApi's cache and reload. The listeners built in onCreate are shared by every tile,
 * and cardMargin, cardWidth and menuView are sizing state written while tiles are built and read
 * by the swipe listener.
 */
package app.cards.secondpin;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.glomadrian.codeinputlib.CodeCircleAll;

import app.common.AlertDialogs;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.FingerprintAuthHelper;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpBlockCard;
import ir.lorvilor.www.meb_bank.model.input.InpChangePin;
import ir.lorvilor.www.meb_bank.model.input.InpInactivePin2;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutBlockCard;
import ir.lorvilor.www.meb_bank.model.output.OutChangePin;
import ir.lorvilor.www.meb_bank.model.output.OutInactivePin2;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.Card2CardActivity_;
import ir.lorvilor.www.meb_bank.ui.card.BonCardChangeFirstPassActivity_;
import ir.lorvilor.www.meb_bank.ui.card.BonCardChangeSecondPassActivity_;
import ir.lorvilor.www.meb_bank.ui.card.BonCardTransactionsActivity_;

import quatelor.QuateLorSheet;

import security.crypto.CryptoUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Screen that lists the user's cards as swipeable tiles. Each tile has actions for card-to-card
 * transfer, blocking the card and changing its second password.
 */
public class CardsActivity extends BaseActivity {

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

    /**
     * Shared by every tile's card image. It reads and writes animating, swipedView and
     * swipeAnimator, so all tiles swipe under one lock.
     */
    private View.OnClickListener cardSwipeListener;

    /**
     * Opens the change-pin popup. The tapped button's card_no_tag must hold the card object, which
     * createCardView sets.
     */
    private View.OnClickListener changePinListener;

    /**
     * the card that is currently swiped open, or null
     */
    private View swipedView;

    /**
     * Also called from onCardAction for the carousel's card-to-card action, so any view passed in
     * must carry the card under card_no_tag and the currency under ccy_tag.
     */
    private View.OnClickListener card2CardListener;

    /**
     * Only the latest swipe animation is kept. The animating flag keeps a new tap from replacing
     * one that is still running.
     */
    private ValueAnimator swipeAnimator;

    /**
     * Shared by the change-pin and block-card popups. Only the most recently opened one is held
     * here.
     */
    private PopupWindow popupWindow;

    /**
     * Set when the change-pin popup opens and cleared after the code-changed alert is answered.
     * The block-card popup never sets it.
     */
    private boolean popupShown = false;

    /**
     * Used by tiles. It reads the card number string from card_no_tag and walks the user through
     * two dialogs before the password popup.
     */
    private View.OnClickListener blockCardListener;

    /**
     * Action menu of the most recently built card. Its measured width sets how far every card
     * slides, so all menus are taken to be the same width.
     */
    private View menuView;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cards);

        // The listeners are built here, before onResume triggers the first load that attaches them
        // to tiles.
        CardsActivity.this.cancelNotifications();
    }
    /**
     * Builds the click listeners that createCardView attaches to each card. It must run before the
     * card list is first rendered.
     */
    private void cancelNotifications(){

        cardSwipeListener = new View.OnClickListener() {

            @Override

            public void onClick(final View v) {

                // A tap during a running swipe is dropped, not queued.
                if (animating) {

                    return;

                }

                // This is read on every tap from the last built tile's menu. Before that menu is
                // measured, the width is 0 and a card moves only by cardMargin.
                final int width = menuView.getMeasuredWidth();

                // Set before the animator starts, so the lock covers the whole span from this tap
                // to the final frame.
                animating = true;

                // Tapping the card that is already open slides it back. Tapping any other card
                // opens it and closes the one that was open.
                if (swipedView == v) {

                    // The value runs from 0 to menu width plus margin. The left margin = value -
                    // width, so the card moves from -width back to +cardMargin. For example, with
                    // width 300 and margin 16 it goes from -300 to 16.
                    swipeAnimator = ValueAnimator.ofInt(0, width + cardMargin);

                    // The update listener runs on the looper of the thread that started the
                    // animator, here the UI thread of the click, so layout params can be changed
                    // directly.
                    swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override

                        public void onAnimationUpdate(ValueAnimator animation) {

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

                            layoutParams.leftMargin = (Integer) animation.getAnimatedValue() - width;

                            // The width is set on every frame so the card keeps its size while its
                            // margin moves.
                            layoutParams.width = cardWidth;

                            // setLayoutParams requests a new layout. Changing the params object
                            // alone would not move the card on screen.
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

                    // The same value range as closing is used. Only the mapping from value to
                    // margin differs below.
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

                                // The old card follows the close path, from -width at value 0 to
                                // +cardMargin at the end. With width 300, margin 16 and value 150,
                                // both cards sit at -150. At value 316 the new card is at -316 and
                                // the old one is at 16.
                                layoutParams2.leftMargin = (Integer) animation.getAnimatedValue() - width;

                                layoutParams2.width = cardWidth;

                                swipedView.setLayoutParams(layoutParams2);

                            }

                            // The old card needs no separate clearing here, because swipedView is
                            // reassigned to the tapped card.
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

                // This is null when the view has no ccy tag, and it is still passed to the intent
                // as p2.
                String ccy = (String) v.getTag(R.string.ccy_tag);


                // The title extra is a string key of the same kind onResume passes to
                // getLocalizedString. putExtra only accepts the card object because its type is
                // Serializable or Parcelable.
                Intent intent = new Intent(CardsActivity.this, Card2CardActivity_.class);
                intent.putExtra("title", "title_activity_card2_card").putExtra("p1", outCardObjsInner).putExtra("p2", ccy);
                startActivity(intent);

            }

        };

        changePinListener = new View.OnClickListener() {

            @Override

            public void onClick(final View v) {

                // Set before the popup is built and shown.
                popupShown = true;

                LayoutInflater inflater = (LayoutInflater)

                        getLayoutInflater();

                final View popupView = inflater.inflate(R.layout.popup_change_pin, null);

                popupWindow = new PopupWindow(

                        popupView,

                        ViewGroup.LayoutParams.MATCH_PARENT,

                        ViewGroup.LayoutParams.MATCH_PARENT);

                // Outside touches and a focusable window let the popup close on a tap outside it.
                // Focus is also what lets its EditTexts take keyboard input.
                popupWindow.setOutsideTouchable(true);

                popupWindow.setFocusable(true);

                // An empty BitmapDrawable gives the popup a background. Older Android releases
                // only dismiss a PopupWindow on outside touch when it has one.
                Drawable d = new BitmapDrawable();

                popupWindow.setBackgroundDrawable(d);

                SpButton next = (SpButton) popupView.findViewById(R.id.next);

                // The card object is moved to the popup's Next button as its plain tag, because
                // changePin reads it with getTag() without a key.
                next.setTag(v.getTag(R.string.card_no_tag));

                next.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(final View sr) {

                        // The three fields are read only when Next is tapped, not while the user
                        // types.
                        String oldCodeString =

                                ((EditText) popupView.findViewById(R.id.edit_text_second_pass_old)).getText().toString();

                        String newCodeString =

                                ((EditText) popupView.findViewById(R.id.edit_text_second_pass_new)).getText().toString();

                        // The new password must match its re-entry, and it must differ from the
                        // old one. Either failure shows an alert and keeps the popup open.
                        if (!newCodeString.equals(((EditText) popupView.findViewById(R.id.edit_text_second_pass_renew)).getText().toString())) {

                            ProgressHelper.showAlert(CardsActivity.this, AppHelper.getLocalizedString(CardsActivity.this, "errortitle"), AppHelper.getLocalizedString(CardsActivity.this, "new_pwd_not_same"), AppHelper.getLocalizedString(CardsActivity.this, "confirm"));

                            return;

                        }

                        // This runs after the match test, so a bad re-entry is reported first. For
                        // example, old 1234, new 1234 and re-entry 1235 show new_pwd_not_same, not
                        // no_change_in_pwd.
                        if (newCodeString.equals(oldCodeString)) {

                            ProgressHelper.showAlert(CardsActivity.this, AppHelper.getLocalizedString(CardsActivity.this, "errortitle"), AppHelper.getLocalizedString(CardsActivity.this, "no_change_in_pwd"), AppHelper.getLocalizedString(CardsActivity.this, "confirm"));

                            return;

                        }

                        // sr is the popup's Next button, which carries the card object as its
                        // plain tag for changePin to read.
                        changePin(popupWindow, sr, newCodeString, oldCodeString);

                    }

                });

                // Shown centred over the tapped button's window. The MATCH_PARENT size makes it
                // cover the screen.
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

            }

        };

        blockCardListener = new View.OnClickListener() {

            @Override

            public void onClick(final View v) {

                // Blocking needs two confirmations: this yes/no dialog, then a question alert.
                // Only an "ok" answer opens the password popup.
                ProgressHelper.showConfirmDialog(CardsActivity.this, AppHelper.getLocalizedString(CardsActivity.this, "alert"),

                        AppHelper.getLocalizedString(CardsActivity.this, "block_card"), AppHelper.getLocalizedString(CardsActivity.this, "yes"), AppHelper.getLocalizedString(CardsActivity.this, "no"), new MaterialDialog.ButtonCallback() {

                            @Override

                            public void onAny(MaterialDialog dialog) {

                                super.onAny(dialog);

                            }

                            // Only the positive button goes on. onNegative is empty, so "no"
                            // leaves everything as it was.
                            @Override

                            public void onPositive(MaterialDialog dialog) {

                                // The callback gets a String answer, and only the answer "ok"
                                // leads to the password popup.
                                AlertDialogs.showCustomDialog(CardsActivity.this, AppHelper.getLocalizedString(CardsActivity.this, "confirm"),

                                        AppHelper.getLocalizedString(CardsActivity.this, "reject"),

                                        AppHelper.getLocalizedString(CardsActivity.this, "question"), AppHelper.getLocalizedString(CardsActivity.this, "do_u_block"), new ICallBack() {

                                            @Override

                                            public void onResult(Object response, ErrorInfo errorBox) {

                                                handleConfirm((String) response, errorBox);

                                            }

                                            public void handleConfirm(String confrimState, ErrorInfo errorBox) {

                                                // Any other answer closes the dialog without doing
                                                // anything.
                                                if (confrimState.equals("ok")) {

                                                    LayoutInflater inflater = (LayoutInflater)

                                                            getLayoutInflater();

                                                    final View popupView = inflater.inflate(R.layout.popup_block_pin, null);

                                                    // For the block button the tag is the card number as
                                                    // a String, not the card object.
                                                    final String cardNo = (String) v.getTag(R.string.card_no_tag);

                                                    // Built the same way as the change-pin popup, and it
                                                    // overwrites the shared popupWindow field.
                                                    popupWindow = new PopupWindow(

                                                            popupView,

                                                            ViewGroup.LayoutParams.MATCH_PARENT,

                                                            ViewGroup.LayoutParams.MATCH_PARENT);

                                                    popupWindow.setOutsideTouchable(true);

                                                    popupWindow.setFocusable(true);

                                                    Drawable d = new BitmapDrawable();

                                                    popupWindow.setBackgroundDrawable(d);

                                                    SpButton next = (SpButton) popupView.findViewById(R.id.next);

                                                    // Picks which input is shown. It turns true only
                                                    // when the fingerprint flag is on and the stored
                                                    // lookup returns a list.
                                                    boolean hasFinger = false;

                                                    final LinearLayout fingerLayout = (LinearLayout) popupView.findViewById(R.id.fingerprint_box);


                                                    // Fingerprint entry is offered only when the session
                                                    // flag exists and is true. Without it the user types
                                                    // the code into the circle input.
                                                    if (sessionChecker.fingerprintEnabled().exists() && (Boolean) sessionChecker.fingerprintEnabled().get()) {

                                                        // query is given the session token and an empty
                                                        // string. Only a null result keeps the fingerprint
                                                        // path closed, and an empty list still sets
                                                        // hasFinger.
                                                        final List<mci> fingers = database.getHelper().query(AppHelper.sessionToken, "");

                                                        if (fingers != null) {

                                                            hasFinger = true;

                                                            // The helper is given the fingerprint box and a
                                                            // callback. The callback ignores its error box, so
                                                            // any call of it sends the block request.
                                                            new FingerprintAuthHelper(CardsActivity.this,

                                                                    sessionChecker.fingerprintEnabled().getOr(false),

                                                                    AppHelper.getLocalizedString(CardsActivity.this, "quavaria_dialog_transaction_pass_title"), fingerLayout, new ICallBack() {

                                                                @Override

                                                                public void onResult(Object integer, ErrorInfo errorBox) {

                                                                    // The cast to Void succeeds only when the result is
                                                                    // null.
                                                                    handleFingerprint((Void) integer, errorBox);

                                                                }

                                                                public void handleFingerprint(Void tmp, ErrorInfo errorBox) {

                                                                    // The code is taken from the first stored entry and
                                                                    // decrypted, then used to block the card.
                                                                    String code = CryptoUtils.decryptDes(fingers.get(0).getValue());

                                                                    // popupWindow is read when the callback fires, so
                                                                    // the popup held by the field at that moment is the
                                                                    // one dismissed on success.
                                                                    blockCard(popupWindow, cardNo, code);

                                                                }

                                                            }).updateVisibility();

                                                        }

                                                    }

                                                    // The two inputs are exclusive: the fingerprint box
                                                    // or the circle code input.
                                                    if (hasFinger) {

                                                        fingerLayout.setVisibility(View.VISIBLE);

                                                    } else {

                                                        fingerLayout.setVisibility(View.GONE);

                                                        final CodeCircleAll secoundCode =

                                                                ((CodeCircleAll) popupView.findViewById(R.id.secound_code));

                                                        // The circle input gets focus so typing can begin at
                                                        // once.
                                                        secoundCode.requestFocus();

                                                    }


                                                    next.setOnClickListener(new View.OnClickListener() {

                                                        @Override

                                                        public void onClick(final View sr) {

                                                            // The code view is looked up again at tap time,
                                                            // because secoundCode exists only on the
                                                            // non-fingerprint path.
                                                            final CodeCircleAll secch =

                                                                    ((CodeCircleAll) popupView.findViewById(R.id.secound_code));

                                                            // The entered code is sent as typed. Any check on it
                                                            // is left to the server.
                                                            blockCard(popupWindow, cardNo, AppHelper.joinCharacters(secch.getCode()));

                                                        }

                                                    });

                                                    // The block popup does not set popupShown.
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

        // Shown first. Both branches of the reply handler hide it again.
        ProgressHelper.showProgress(CardsActivity.this);

        InpBlockCard inp = new InpBlockCard();
        inp.setCard(cardNo);
        // Only the encrypted code goes into the request. The plain code stays in the closure so it
        // can be cached after success.
        inp.setPass(CryptoUtils.encryptWithDefaultKey(this, code));
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks rather than queueing
        // behind them on the default serial executor.
        new ServerCallTask<>(CardsActivity.this, OutBlockCard.class, InpBlockCard.class, "cardBlock", new ICallBack() {

            @Override

            public void onResult(Object response, ErrorInfo errorBox) {

                handleBlockResponse((OutBlockCard) response, errorBox);

            }

            public void handleBlockResponse(OutBlockCard outBlockCard, ErrorInfo errorBox) {

                // On error nothing is dismissed, so a popup stays open for another try.
                if (errorBox.hasException()) {

                    ProgressHelper.hideProgress();

                    ProgressHelper.hide();

                    ProgressHelper.showError(CardsActivity.this, errorBox.getErrorMessage());

                } else {

                    // The code is stored only after the server accepts it, so a rejected code is
                    // never cached.
                    cacheQuateLor(code);

                    ProgressHelper.showAlert(CardsActivity.this, AppHelper.getLocalizedString(CardsActivity.this, "attention"),

                            AppHelper.getLocalizedString(CardsActivity.this, "card_blocked"), AppHelper.getLocalizedString(CardsActivity.this, "confirm"));

                    // Clears cached API results so the following reload fetches the accounts
                    // again.
                    BankApi.clearCache();

                    // Reloads the list with no follow-up. The reload shows and hides its own
                    // progress indicator.
                    setScrollListener(null);

                    // Null when called from the static blockCard, which closes its sheet before
                    // the request.
                    if (popup != null) popup.dismiss();

                }

                // Runs on both success and failure, so the progress indicator is always hidden.
                ProgressHelper.hideProgress();

            }

        }, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);

    }

    /**
     * Keeps at most one encrypted code per user, under meta "tc". Existing rows with this user id
     * are deleted before the new one is written. Nothing is stored when fingerprint login is off.
     */
    private void cacheQuateLor(String tc) {

        if (sessionChecker.fingerprintEnabled().exists() && (Boolean) sessionChecker.fingerprintEnabled().get()) {

            // The session token is both the key for deleting old rows and the id of the new row.
            String forDeleteUser = AppHelper.sessionToken;

            mci keyValueEntity = new mci();

            keyValueEntity.setId(AppHelper.sessionToken);

            // Stored DES-encrypted, the form that the fingerprint path and loadSavedPass read back
            // with decryptDes.
            keyValueEntity.setValue(CryptoUtils.encryptDes(tc));

            keyValueEntity.setMeta("tc");

            try {

                // queryForEq matches the "id" column exactly, so rows stored under other ids are
                // kept.
                final List<mci> listOfUsers = database.getHelper().getDao().queryForEq("id", forDeleteUser);

                // Delete runs before create, so the new row never sits beside an old one with the
                // same id.
                database.getHelper().getDao().delete(listOfUsers);

                database.getHelper().getDao().create(keyValueEntity);

            } catch (SQLException e) {

                // An SQL failure is only printed. The caller is not told and goes on with its
                // alert and reload.
                e.printStackTrace();

            }

        }

    }

    /**
     * Clears the card list and reloads it from the accounts call. The given callback runs only
     * after a successful render, and null means no follow-up.
     */
    private void setScrollListener(final Runnable listener) {

        // Hidden again in both branches of the reply.
        ProgressHelper.showProgress(this);

        // The container comes from activity_cards. renderAccounts inserts the new tiles into it
        // after the reply.
        LinearLayout container = (LinearLayout) findViewById(R.id.container);

        // Old tiles are removed before the request, so on failure the list stays empty and only
        // the error alert is shown.
        container.removeAllViews();

        BankApi.getAccounts(CardsActivity.this, FeatureType.DEFAULT, true, true, new ICallBack() {

            @Override

            public void onResult(Object response, ErrorInfo errorBox) {

                handleAccounts((OutAccount) response, errorBox);

            }

            public void handleAccounts(OutAccount accounts, ErrorInfo errorBox) {

                // On success the list is rendered before the progress is hidden and before the
                // follow-up runs, so the follow-up sees the new tiles.
                if (!errorBox.hasException()) {

                    renderAccounts(accounts);

                    ProgressHelper.hideProgress();

                    if (listener != null) {

                        listener.run();

                    }

                } else {

                    ProgressHelper.hideProgress();

                    ProgressHelper.hide();

                    // handleException gets the raw exception, while blockCard's error path shows
                    // only the error message.
                    AlertTemplate.handleException(CardsActivity.this, errorBox.getException());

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

        // Both old and new codes are encrypted with the same default key before they are sent.
        InpChangePin inp = new InpChangePin();
        inp.setCardNo(outCardObjsInner.getCardNo());
        inp.setNewPin2(CryptoUtils.encryptWithDefaultKey(this, newCode));
        inp.setOldPin2(CryptoUtils.encryptWithDefaultKey(this, oldCode));
        // On error the popup stays open and popupShown stays true.
        new ServerCallTask<>(CardsActivity.this, OutChangePin.class, InpChangePin.class, "changePin2", new ICallBack() {

            @Override

            public void onResult(Object response, ErrorInfo errorBox) {

                handleChangePin((OutChangePin) response, errorBox);

            }

            public void handleChangePin(OutChangePin tmp, ErrorInfo errorBox) {

                if (errorBox.hasException()) {

                    ProgressHelper.hideProgress();

                    ProgressHelper.hide();

                    AlertTemplate.handleException(CardsActivity.this, errorBox.getException());

                } else {

                    // Stored entries for the card number plus its old pin2 are deleted. Failures
                    // are only printed, so the reload below still runs.
                    try {
                        // The lookup key is the card number followed by the card's pin2 value,
                        // with "1" as the second argument. For example, number "1111" and pin2
                        // "22" give "111122", and a null pin2 gives "1111null".
                        for (mci v : database.getHelper().query(outCardObjsInner.getCardNo() + outCardObjsInner.getPin2(), "1")) {
                            try {
                                // Each row is deleted on its own, so one failing delete does not
                                // stop the rest.
                                database.getHelper().getDao().delete(v);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Cleared here before the reload and again inside the delayed alert.
                    BankApi.clearCache();

                    // The success alert is deferred until the refreshed list has been rendered.
                    // The 100 ms delay posts it on the main thread after that render.
                    setScrollListener(new Runnable() {

                        @Override

                        public void run() {

                            // A main-looper Handler posts the alert to the UI thread, whichever
                            // thread runs this follow-up.
                            Handler handler = new Handler(Looper.getMainLooper());

                            handler.postDelayed(new Runnable() {

                                public void run() {

                                    // The second clear means that the load after the alert also
                                    // fetches fresh data.
                                    BankApi.clearCache();

                                    AlertTemplate.showTitledDialog(CardsActivity.this, AppHelper.getLocalizedString(CardsActivity.this, "attention"), AppHelper.getLocalizedString(CardsActivity.this, "code_changed"), new ICallBack() {

                                        @Override

                                        public void onResult(Object response, ErrorInfo errorBox) {

                                            handleCodeChanged((String) response, errorBox);

                                        }

                                        public void handleCodeChanged(String s, ErrorInfo errorBox) {

                                            // The popup closes and popupShown resets only after
                                            // the user answers the alert.
                                            popup.dismiss();

                                            CardsActivity.this.popupShown = false;

                                        }

                                    });

                                }

                            }, 100);

                        }

                    });

                }

            }

        }, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);

    }

    /**
     * Flattens the cards of all accounts into one list and sorts it by a prefixed type code. Cards
     * with a null type code are left out.
     */
    private void renderAccounts(OutAccount accounts) {

        // getResult must not be null, because the loop below walks it directly.
        final OutAccountInner[] cards = accounts.getResult();

        LinearLayout container = (LinearLayout) findViewById(R.id.container);

        List<OutCardObjsInner> cardsObj = new ArrayList<>();

        for (OutAccountInner account : cards) {

            // Accounts whose getCards is null are skipped, and the cards are read from
            // getCardObjs.
            if (account.getCards() != null) {

                for (OutCardObjsInner card : account.getCardObjs()) {
                    // The owning account is kept on the card, because its balance, currency and
                    // transactionable flag are read when the tile is built.
                    card.setOutAccountInner(account);
                    if (card.getTypeCode() != null) {

                        // The prefix puts debit cards after the others: "D" becomes "DD", while
                        // "G" becomes "CG". Sorting by code then gives CB, CG, CS before DD.
                        if (card.getTypeCode().equals("D")) {

                            // setTypeCode changes the card object itself. createCardView, showCard
                            // and getCardType later read the prefixed code.
                            card.setTypeCode("D" + card.getTypeCode());

                        } else {

                            card.setTypeCode("C" + card.getTypeCode());

                        }

                        cardsObj.add(card);

                    }

                }

            }

        }

        // Collections.sort is stable, so cards with equal codes keep their account order.
        Collections.sort(cardsObj, new Comparator<OutCardObjsInner>() {

            @Override

            public int compare(final OutCardObjsInner s, final OutCardObjsInner s2) {

                return s.getTypeCode().compareTo(s2.getTypeCode());

            }

        });

        // The carousel gets the sorted list before any tile is built, and showCards copies it into
        // cardList.
        showCards(cardsObj);

        for (OutCardObjsInner card : cardsObj) {

            // Index childCount - 1 is -1 on an empty container, which appends. Each later card
            // goes in just before the last child. With cards A, B and C, the container ends as B,
            // C, A.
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
            titleText = AppHelper.getLocalizedString(this, getIntent().getStringExtra("title"));

        } catch (Exception ex) {

            ex.printStackTrace();

        }


    }

    /**
     * Builds one tile and wires its three buttons. The root argument is null here, so inflate
     * returns the tile's own root without attaching it, and renderAccounts adds it.
     */
    private View createCardView(ViewGroup root, OutCardObjsInner card, double balance, String ccy, boolean isTransactionable) {

        View v = getLayoutInflater().inflate(R.layout.layout_cards_info, root);

        View img = v.findViewById(R.id.img);

        ImageView imgInner = (ImageView) v.findViewById(R.id.imginner);

        SpTextView cardkind = (SpTextView) v.findViewById(R.id.cardkind);

        // Zero is the "not yet computed" marker for both sizes. Both are read from the first card
        // built and reused for the rest.
        if (cardMargin == 0) {

            cardMargin = getResources().getDimensionPixelSize(R.dimen.card_margin);

        }

        if (cardWidth == 0) {

            cardWidth = getResources().getDisplayMetrics().widthPixels - (cardMargin * 2);

        }

        // The cast needs img's parent to be a RelativeLayout, as the swipe listener's casts also
        // do.
        img.getLayoutParams().width = cardWidth;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();

        layoutParams.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);

        img.setLayoutParams(layoutParams);

        // Tapping the card image toggles its swipe, through the shared swipe listener.
        img.setOnClickListener(cardSwipeListener);

        // The codes are the prefixed ones. A card with no match keeps the layout's default image
        // and kind text, and "DD" sets only the text.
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

            // Both the plain and the prefixed form are matched here.
            if (card.getTypeCode().equals("VV") || card.getTypeCode().equals("V")) {

                cardkind.setTextR("virtual_card");

            }

        }

        ((SpTextView) v.findViewById(R.id.fromCardNo)).setText(AppHelper.formatCardGrouped(card.getCardNo(), 0x1));

        ((SpTextView) v.findViewById(R.id.card_balance)).setText(AppHelper.localizeNumbers(CardsActivity.this, AppHelper.formatDecimal(balance)) + " " + AppHelper.currencyName(ccy));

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

        // Only the number string is stored here, while the other two buttons hold the card object
        // under the same key.
        blockCard.setTag(R.string.card_no_tag, card.getCardNo());

        blockCard.setTag(R.string.ccy_tag, ccy);

        blockCard.setClickable(true);

        blockCard.setFocusable(true);

        blockCard.setOnClickListener(blockCardListener);

        View changePin = v.findViewById(R.id.card_password);

        // The card object is stored here, and the change-pin listener copies it to the popup's
        // Next button.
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

    // The card carousel: CardActivity_ binds these views; the tiles above stay in the hidden
    // container.

    public RecyclerView cardsPager, actionsList;
    /**
     * Created on the first showCards call that finds cardsPager set. A non-null value marks the
     * one-time setup as done.
     */
    public LinearLayoutManager layoutManager;
    public LinearLayout pageIndicators, detailsContainer, infoContainer, contentContainer;
    public View emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public ScrollView scrollView;
    /**
     * Reused: showCards clears and refills it, and each carousel adapter is given this same list.
     */
    public final ArrayList<OutCardObjsInner> cardList = new ArrayList<>();
    /**
     * Finds the centred card and its distance to the snap point in snapToCurrentCard.
     */
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Created in the one-time setup. showCard refills its items and selectedCard for each current
     * card.
     */
    public CardActionAdapter actionAdapter;

    /** Copies the raw card number that the tapped icon holds as its tag. */
    public final View.OnClickListener onCopyCardClick = v -> {
        // The boolean from copyToClipboard decides whether the toast appears. The tag must be a
        // String, or the cast throws.
        if (AppHelper.copyToClipboard(this, (String) v.getTag()))
            ProgressHelper.showToast(AppHelper.getLocalizedString(this, "copied"));
    };

    /** Fills the carousel, one indicator dot per card, and shows the actions of the first card. */
    public void showCards(List<OutCardObjsInner> cards) {
        // cardList is updated before the null check, so it always holds the latest cards.
        cardList.clear();
        cardList.addAll(cards);
        // With no carousel views bound, only the list is stored and nothing is drawn.
        if (cardsPager == null)
            return;
        // One-time setup. pageIndicators and actionsList must also be bound whenever cardsPager
        // is.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            cardsPager.setLayoutManager(layoutManager);
            cardsPager.addOnScrollListener(new CenterSnapScrollListener(this));
            // The adapter starts with null as its second argument and gets its rows from showCard.
            actionAdapter = new CardActionAdapter(this, null);
            actionsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        // A new carousel adapter over the shared cardList is set on every call.
        cardsPager.setAdapter(new CardCarouselAdapter(this, cardList));
        // emptyView is optional and is shown only when there are no cards.
        if (emptyView != null)
            emptyView.setVisibility(cardList.isEmpty() ? View.VISIBLE : View.GONE);
        pageIndicators.removeAllViews();
        // Dots are half a card margin square, with half a dot's size on each side. A 32 px margin
        // gives 16 px dots, 8 px on each side and 16 px between dots, and a 33 px margin gives the
        // same through integer division.
        int size = getResources().getDimensionPixelSize(R.dimen.card_margin) / 2;
        for (int i = 0; i < cardList.size(); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.bg_card_action_icon);
            pageIndicators.addView(dot);
        }
        // The first card is selected at once. With no cards, showCard clears the action list
        // instead.
        showCard(0);
    }

    /** Makes the card at position the current one: its dot lights and its actions are listed. */
    public void showCard(int position) {
        // Out-of-range positions, including any position on an empty list, clear the actions and
        // leave the dots and balance as they were.
        if (position < 0 || position >= cardList.size()) {
            actionsList.setAdapter(null);
            return;
        }
        // Equal from and to with fraction 0 give this dot weight 1 and every other dot weight 0.
        animateIndicators(position, position, 0f);
        OutCardObjsInner card = cardList.get(position);
        showBalance(card.getOutAccountInner());
        actionAdapter.selectedCard = card;
        // The items are refilled in place on the shared adapter, which is set on the list again
        // below.
        actionAdapter.items.clear();
        CardType type = getCardType(card);
        // The order is transfer, then statement and first password for bon cards, then second
        // password, delete and block.
        if (card.isTransactionable())
            addAction(CardAction.CARD_TO_CARD, "card_to_card", R.drawable.bg_card_action_icon, false);
        if (type == CardType.BON_CARD) {
            addAction(CardAction.STATEMENT, "card_statement", R.drawable.bg_card_action_icon, false);
            addAction(CardAction.CHANGE_PIN1, "change_first_password", R.drawable.bg_card_action_icon, false);
        }
        if (!card.isOtpEnable())
            addAction(CardAction.CHANGE_PIN2, "change_second_password", R.drawable.bg_card_action_icon, false);
        if (card.isHas2ndSecret())
            addAction(CardAction.DELETE_PIN2, "delete_second_password", R.drawable.bg_card_action_icon_danger, true);
        // Block is added for every card, so the list is never empty for a valid position.
        addAction(CardAction.BLOCK_CARD, "block_card", R.drawable.bg_card_action_icon_danger, true);
        // Setting the adapter again makes the list redraw with the new rows.
        actionsList.setAdapter(actionAdapter);
    }

    /** Shows the balance of the current card's account under the carousel. */
    public void showBalance(OutAccountInner account) {
        // Cleared first, so a null account leaves the area empty.
        detailsContainer.removeAllViews();
        if (account == null)
            return;
        SpTextView balance = new SpTextView(this);
        balance.setText(AppHelper.getLocalizedString(this, "card_balance") + ": " + AppHelper.localizeNumbers(this, AppHelper.formatDecimal(account.getBalance())) + " " + AppHelper.currencyName(account.getCcy()));
        detailsContainer.addView(balance);
    }

    /**
     * Builds one row for the action list, with the same enum in both type and action. It needs
     * actionAdapter, which exists once showCards' setup has run.
     */
    public void addAction(CardAction type, String titleKey, int iconRes, boolean danger) {
        TransactionItem item = new TransactionItem();
        item.type = item.action = type;
        item.title = AppHelper.getLocalizedString(this, titleKey);
        item.iconRes = iconRes;
        item.danger = danger;
        actionAdapter.items.add(item);
    }

    /** Centres the card nearest the middle and makes it the current card. */
    public void snapToCurrentCard() {
        // Null when the carousel has no laid-out child, for example when it is empty.
        View center = snapHelper.findSnapView(layoutManager);
        if (center == null)
            return;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, center);
        // Only the horizontal distance is used, and no scroll is started when the card is already
        // centred.
        if (distance != null && distance[0] != 0)
            cardsPager.smoothScrollBy(distance[0], 0);
        // The current card changes at once, before the smooth scroll ends.
        showCard(layoutManager.getPosition(center));
    }

    /** Lights the dots of the two cards around the centre by how far the scroll has moved on. */
    public void animateIndicators(int from, int to, float fraction) {
        for (int i = 0; i < pageIndicators.getChildCount(); i++) {
            // A dot gets 1 - fraction when it is the from dot and fraction when it is the to dot.
            // For from 2, to 3 and fraction 0.25, dot 2 gets 0.75 (alpha 0.8375, scale 1.3), dot 3
            // gets 0.25 (alpha 0.5125, scale 1.1), and the others stay at alpha 0.35 and scale 1.
            float weight = (i == from ? 1f - fraction : 0f) + (i == to ? fraction : 0f);
            View dot = pageIndicators.getChildAt(i);
            dot.setAlpha(0.35f + 0.65f * weight);
            dot.setScaleX(1f + 0.4f * weight);
            dot.setScaleY(1f + 0.4f * weight);
        }
    }

    /** The type code after renderAccounts' prefix: DD debit, CG/CS/CB credit; sub cards are bon cards. */
    public CardType getCardType(OutCardObjsInner card) {
        if (card == null)
            return CardType.UNKNOWN;
        // Sub cards count as bon cards whatever their code, because this test comes first.
        if (card.isSubCard())
            return CardType.BON_CARD;
        // A null code becomes the empty string, so it falls to UNKNOWN without a null switch.
        String code = card.getTypeCode() == null ? "" : card.getTypeCode();
        switch (code) {
            case "DD":
            // The plain code is accepted too, for cards whose code has not been prefixed.
            case "D":
                return CardType.DEBIT;
            case "CG":
                return CardType.CREDIT_GOLD;
            case "CS":
                return CardType.CREDIT_SILVER;
            case "CB":
                return CardType.CREDIT_BRONZE;
            default:
                return CardType.UNKNOWN;
        }
    }

    /**
     * Null, empty or all-blank numbers give an empty string and never reach formatCardGrouped.
     */
    public String formatCardNo(String cardNo, int spaceWidth) {
        return isBlank(cardNo) ? "" : AppHelper.formatCardGrouped(cardNo, spaceWidth);
    }

    public boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The spinner is stopped at once, and the reload shows its own progress indicator. The cache
     * is cleared first so the reload fetches new data.
     */
    public void onRefresh() {
        swipeRefresh.setRefreshing(false);
        BankApi.clearCache();
        setScrollListener(null);
    }

    /** Pull-to-refresh works only while the content is scrolled to the top. */
    public void updateRefreshEnabled() {
        setRefreshEnabled(true);
    }

    public void setRefreshEnabled(boolean enabled) {
        // Does nothing when swipeRefresh is not bound. Passing false always disables refresh.
        if (swipeRefresh != null)
            swipeRefresh.setEnabled(enabled && (scrollView == null || scrollView.getScrollY() == 0));
    }

    /**
     * Static dispatcher for carousel action rows, which reaches the activity's private members
     * through host. Types without a case do nothing.
     */
    public static void onCardAction(CardsActivity host, CardAction type, OutCardObjsInner card, View view) {
        switch (type) {
            case CARD_TO_CARD:
                // The row's view must carry the card and currency tags that the tile listener
                // expects.
                host.card2CardListener.onClick(view);
                break;
            case BLOCK_CARD:
                CardBlockConfirmDialog confirm = CardBlockConfirmDialog.newInstance(card.getCardNo());
                // The confirm dialog hands back a card number, and only then is the transaction
                // sheet built. Its actionListener is a FingerprintCallback for that number.
                confirm.setConfirmListener(cardNo -> {
                    CardTransactionDialog sheet = new CardTransactionDialog();
                    Bundle args = new Bundle();
                    args.putString("ARG_CARD_NO", cardNo);
                    sheet.setArguments(args);
                    sheet.actionListener = new FingerprintCallback(host, cardNo);
                    sheet.show(host.getSupportFragmentManager(), "CardTransactionDialog");
                });
                // The confirm dialog is shown first, and the sheet exists only after it is
                // confirmed.
                confirm.show(host.getSupportFragmentManager(), "CardBlockConfirmDialog");
                break;
            case CHANGE_PIN1:
                // The password screens and the statement all get the card number under the "pan"
                // extra.
                host.startActivity(new Intent(host, BonCardChangeFirstPassActivity_.class).putExtra("pan", card.getCardNo()));
                break;
            case CHANGE_PIN2:
                host.startActivity(new Intent(host, BonCardChangeSecondPassActivity_.class).putExtra("pan", card.getCardNo()));
                break;
            case DELETE_PIN2:
                QuateLorSheet sheet = new QuateLorSheet();
                // The sheet's listener is a PinFetchCallback for this card number.
                sheet.listener = new PinFetchCallback(host, card.getCardNo());
                sheet.show(host.getSupportFragmentManager(), "QuateLorSheet");
                break;
            case STATEMENT:
                host.startActivity(new Intent(host, BonCardTransactionsActivity_.class).putExtra("pan", card.getCardNo()));
                break;
        }
    }

    /** Blocks the card with the transaction password the sheet took. */
    public static void blockCard(CardsActivity host, CardTransactionDialog sheet, String cardNo, String pass) {
        // The sheet is closed before the request. The null popup makes the instance blockCard skip
        // its own dismiss.
        sheet.dismiss();
        host.blockCard((PopupWindow) null, cardNo, pass);
    }

    /** Turns off the card's second password; the card list is reloaded on success. */
    public static void inactivatePin2(CardsActivity host, QuateLorSheet sheet, String cardNo, String pass) {
        ProgressHelper.showProgress(host);
        InpInactivePin2 inp = new InpInactivePin2();
        inp.setCard(cardNo);
        // Encrypted with the same default key as the block and change-pin codes.
        inp.setPass(CryptoUtils.encryptWithDefaultKey(host, pass));
        new ServerCallTask<>(host, OutInactivePin2.class, InpInactivePin2.class, "inactivePin2", (ICallBack<OutInactivePin2>) (result, error) -> {
            // The progress is hidden before branching, so both paths hide it once.
            ProgressHelper.hideProgress();
            // On error the sheet stays open.
            if (error.hasException()) {
                AlertTemplate.handleException(host, error.getException());
                return;
            }
            sheet.dismiss();
            // The password the server just accepted is cached, which cacheQuateLor does only when
            // the fingerprint flag is on.
            host.cacheQuateLor(pass);
            BankApi.clearCache();
            host.setScrollListener(null);
        }, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inp);
    }

    /** The saved transaction password, or null when none is stored. */
    public static String loadSavedPass(CardsActivity host) {
        // Uses the same lookup as the block popup's fingerprint path. Only the first entry is
        // decrypted, and an empty or null list gives null.
        List<mci> saved = host.database.getHelper().query(AppHelper.sessionToken, "");
        return saved == null || saved.isEmpty() ? null : CryptoUtils.decryptDes(saved.get(0).getValue());
    }

}
