/*
 * Base screen that lists past transactions of one kind so they can be reprinted. onResume reads
 * the kind from the intent, picks the title and loads page zero. loadPage sends a history request
 * through ServerCallTask on a thread pool, using the scm endpoint and result class for ccscm and
 * the general ones for every other kind. The callbacks pass results to addRows or addScmRows,
 * which inflate one row per item with createRowView, fill it, tag it, attach a click listener and
 * post its addition to rowContainer. showPolReprint turns a pol inquiry answer into a transfer
 * receipt.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.text.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpMobileTransHist;
import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHist;
import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHistScm;
import ir.lorvilor.www.meb_bank.model.output.OutPolInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutPolInquiryResult;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMobileTransHistInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMobileTransHistScmInner;

public abstract class ReprintListActivity extends BaseActivity {

    /**
     * Parent of all row views, read by addRows and addScmRows; it is not assigned in this class
     * and must be set before any result arrives.
     */
    public LinearLayout rowContainer;
    /**
     * When set, every pending callback and message on it is dropped in onPause.
     */
    public Handler handler2;
    /**
     * Current page number, reset to zero on every resume.
     */
    public int page = 0;
    /**
     * Transaction kind taken from the intent extra "kind"; it chooses the screen title and the
     * endpoint in loadPage.
     */
    public String kind = "";
    public TextView titleView4;


    /**
     * Builds an InpMobileTransHist for the given page with a fixed date window, the current kind
     * as type and success set to true, then sends it. The callback is created with this activity
     * and the same page number.
     */
    public final void loadPage(int page) {
        String type = kind;

        // ccscm history has its own endpoint, result class and callback; every other kind,
        // including pol and bill, goes to mobileTranHist.
        if (type.equals("ccscm"))
        {
            MobileTransHistCallback callback = new MobileTransHistCallback(this, page);
            InpMobileTransHist request = new InpMobileTransHist();
            request.setPage(page);
            // The scm window starts later than the general window below, and both end on the same
            // date.
            request.setFromDate("1400/01/01");
            request.setToDate("2400/05/01");
            request.setType(type);
            request.setSuccess(true);
            // Running on THREAD_POOL_EXECUTOR instead of the default serial executor means this
            // request does not queue behind other AsyncTasks.
            new ServerCallTask<>(this, OutMobileTransHistScm.class, InpMobileTransHist.class, "mobileTranHistScm",
                    callback, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        }
        else
        {
            TransHistCallback callback = new TransHistCallback(this, page);
            InpMobileTransHist request = new InpMobileTransHist();
            request.setPage(page);
            // The general history window opens earlier than the scm one.
            request.setFromDate("1390/01/01");
            request.setToDate("2400/05/01");
            request.setType(type);
            request.setSuccess(true);
            new ServerCallTask<>(this, OutMobileTransHist.class, InpMobileTransHist.class, "mobileTranHist",
                    callback, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        }

    }

    /** Other name of showPolReprint used by the row click listener. */
    public void onPolInquiryResult(String kind, OutMobileTransHistInner item, OutPolInquiry outPolInquiry, ErrorInfo callbackResult) {
        showPolReprint(kind, item, outPolInquiry, callbackResult);
    }

    /**
     * Shows the receipt for a pol item once its status inquiry returns. The progress indicator is
     * hidden first, whatever the outcome. An exception, or an answer without a status, shows an
     * error alert and stops here.
     */
    public void showPolReprint(final String kind, final OutMobileTransHistInner item,
                               final OutPolInquiry outPolInquiry, final ErrorInfo callbackResult) {

        ProgressHelper.hide();

        if (callbackResult.hasException()) {
            AlertTemplate.handleException(this, callbackResult.exception);
            return;
        }

        // A missing layer anywhere from the answer down to its status counts as an invalid
        // response.
        if (outPolInquiry == null || outPolInquiry.getResult() == null || outPolInquiry.getResult().getStatus() == null) {
            AlertTemplate.handleException(this,
                    new Exception(AppHelper.getLocalizedString(this, "pol_inquiry_invalid_response")));
            return;
        }

        OutPolInquiryResult polResult = outPolInquiry.getResult();

        // The receipt's unique id falls back to the kind when the inquiry has no reference id. For
        // example, an empty reference id with kind pol gives pol.
        String uniqueId = polResult.getReferenceId();
        if (uniqueId == null || uniqueId.isEmpty()) {
            uniqueId = kind;
        }

        // A missing stan falls back to the item's reference, and that value becomes the receipt's
        // ref.
        String stan = item.getStan();
        if (stan == null || stan.isEmpty()) {
            stan = item.getReference();
        }

        String date = item.getfDate();
        String curDate = item.getCurDate();

        String title = AppHelper.getLocalizedString(this, "pol_reprint");
        // The amount is passed as the raw String.valueOf text, not formatted as it is in the list
        // rows.
        String amount = String.valueOf(item.getAmount());
        String sender = AppHelper.localizeNumbers(this, item.getFromAccount());
        String receiverLabel = AppHelper.getLocalizedString(this, "to_sheba");
        String receiver = item.getTo();
        String receiverName = item.getToDesc();
        String ref = stan;
        String bankName = item.getToBank();
        String status = polResult.getStatus();
        // The receipt type is fixed to pol here, whatever the row's own type is.
        String type = "pol";
        String payId = item.getPayId();

        // Only the status and description come from the inquiry answer; every other receipt field
        // comes from the list item.
        AppHelper.showTransferReceipt(this, date, curDate, amount, sender, receiver, receiverName, ref, bankName, "",
                true, false, false, type, payId, status, polResult.getDescription(), kind, uniqueId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the kind, title and first page are handled in onResume.
        setContentView(R.layout.activity_reprint_list);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops queued work from running while the screen is paused.
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The kind is read again on every resume.
        kind = getIntent().getStringExtra("kind");

        // Maps each known kind to a localized title. cradTran uses the card-to-card title key, and
        // any kind not listed leaves titleText null.
        switch (kind) {
            case "paya":
                titleText = AppHelper.getLocalizedString(this, "paya");
                break;
            case "satna":
                titleText = AppHelper.getLocalizedString(this, "satna");
                break;
            case "internal":
                titleText = AppHelper.getLocalizedString(this, "internal");
                break;
            case "bill":
                titleText = AppHelper.getLocalizedString(this, "bill");
                break;
            case "cradTran":
                titleText = AppHelper.getLocalizedString(this, "title_activity_card2_card");
                break;
            case "ccscm":
                titleText = AppHelper.getLocalizedString(this, "ccscm");
                break;
            case "pol":
                titleText = AppHelper.getLocalizedString(this, "pol");
                break;
            default:
                titleText = null;
                break;
        }
        setupToolbar();

        page = 0;

        // Each resume restarts paging and requests the first page.
        loadPage(0);
    }

    /**
     * Builds one row per history item and queues it for adding. A null or empty items array adds
     * nothing. The loop stops early once the activity is finishing.
     */
    public static void addRows(ReprintListActivity reprintActivity, OutMobileTransHist res) {

        OutMobileTransHistInner[] items = res.getItems();

        LinearLayout container = reprintActivity.rowContainer;

        String rial = reprintActivity.getString(R.string.rial);

        if (items != null && items.length > 0) {
            for (OutMobileTransHistInner item : items) {

                // Rows that are already posted are not withdrawn; only the remaining items are
                // skipped.
                if (reprintActivity.isFinishing())
                    return;

                View rowView = reprintActivity.createRowView();

                SpTextView kind = rowView.findViewById(R.id.kind);
                SpTextView date = rowView.findViewById(R.id.date);
                SpTextView amount = rowView.findViewById(R.id.amount);
                SpTextView from = rowView.findViewById(R.id.from);
                SpTextView to = rowView.findViewById(R.id.to);
                SpTextView to2 = rowView.findViewById(R.id.to2);
                SpTextView comment = rowView.findViewById(R.id.comment);

                // The type string itself is used as the localization key for the kind label.
                if (item.getType() != null)
                    kind.setText(AppHelper.getLocalizedString(reprintActivity, item.getType()));

                date.setText(AppHelper.localizeNumbers(reprintActivity, item.getfDate()));

                // longValue drops any fraction before formatting. For example, 1500.75 is
                // formatted as 1500, then the currency label built from the rial string is
                // appended and the digits are localized.
                String myamount = AppHelper.formatDecimal(item.getAmount().longValue());

                amount.setText(AppHelper.localizeNumbers(reprintActivity, myamount + " " + AppHelper.currencyLabel(rial)));

                // The type decides which labels and fields fill from, to and to2. A null type, or
                // a type that matches no branch, leaves those three views as inflated.
                if (item.getType() == null) {
                    // Items without a type keep only kind, date and amount.
                } else if (item.getType().equals("bill")) {
                    from.setText(AppHelper.getLocalizedString(reprintActivity, "from_bill") + AppHelper
                            .localizeNumbers(reprintActivity, item.getFromAccount()));

                    to.setText(AppHelper.getLocalizedString(reprintActivity, "to_bill_type") + item.getToDesc());

                    String billInfo;

                    try {
                        // Bill targets hold comma-separated parts and only the first is shown;
                        // "A,B" shows A. Any failure here, such as a null target, leaves the info
                        // empty.
                        billInfo = item.getTo().split(",")[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                        billInfo = "";
                    }

                    to2.setText(AppHelper.getLocalizedString(reprintActivity, "to2_bill_info") + AppHelper.localizeNumbers(reprintActivity, billInfo));

                    if (item.getDescription() != null && !item.getDescription().equals("")) {
                        // In every branch the comment view is made visible only for a non-empty
                        // description; otherwise it keeps the visibility set in the layout.
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(AppHelper.localizeNumbers(reprintActivity, item.getDescription()));
                    }

                } else if (item.getType().equals("cardTran")) {
                    from.setText(AppHelper.getLocalizedString(reprintActivity, "from_card2card") + AppHelper
                            .localizeNumbers(reprintActivity, item.getFromAccount()));

                    to.setText(AppHelper.getLocalizedString(reprintActivity, "to_card2card") + AppHelper
                            .localizeNumbers(reprintActivity, item.getTo()));

                    String nameOf = item.getToDesc();

                    if (item.getToBank() != null && !item.getToBank().equals("")) {
                        // Appends the bank in parentheses to the recipient name; name N with bank
                        // B gives "N (B)".
                        nameOf = ViewUtils.startBuilder(nameOf, " (").append(item.getToBank()).append(")").toString();
                    }

                    to2.setText(AppHelper.getLocalizedString(reprintActivity, "to_nameof") +
                            AppHelper.localizeNumbers(reprintActivity, nameOf));

                    if (item.getDescription() != null && !item.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(AppHelper.localizeNumbers(reprintActivity, item.getDescription()));
                    }

                } else if (item.getType().equals("internal")) {
                    from.setText(AppHelper.getLocalizedString(reprintActivity, "from_internal") + AppHelper
                            .localizeNumbers(reprintActivity, item.getFromAccount()));

                    // Internal targets pass through normalizeIdentifier before their digits are
                    // localized.
                    to.setText(AppHelper.getLocalizedString(reprintActivity, "to_internal") + AppHelper
                            .localizeNumbers(reprintActivity, AppHelper.normalizeIdentifier(reprintActivity, item.getTo())));

                    String nameOf = item.getToDesc();

                    to2.setText(AppHelper.getLocalizedString(reprintActivity, "to_nameof") + AppHelper.localizeNumbers(reprintActivity, nameOf));

                    if (item.getDescription() != null && !item.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(AppHelper.localizeNumbers(reprintActivity, item.getDescription()));
                    }
                } else if (item.getType().equals("satna") || item.getType().equals("paya") || item.getType().equals("pol")) {
                    // satna, paya and pol share one layout: the target goes under the satna label
                    // and the bank is appended to the name.
                    from.setText(AppHelper.getLocalizedString(reprintActivity, "from_internal") + AppHelper
                            .localizeNumbers(reprintActivity, item.getFromAccount()));

                    to.setText(AppHelper.getLocalizedString(reprintActivity, "to_satna") + AppHelper
                            .localizeNumbers(reprintActivity, item.getTo()));

                    String nameOf = item.getToDesc();

                    if (item.getToBank() != null && !item.getToBank().equals("")) {
                        // Newlines and carriage returns are stripped from the bank name, so "N
                        // (B)" is built from a single-line bank value.
                        nameOf = ViewUtils.concatThree(ViewUtils.startBuilder(nameOf, " ("), item.getToBank().replace("\n", "").replace("\r", ""), ")");
                    }

                    to2.setText(AppHelper.getLocalizedString(reprintActivity, "to_nameof") + AppHelper.localizeNumbers(reprintActivity, nameOf));

                    if (item.getDescription() != null && !item.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(AppHelper.localizeNumbers(reprintActivity, item.getDescription()));
                    }
                } else if (item.getType().equals("ccscm")) {
                    // ccscm rows in the general list are filled the same way as internal ones.
                    from.setText(AppHelper.getLocalizedString(reprintActivity, "from_internal") + AppHelper
                            .localizeNumbers(reprintActivity, item.getFromAccount()));

                    to.setText(AppHelper.getLocalizedString(reprintActivity, "to_internal") + AppHelper
                            .localizeNumbers(reprintActivity, AppHelper.normalizeIdentifier(reprintActivity, item.getTo())));

                    String nameOf = item.getToDesc();

                    to2.setText(AppHelper.getLocalizedString(reprintActivity, "to_nameof") + AppHelper.localizeNumbers(reprintActivity, nameOf));

                    if (item.getDescription() != null && !item.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(AppHelper.localizeNumbers(reprintActivity, item.getDescription()));
                    }
                }
                // Each row carries its item's fields as view tags keyed by resource ids. The from
                // account is stored with localized digits; the other values are stored raw.
                rowView.setTag(R.id.kind, item.getType());
                rowView.setTag(R.id.date, item.getfDate());

                rowView.setTag(R.id.amount, item.getAmount());
                rowView.setTag(R.id.from, AppHelper.localizeNumbers(reprintActivity, item.getFromAccount()));
                rowView.setTag(R.id.to, item.getTo());
                rowView.setTag(R.string.bank_tag, item.getToBank());
                rowView.setTag(R.string.stackholder_tag, item.getToDesc());
                // Here the stan tag holds the item's stan, whereas addScmRows stores the reference
                // under it.
                rowView.setTag(R.string.stan_tag, item.getStan());
                rowView.setTag(R.string.now_tag, item.getCurDate());

                rowView.setTag(R.string.rrn_tag, item.getReference());

                rowView.setTag(R.string.desc_tag, item.getDescription());

                // The listener is given the item itself as well as the tagged row.
                rowView.setOnClickListener(new TransactionItemClick(reprintActivity, item));

                // The addition is posted to the container's message queue, so the view is attached
                // on the UI thread, and posts run in the order they are made, which keeps item
                // order.
                container.post(new AddViewRunnable(reprintActivity, container, rowView));
            }
        }
    }

    /**
     * Builds rows for scm history items the same way addRows does. Only the ccscm type fills from,
     * to and to2, and each row gets an ScmDueClickListener and is added through AddViewRunnable2.
     */
    public static void addScmRows(ReprintListActivity reprintActivity, OutMobileTransHistScm res) {
        OutMobileTransHistScmInner[] items = res.getItems();

        LinearLayout container = reprintActivity.rowContainer;

        String rial = reprintActivity.getString(R.string.rial);

        if (items != null && items.length > 0) {
            for (OutMobileTransHistScmInner item : items) {

                if (reprintActivity.isFinishing())
                    return;

                View rowView = reprintActivity.createRowView();

                SpTextView kind = rowView.findViewById(R.id.kind);
                SpTextView date = rowView.findViewById(R.id.date);
                SpTextView amount = rowView.findViewById(R.id.amount);
                SpTextView from = rowView.findViewById(R.id.from);
                SpTextView to = rowView.findViewById(R.id.to);
                SpTextView to2 = rowView.findViewById(R.id.to2);
                SpTextView comment = rowView.findViewById(R.id.comment);

                if (item.getType() != null)
                    kind.setText(AppHelper.getLocalizedString(reprintActivity, item.getType()));

                date.setText(AppHelper.localizeNumbers(reprintActivity, item.getfDate()));

                String myamount = AppHelper.formatDecimal(item.getAmount().longValue());

                amount.setText(AppHelper.localizeNumbers(reprintActivity, myamount + " " + AppHelper.currencyLabel(rial)));

                // The comparison is written so that a null type just skips the field filling.
                if ("ccscm".equals(item.getType())) {
                    from.setText(AppHelper.getLocalizedString(reprintActivity, "from_internal") + AppHelper
                            .localizeNumbers(reprintActivity, item.getFromAccount()));

                    to.setText(AppHelper.getLocalizedString(reprintActivity, "to_internal") + AppHelper
                            .localizeNumbers(reprintActivity, AppHelper.normalizeIdentifier(reprintActivity, item.getTo())));

                    String nameOf = item.getToDesc();

                    to2.setText(AppHelper.getLocalizedString(reprintActivity, "to_nameof") + AppHelper.localizeNumbers(reprintActivity, nameOf));

                    if (item.getDescription() != null && !item.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(AppHelper.localizeNumbers(reprintActivity, item.getDescription()));
                    }
                }
                rowView.setTag(R.id.kind, item.getType());
                rowView.setTag(R.id.date, item.getfDate());

                rowView.setTag(R.id.amount, item.getAmount());
                rowView.setTag(R.id.from, AppHelper.localizeNumbers(reprintActivity, item.getFromAccount()));
                rowView.setTag(R.id.to, item.getTo());
                rowView.setTag(R.string.bank_tag, item.getToBank());
                rowView.setTag(R.string.stackholder_tag, item.getToDesc());
                // For scm rows the stan and rrn tags both hold the reference.
                rowView.setTag(R.string.stan_tag, item.getReference());
                rowView.setTag(R.string.now_tag, item.getCurDate());

                rowView.setTag(R.string.rrn_tag, item.getReference());

                rowView.setTag(R.string.desc_tag, item.getDescription());

                rowView.setOnClickListener(new ScmDueClickListener(reprintActivity, item));

                container.post(new AddViewRunnable2(reprintActivity, container, rowView));
            }
        }
    }

    /**
     * Inflates a row with no parent, so the root layout parameters from XML are not applied. The
     * right-to-left layout is used only when the direction is exactly rtl; any other value gets
     * the left-to-right layout.
     */
    public final View createRowView() {
        String direction = AppHelper.getDirection();
        View rowView;
        if (direction.equals("rtl"))
            rowView = getLayoutInflater().inflate(R.layout.layout_account_transaction_hist, null);
        else
            rowView = getLayoutInflater().inflate(R.layout.layout_account_transaction_hist_ltr, null);
        return rowView;
    }
}
