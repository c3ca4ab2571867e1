/*
 * Lists past transactions of one kind page by page, and rebuilds a receipt when a row is tapped.
 * On resume, the kind extra picks the title and the chain restarts at page 0. Each answer is
 * checked against the current page, drawn on the main thread, and followed 200 ms later by a
 * request for the next page, until a page comes back empty. Rows keep their raw values as view
 * tags, and the click listener reads them back to choose and fill one of three receipt forms.
 * onPause cancels the pending next-page request through handler2.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHist;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMobileTransHistInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.ReceiptGenerator;

public class ReprintListActivity extends BaseActivity {

    /**
     * Set from the intent on each resume and sent with every history request.
     */
    private String kind = "";
    /**
     * Holds the handler with the pending next-page request so that onPause can cancel it; a new
     * one replaces it each time a page is drawn.
     */
    private Handler handler2;

    LinearLayout messageContainer;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reprint_list);
        messageContainer = (LinearLayout) findViewById(R.id.container);
        emptyView = (TextView) findViewById(R.id.text_view_no_tran_found);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The switch below throws a NullPointerException if the extra is absent; a kind that is
        // not listed leaves the title null.
        kind = getIntent().getStringExtra("kind");

        String title = null;
        switch (kind) {
            case "paya":
                title = TextLocalizer.localize(this, "paya");
                break;
            case "satna":
                title = TextLocalizer.localize(this, "satna");
                break;
            case "internal":
                title = TextLocalizer.localize(this, "internal");
                break;
            case "bill":
                title = TextLocalizer.localize(this, "bill");
                break;
            case "cradTran":
                title = TextLocalizer.localize(this, "title_activity_card2_card");
                break;
        }

        setTitleText(title);

        // Resetting the field makes any answer still in flight from the previous chain fail the
        // page check and be dropped; e.g. a late answer for page 3 is ignored once page is 0.
        page = 0;
        loadHistory(page);
    }

    /**
     * Index of the next page expected; it advances only after a page has been drawn and is
     * compared with the page of each answer.
     */
    int page = 0;

    private void loadHistory(final int page) {
        // The date range is fixed, so only the kind and the page change from one request to the
        // next.
        BankApi.getTransactionHistory(this, kind, page, "1390/01/01", "2400/05/01", new ICallBack() {
            @Override
            public void response(Object response, ErrorBox error) {
                handleHistory((OutMobileTransHist) response, error);
            }

            public void handleHistory(final OutMobileTransHist outTransHist, ErrorBox errorBox) {
                // A response for a page other than the one currently expected belongs to an older chain.
                if (page != ReprintListActivity.this.page) return;
                if (errorBox.hasException()) {
                    AlertTemplate.errorAlert(ReprintListActivity.this, errorBox.getException());
                } else {
                    OutMobileTransHistInner[] items = outTransHist.getItems();
                    // Paging ends at the first page that comes back with no items; only an empty
                    // first page means there is nothing to show.
                    if (items.length == 0) {
                        emptyView.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
                        return;
                    }

                    // Only the first page clears old rows; later pages append to the rows already
                    // there.
                    if (page == 0) {
                        messageContainer.removeAllViews();
                    }

                    // The thread only posts back to the main looper, so drawing the rows and
                    // scheduling the next load both run on the UI thread.
                    new Thread(new HistoryTask(outTransHist) {
                        @Override
                        public void run() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again because onResume may reset page between the
                                    // answer arriving and this post running.
                                    if (page != ReprintListActivity.this.page) return;
                                    showHistory(hist);

                                    // Incremented after drawing, so the next request and the check
                                    // on its answer both use the new value; e.g. after page 0 is
                                    // drawn, page 1 is requested.
                                    ReprintListActivity.this.page++;

                                    // request the next page shortly after
                                    handler2 = new Handler(Looper.getMainLooper());
                                    handler2.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadHistory(ReprintListActivity.this.page);
                                        }
                                    }, 200);
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the paging chain while the screen is paused; onResume starts it again from page 0.
        if (handler2 != null) handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Builds one row per item, fills its text by transaction type, stores the raw values as tags
     * for the receipt, and queues the row for insertion into the container.
     */
    private void showHistory(OutMobileTransHist outTransHist) {
        OutMobileTransHistInner[] items = outTransHist.getItems();

        final LinearLayout container = messageContainer;
        // The currency text is read once per page and mapped through Others.ccyMapper for each
        // amount.
        String rial = getString(R.string.rial);

        if (items != null && items.length > 0) {
            for (final OutMobileTransHistInner inner : items) {
                // Stops building rows partway once the activity is finishing.
                if (ReprintListActivity.this.isFinishing()) return;

                final View row1 = inflateHistoryRow();

                SpTextView kind = (SpTextView) row1.findViewById(R.id.kind);
                SpTextView date = (SpTextView) row1.findViewById(R.id.date);
                SpTextView amount = (SpTextView) row1.findViewById(R.id.amount);
                SpTextView from = (SpTextView) row1.findViewById(R.id.from);
                SpTextView to = (SpTextView) row1.findViewById(R.id.to);
                SpTextView to2 = (SpTextView) row1.findViewById(R.id.to2);
                SpTextView comment = (SpTextView) row1.findViewById(R.id.comment);

                // Without a type, the kind label keeps its layout text and none of the type
                // branches below match, so from, to and to2 stay as inflated.
                if (inner.getType() != null)
                    kind.setText(TextLocalizer.localize(this, inner.getType()));

                date.setText(Others.toGlobalNumbers(ReprintListActivity.this, inner.getfDate()));
                // The amount is cut to a whole number with longValue, separators are added, the
                // currency text is appended, and then the digits are converted.
                amount.setText(Others.toGlobalNumbers(ReprintListActivity.this, Others.formatSeprator(inner.getAmount().longValue()) + " " + Others.ccyMapper(rial)));

                if ("bill".equals(inner.getType())) {
                    from.setText(TextLocalizer.localize(this, "from_bill") + Others.toGlobalNumbers(ReprintListActivity.this, inner.getFromAccount()));
                    to.setText(TextLocalizer.localize(this, "to_bill_type") + inner.getToDesc());
                    String account = "";
                    try {
                        // Only the part before the first comma is shown; a null to value throws
                        // here and is caught, which leaves the account empty.
                        account = inner.getTo().split(",")[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    to2.setText(TextLocalizer.localize(this, "to2_bill_info") + Others.toGlobalNumbers(ReprintListActivity.this, account));
                    if (inner.getDescription() != null && !inner.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(Others.toGlobalNumbers(ReprintListActivity.this, inner.getDescription()));
                    }
                } else if ("cardTran".equals(inner.getType())) {
                    from.setText(TextLocalizer.localize(this, "from_card2card") + Others.toGlobalNumbers(ReprintListActivity.this, inner.getFromAccount()));
                    to.setText(TextLocalizer.localize(this, "to_card2card") + (Others.toGlobalNumbers(ReprintListActivity.this, inner.getTo())));

                    String toDesc = inner.getToDesc();
                    // The bank is added in parentheses only when present; e.g. name "A" with bank
                    // "B" gives "A (B)".
                    if (inner.getToBank() != null && !inner.getToBank().equals(""))
                        toDesc += " (" + inner.getToBank() + ")";
                    to2.setText(TextLocalizer.localize(this, "to_nameof") + Others.toGlobalNumbers(ReprintListActivity.this, toDesc));
                    if (inner.getDescription() != null && !inner.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(Others.toGlobalNumbers(ReprintListActivity.this, inner.getDescription()));
                    }
                } else if ("internal".equals(inner.getType())) {
                    from.setText(TextLocalizer.localize(this, "from_internal") + Others.toGlobalNumbers(ReprintListActivity.this, inner.getFromAccount()));
                    // Internal transfers pass the destination through Convert.wiseAccount before
                    // the digits are converted, and no bank suffix is added.
                    to.setText(TextLocalizer.localize(this, "to_internal") + Others.toGlobalNumbers(ReprintListActivity.this, Convert.wiseAccount(ReprintListActivity.this, inner.getTo())));
                    String toDesc = inner.getToDesc();
                    to2.setText(TextLocalizer.localize(this, "to_nameof") + Others.toGlobalNumbers(ReprintListActivity.this, toDesc));
                    if (inner.getDescription() != null && !inner.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(Others.toGlobalNumbers(ReprintListActivity.this, inner.getDescription()));
                    }
                } else if ("satna".equals(inner.getType()) || "paya".equals(inner.getType())) {
                    from.setText(TextLocalizer.localize(this, "from_internal") + Others.toGlobalNumbers(ReprintListActivity.this, inner.getFromAccount()));
                    to.setText(TextLocalizer.localize(this, "to_satna") + Others.toGlobalNumbers(ReprintListActivity.this, inner.getTo()));
                    String toDesc = inner.getToDesc();
                    // Line breaks are removed from the bank name so the suffix stays on one line.
                    if (inner.getToBank() != null && !inner.getToBank().equals(""))
                        toDesc += " (" + inner.getToBank().replace("\n", "").replace("\r", "") + ")";
                    to2.setText(TextLocalizer.localize(this, "to_nameof") + Others.toGlobalNumbers(ReprintListActivity.this, toDesc));
                    if (inner.getDescription() != null && !inner.getDescription().equals("")) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(Others.toGlobalNumbers(ReprintListActivity.this, inner.getDescription()));
                    }
                }

                // Raw values are stored under resource ids so the click listener can rebuild the
                // receipt from the row alone; only from is stored after conversion by
                // toGlobalNumbers.
                row1.setTag(R.id.kind, inner.getType());
                row1.setTag(R.id.date, inner.getfDate());
                row1.setTag(R.id.amount, inner.getAmount());
                row1.setTag(R.id.from, Others.toGlobalNumbers(ReprintListActivity.this, inner.getFromAccount()));
                row1.setTag(R.id.to, inner.getTo());
                row1.setTag(R.string.bank_tag, inner.getToBank());
                row1.setTag(R.string.stackholder_tag, inner.getToDesc());
                row1.setTag(R.string.stan_tag, inner.getStan());
                row1.setTag(R.string.now_tag, inner.getCurDate());
                row1.setTag(R.string.rrn_tag, inner.getReference());
                row1.setTag(R.string.desc_tag, inner.getDescription());

                row1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tag is read as text, and a missing tag reads as null.
                        String tag_type = tagText(v.getTag(R.id.kind));
                        String tag_rdate = tagText(v.getTag(R.id.date));
                        String tag_amount = tagText(v.getTag(R.id.amount));
                        String tag_from = tagText(v.getTag(R.id.from));
                        String tag_to = tagText(v.getTag(R.id.to));
                        String tag_banktag = tagText(v.getTag(R.string.bank_tag));
                        String tag_stakholder = tagText(v.getTag(R.string.stackholder_tag));
                        String tag_rrn = tagText(v.getTag(R.string.rrn_tag));
                        String tag_now = tagText(v.getTag(R.string.now_tag));
                        String tag_desc = tagText(v.getTag(R.string.desc_tag));

                        if ("bill".equals(tag_type)) {
                            String account = "";
                            // For bills, the account is cut from the trimmed to value, first
                            // before the first comma and then before the first space, and the
                            // space cut wins when both appear; e.g. "111,222" gives "111" and
                            // "98765 4321" gives "98765".
                            if (tag_to == null) {
                                account = "";
                            } else {
                                tag_to = tag_to.trim();
                                if (tag_to.contains(","))
                                    account = tag_to.split(",")[0];

                                if (tag_to.contains(" "))
                                    account = tag_to.split(" ")[0];
                            }
                            // Integer.parseInt needs the amount tag's text to be plain digits
                            // within int range; text with a decimal point, or a value above
                            // 2147483647, throws NumberFormatException here.
                            ReceiptGenerator.billReceipt(ReprintListActivity.this, tag_rdate, tag_now, tag_stakholder,
                                    account, tag_rrn, Integer.parseInt(tag_amount), tag_from, true, false);
                        } else if ("cardTran".equals(tag_type)) {
                            // The card receipt joins the stakeholder and the bank as "name (bank)"
                            // and puts the localized trace-code label before the reference.
                            ReceiptGenerator.card2CardResciept(ReprintListActivity.this, tag_rdate, tag_now, tag_amount,
                                    tag_from, tag_to, tag_stakholder + " (" + tag_banktag + ")",
                                    TextLocalizer.localize(ReprintListActivity.this, "trace_code") + ": " + tag_rrn, true, false, false);
                        } else if ("satna".equals(tag_type) || "paya".equals(tag_type) || "internal".equals(tag_type)) {
                            // These three types share one receipt form; only the title, the label
                            // for the destination and, for internal transfers, the destination
                            // format differ.
                            String title = "", to_title = "";

                            if (tag_type.equals("satna")) {
                                title = TextLocalizer.localize(ReprintListActivity.this, "satna_reprint");
                                to_title = TextLocalizer.localize(ReprintListActivity.this, "to_sheba");
                            }

                            if (tag_type.equals("paya")) {
                                title = TextLocalizer.localize(ReprintListActivity.this, "paya_reprint");
                                to_title = TextLocalizer.localize(ReprintListActivity.this, "to_sheba");
                            }

                            if (tag_type.equals("internal")) {
                                title = TextLocalizer.localize(ReprintListActivity.this, "internal_reprint");
                                to_title = TextLocalizer.localize(ReprintListActivity.this, "to_acc_no");
                                // Only internal transfers reformat the destination through
                                // Others.toAccountNo; satna and paya pass it unchanged.
                                tag_to = Others.toAccountNo(tag_to);
                            }

                            ReceiptGenerator.satnaReceipt(ReprintListActivity.this, tag_rdate, tag_now, title,
                                    tag_amount, tag_from, to_title, tag_to, tag_stakholder,
                                    tag_rrn, tag_banktag, true, false, false, "");
                        }
                    }
                });

                // Each add is posted, so rows appear on later passes of the UI loop; posts run in
                // order and each one appends at the current end, which keeps the item order.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        container.addView(row1, container.getChildCount());
                    }
                });
            }
        }
    }

    /**
     * Only carries a page's response into the thread; its own run does nothing, so the anonymous
     * subclass in loadHistory supplies the work.
     */
    class HistoryTask implements Runnable {
        OutMobileTransHist hist;

        public HistoryTask(OutMobileTransHist outTransHist) {
            hist = outTransHist;
        }

        @Override
        public void run() {

        }
    }

    private static String tagText(Object tag) {
        return tag == null ? null : tag.toString();
    }

    // row layout depends on the text direction
    private View inflateHistoryRow() {
        View row1;
        // Any direction other than exactly "rtl" gets the left-to-right layout.
        if (FontSettings.getDirection().equals("rtl")) {
            row1 = getLayoutInflater()
                    .inflate(R.layout.layout_account_transaction_hist, null);
        } else {
            row1 = getLayoutInflater()
                    .inflate(R.layout.layout_account_transaction_hist_ltr, null);
        }
        return row1;
    }
}
