/*
 * Shows transaction search results in a RecyclerView, with description, date, amount, balance,
 * optional pay id and a note snippet. In the snippet, each occurrence of the query is bold and
 * black, and the rest is gray. updateResults replaces the list and the query, then rebinds every
 * row. onBindViewHolder takes the window around the first match from a BreakIterator word pass
 * over the note. Both note buttons forward the transaction to the TransactionClickListener given
 * at construction.
 */
package app.draft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTransactionInner;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TransactionSearchAdapter extends RecyclerView.Adapter<TransactionSearchAdapter.TransactionViewHolder> {

    /**
     * Starts empty and is replaced as a whole by updateResults, never edited in place.
     */
    public List<OutTransactionInner> items;

    public final TransactionClickListener clickListener;
    public final String currency;
    public final String productType;
    /**
     * Binding reads this field, so a new query takes effect only after the rows are bound again.
     */
    public String query; // کلیدواژه جستجو (برای برجسته‌سازی)

    public TransactionSearchAdapter(
            TransactionClickListener clickListener,
            String currency,
            String productType,
            String query
    ) {
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
        this.currency = currency;
        this.productType = productType;
        this.query = query;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // The holder's own context is used for resources and localization, so the adapter keeps no
        // Context.
        OutTransactionInner transaction = items.get(position);
        Context context = holder.itemView.getContext();

        // ست کردن عنوان (توضیحات تراکنش)
        holder.title.setText(
                AppHelper.localizeNumbers(context, transaction.getDesc())
        );

        // ست کردن تاریخ
        holder.date.setText(
                AppHelper.localizeNumbers(context, transaction.getDatestr())
        );

        // ست کردن مبلغ تراکنش
        holder.transReason.setText(
                AppHelper.localizeNumbers(
                        context,
                        AppHelper.formatDecimal(transaction.getAmount())
                ) + " " + AppHelper.firstWords(currency)
        );

        // ست کردن مانده
        holder.transReason2.setText(
                AppHelper.localizeNumbers(
                        context,
                        AppHelper.formatDecimal(transaction.getBalance())
                ) + " " + AppHelper.firstWords(currency)
        );

        // رویداد کلیک برای افزودن یادداشت
        holder.addNote.setOnClickListener(v -> holder.onAddNoteClick(transaction, v));
        // Both add-note views call the same clickListener callback with the transaction bound in
        // this pass.
        holder.iconAddNote.setOnClickListener(v -> holder.onIconAddNoteClick(transaction, v));

        // --- نمایش یادداشت (Note) ---
        final TextView noteView = holder.note;
        // These are captured as final locals so the snippet logic below works on stable values.
        final String noteText = transaction.getNote();
        final String searchQuery = query;

        // The note view is checked for null, so a layout without a note view skips this whole
        // block.
        if (noteView != null) {
            SpannableStringBuilder spannable;

            // An empty or null note or query gives an empty text, not the full note.
            if (noteText == null || searchQuery == null || noteText.isEmpty() || searchQuery.isEmpty()) {
                spannable = new SpannableStringBuilder("");
            } else {
                ArrayList<int[]> matchRanges = new ArrayList<>();
                String text = noteText;
                String lower = text.toLowerCase(Locale.getDefault());
                // Both strings are lowercased with the default locale, so matching ignores case
                // and the indices found in lower are used on text.
                String subLower = searchQuery.toLowerCase(Locale.getDefault());

                // Searching again from the end of each hit collects matches that don't overlap.
                // Example: note "pay rent", query "rent" finds index 4 and records [4,8].
                int start = 0;
                while (true) {
                    int idx = lower.indexOf(subLower, start);
                    if (idx < 0) break;
                    matchRanges.add(new int[]{idx, idx + subLower.length()});
                    start = idx + subLower.length();
                }

                // If the note has no match, it is shown in full with no spans.
                if (matchRanges.isEmpty()) {
                    // اگر هیچ تطابقی وجود نداشت، متن کامل یادداشت
                    spannable = new SpannableStringBuilder(text);
                } else {
                    // Only the first match decides the window; later matches are highlighted only
                    // if they fall inside it.
                    int[] firstRange = matchRanges.get(0);
                    // بازه‌های کلمات (فقط کلماتی که با حرف یا رقم شروع می‌شوند)
                    ArrayList<int[]> allContextRanges = new ArrayList<>();
                    if (!text.isEmpty()) {
                        // BreakIterator also returns spaces and punctuation as segments; the check
                        // on the first char keeps only segments that start with a letter or digit.
                        BreakIterator wordIterator = BreakIterator.getWordInstance(Locale.getDefault());
                        wordIterator.setText(text);
                        int wordStart = wordIterator.first();
                        while (true) {
                            int wordEnd = wordIterator.next();
                            if (wordEnd == BreakIterator.DONE) break;
                            // Example: "pay rent for March" gives word ranges [0,3], [4,8], [9,12]
                            // and [13,18], with the spaces dropped.
                            if (Character.isLetterOrDigit(text.charAt(wordStart))) {
                                allContextRanges.add(new int[]{wordStart, wordEnd});
                            }
                            wordStart = wordEnd;
                        }
                    }
                    if (allContextRanges.isEmpty()) {
                        spannable = new SpannableStringBuilder(text);
                    } else {
                        ArrayList<Integer> overlapping = new ArrayList<>();
                        for (int i = 0; i < allContextRanges.size(); i++) {
                            int[] r = allContextRanges.get(i);
                            // Half-open overlap test. A word counts if it shares at least one
                            // character with the first match, so a match that spans several words
                            // selects all of them.
                            if (r[0] < firstRange[1] && firstRange[0] < r[1]) {
                                overlapping.add(i);
                            }
                        }
                        if (overlapping.isEmpty()) {
                            spannable = new SpannableStringBuilder(text);
                        } else {
                            // minIdx and maxIdx are the first and last word touched by the first
                            // match.
                            int minIdx = Collections.min(overlapping);
                            int maxIdx = Collections.max(overlapping);

                            // The window adds up to two words on each side, clamped to the list.
                            // Example: seven words, match in word 5: startIndex 3, endIndex 6, so
                            // only the left ellipsis is shown.
                            int startIndex = Math.max(0, minIdx - 2);
                            int endIndex = Math.min(allContextRanges.size() - 1, maxIdx + 2);

                            // The snippet runs from the start of the first chosen word to the end
                            // of the last, so it keeps the spaces and punctuation between them.
                            int extractStart = allContextRanges.get(startIndex)[0];
                            int extractEnd = allContextRanges.get(endIndex)[1];

                            String extract = text.substring(extractStart, extractEnd);

                            // An ellipsis is added on a side only if words were cut off on that
                            // side.
                            String leftEllipsis  = (startIndex > 0) ? "... " : "";
                            String rightEllipsis = (endIndex < allContextRanges.size() - 1) ? " ..." : "";
                            String finalDisplay = leftEllipsis + extract + rightEllipsis;

                            spannable = new SpannableStringBuilder(finalDisplay);

                            // The gray span covers the whole display, ellipses included, and the
                            // match spans set later sit on top of it.
                            int grayColor = Color.parseColor("#757575");
                            spannable.setSpan(
                                    new ForegroundColorSpan(grayColor),
                                    0,
                                    finalDisplay.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );

                            // Match positions are indices into the full note. Subtracting
                            // extractStart and adding the left ellipsis length moves them into
                            // finalDisplay.
                            int offset = leftEllipsis.length();
                            int contentLen = extract.length();

                            for (int[] r : matchRanges) {
                                int localB = r[0] - extractStart + offset;
                                int localE = r[1] - extractStart + offset;

                                // Matches that lie outside the extract, even partly, are left
                                // unstyled.
                                if (localB >= offset && localE <= (offset + contentLen)) {
                                    spannable.setSpan(
                                            new ForegroundColorSpan(Color.BLACK),
                                            localB,
                                            localE,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );
                                    spannable.setSpan(
                                            new StyleSpan(Typeface.BOLD),
                                            localB,
                                            localE,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    );
                                }
                            }
                        }
                    }
                }
            }

            // Every path above sets spannable, so the note view is always given text.
            noteView.setText(spannable);

            // تنظیم ظاهر TextView
            noteView.setTextSize(16f);
            noteView.setLineSpacing(0, 1.2f);
            noteView.setPadding(16, 8, 16, 8);
            noteView.setBackgroundColor(Color.TRANSPARENT);
            noteView.setVerticalScrollBarEnabled(false);
            noteView.setHorizontalScrollBarEnabled(false);
            // The note view is disabled, so it does not react to touch.
            noteView.setEnabled(false);

            // Only an "en" default language aligns the note to the text start; all other languages
            // align it to the end.
            if ("en".equals(Locale.getDefault().getLanguage())) {
                noteView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
            } else {
                noteView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_END);
            }
        }

        // تنظیم رنگ مبلغ تراکنش بر اساس نوع (بدهکار/بستانکار)
        if ("DR".equals(transaction.getType())) {
            holder.transReason.setTextColor(context.getResources().getColor(R.color.red_new));
        }

        // Every bind sets both branches of the color and icon, so a recycled row never keeps the
        // styling of its previous transaction.
        if ("DR".equals(transaction.getType())) {
            holder.transReason.setTextColor(context.getResources().getColor(R.color.red_new));
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_red_up));
            holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.background_red_account_icon));
        } else {
            holder.transReason.setTextColor(context.getResources().getColor(R.color.dark_green_new));
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_green_down));
            holder.icon.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green_account_icon));
        }

        // When productType is "13", the balance label and value are hidden.
        if ("13".equals(productType)) {
            holder.remaining.setVisibility(View.GONE);
            holder.transReason2.setVisibility(View.GONE);
        }

        // Pay id views are shown only for a non-null, non-empty pay id; otherwise they are hidden,
        // so recycled rows are reset.
        if (transaction.getPayId() != null && !transaction.getPayId().isEmpty()) {
            holder.labelPayId.setVisibility(View.VISIBLE);
            holder.payId.setVisibility(View.VISIBLE);
            holder.payId.setText(transaction.getPayId());
        } else {
            holder.labelPayId.setVisibility(View.GONE);
            holder.payId.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row inflates layout_account_search_note, which must contain every id looked up by
        // TransactionViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_account_search_note, parent, false);
        return new TransactionViewHolder(view);
    }

    /**
     * Not static, so the click handlers can reach the outer adapter's clickListener.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public final SpTextView title;
        public final SpTextView note;
        public final SpTextView date;
        public final SpTextView remaining;
        public final SpTextView transReason;
        public final SpTextView transReason2;
        public final SpTextView labelPayId;
        public final SpTextView payId;
        public final SpTextView addNote;
        public final ImageView iconAddNote;
        public final ImageView icon;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            title        = itemView.findViewById(R.id.title);
            note         = itemView.findViewById(R.id.note);
            date         = itemView.findViewById(R.id.date);
            remaining    = itemView.findViewById(R.id.remaining);
            transReason  = itemView.findViewById(R.id.trans_reason);
            transReason2 = itemView.findViewById(R.id.trans_reason2);
            labelPayId   = itemView.findViewById(R.id.label_pay_id);
            payId        = itemView.findViewById(R.id.pay_id);
            addNote      = itemView.findViewById(R.id.add_note);
            iconAddNote  = itemView.findViewById(R.id.icon_add_note);
            icon         = itemView.findViewById(R.id.icon);
        }

        /**
         * The view argument is not used; only the transaction is passed to clickListener.
         */
        public void onAddNoteClick(OutTransactionInner transaction, View view) {
            clickListener.onTransactionClick(transaction);
        }

        public void onIconAddNoteClick(OutTransactionInner transaction, View view) {
            clickListener.onTransactionClick(transaction);
        }
    }

    /**
     * Copies newItems, so later changes by the caller don't affect the rows; a null list throws
     * here. notifyDataSetChanged rebinds every row, so the note snippets are rebuilt with
     * newQuery.
     */
    public void updateResults(List<OutTransactionInner> newItems, String newQuery) {
        this.items = new ArrayList<>(newItems);
        this.query = newQuery;
        notifyDataSetChanged();
    }
}
