/*
 * Shows the cheque details for an id taken from the launching intent. On every resume it asks
 * BankApi for the details, and the callback fills a container with one inflated row per returned
 * entry. The container is looked up in onCreate, which runs before onResume. Each load clears the
 * container first, so repeated resumes don't pile up rows.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutChqdtls;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqdtlsInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Others;

public class CheckDetailActivity extends BaseActivity {

    LinearLayout chequeContainer;

    // *********************

    // Methods

    // *********************

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_detail);
        chequeContainer = (LinearLayout) findViewById(R.id.container);

    }

    public void onResume() {

        super.onResume();

        // Reloads on every resume, so coming back to the screen refreshes the rows. A missing
        // "CheckId" extra passes null as the id.
        loadCheckDetail(getIntent().getStringExtra("CheckId"));

    }

    private void loadCheckDetail(String id) {

        BankApi.getChequeDetails(CheckDetailActivity.this, id, new ICallBack() {

            @Override

            public void response(Object response, ErrorBox errorBox) {

                handleCheckDetail((OutChqdtls) response, errorBox);

            }

            public void handleCheckDetail(OutChqdtls check, ErrorBox errorBox) {

                // errorBox is not consulted here. A missing response or result just returns and
                // leaves the rows already shown.
                if ((check == null) || (check.getResult() == null)) {

                    return;

                }

                // An exception while building rows is only printed; rows added before the failure
                // stay in the container.
                try {

                    showCheques(check.getResult());

                } catch (Exception ex) {

                    ex.printStackTrace();

                }

            }

        });

    }

    private void showCheques(OutChqdtlsInner[] result) {

        chequeContainer.removeAllViews();

        for (OutChqdtlsInner inner : result) {

            View chequeView = getLayoutInflater().inflate(R.layout.layout_cheque_detail, null);

            SpTextView chequeNumber = (SpTextView) chequeView.findViewById(R.id.cheque_number);

            SpTextView chequeState = (SpTextView) chequeView.findViewById(R.id.cheque_state);

            SpTextView chequeAmount = (SpTextView) chequeView.findViewById(R.id.cheque_amount);

            SpTextView chequeDate = (SpTextView) chequeView.findViewById(R.id.cheque_date);

            // The date is hidden by default and shown only when both an amount and a date string
            // are present.
            chequeDate.setVisibility(View.GONE);

            chequeNumber.setText(Others.toGlobalNumbers(CheckDetailActivity.this, inner.getNo()));

            chequeState.setText(inner.getStatus());

            if (inner.getAmount() == null) {

                chequeAmount.setText("-");

            } else {

                chequeAmount.setText(Others.toGlobalNumbers(CheckDetailActivity.this, Others.formatSeprator(inner.getAmount().doubleValue())) + " " + TextLocalizer.getText(this, "rial"));

                if (inner.getDatestr() != null) {

                    chequeDate.setVisibility(View.VISIBLE);

                    // Keeps the first 10 characters of the date string. A shorter string throws,
                    // and handleCheckDetail's catch then skips the remaining rows.
                    chequeDate.setText(Others.toGlobalNumbers(CheckDetailActivity.this, inner.getDatestr().substring(0, 10)));

                }

            }

            chequeContainer.addView(chequeView);

        }

    }

    /**
     * The empty body means this screen does no idle-timeout handling of its own.
     */
    @Override
    public void checkIdleTimeout() {

    }

}
