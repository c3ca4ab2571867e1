/*
 * Shows one account's transactions under a monthly summary block, with a header that fades in on
 * scroll. Each resume or pull-to-refresh builds a new AccountDetailsFragment and
 * AdditionalInfoFragment from the intent's p1–p3 extras, then fetches the summary for the p1
 * account number. The summary fills parallel lists that the scroll handler reads to show the
 * month, weekday and credit/debit totals of the topmost visible transaction. Popup filters go to
 * the summary fragment, while alert() narrows the transactions fragment to one month's date range.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.common.AppContext;
import ir.lorvilor.www.meb_bank.model.output.OutSummary;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSummaryInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.fragment.AccountDetailsFragment;
import ir.lorvilor.www.meb_bank.ui.fragment.AdditionalInfoFragment;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.DateUtil;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.Hints;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.Others;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccountDetailActivity extends BaseActivity 
		implements INotifier {

	AdditionalInfoFragment additionalInfoFragment;
	AccountDetailsFragment accountDetailsFragment;
	
	SpTextView monthYearView, weekdayDateView, creditView, debitView, currencyView;
	private SwipeRefreshLayout swipeRefresh; //Swipe Refresh
	private LinearLayout additionalInfoLayout, accountDetailsLayout;
	LinearLayout headerLayout, unusedLayout;
	ImageView menuAnchor;
	ImageView infoButton;

	/**
	 * Value of getCcy() for the p1 account, read in setupSaveForm and again in onResume, and shown
	 * in currencyView.
	 */
	private String currency = "";
	/**
	 * Set true by pull-to-refresh; while true, setupClicks shows the swipe spinner and every
	 * result path stops it.
	 */
	private boolean refreshing = false;

	DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
	/**
	 * Month names come from the default locale, but weekday names always use Locale.US.
	 */
	SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.US);
	String[] monthNames = dateFormatSymbols.getMonths();

	/**
	 * Copied from AppContext.month on each resume; the reference point for monthOffset.
	 */
	private int currentMonth = 0;

	/**
	 * Built by tintArcMenuItems on each resume, so it is null before the first onResume.
	 */
	private PopupMenu filterMenu = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail);

		// Only scroll-end events from R.id.scroller are forwarded to the transactions fragment.
		setScrollEndListener(new INotifier() {
			@Override
			public void alert(Object param, int view) {
				if (view == R.id.scroller)
					setupArcMenuListener();
			}
		});
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
	}

	/**
	 * Opens AccountInfoActivity_ for the account number carried in the p1 extra.
	 */
	void checkIdleTimeout() {
		AccountInfoActivity_.intent(this).accountNumber(getIntent().getStringExtra("p1")).start();
	}


	/**
	 * Finds the two fragment containers and installs the scroll handler; elapsedSeconds,
	 * showMonthSummary and initScreen dereference these layouts, so this must run before them.
	 */
	private void restartApp() {
		additionalInfoLayout = (LinearLayout) findViewById(R.id.additional_info);
		accountDetailsLayout = (LinearLayout) findViewById(R.id.account_details);
		mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			@SuppressLint("NewApi")
			public void onGlobalLayout() {
			}
		});
		setScrollListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Heights are measured first because showMonthSummary uses headerHeight and
				// additionalInfoHeight to find the top row.
				elapsedSeconds();
				// If a sums lookup fails, for example when indexOfMonth returns -1, the exception
				// is printed and the credit and debit texts keep their previous values.
				try {
					showMonthSummary(scrollY);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Counts months back from currentMonth to a, wrapping past the year start: with currentMonth
	 * 3, a = 3 gives 0 and a = 5 gives 10; with both in 1..12 the result stays in 0..11.
	 */
	private int monthOffset(int a) {
		int a_ = currentMonth - a;
		if (a_<0)
			a_ += 12;
		return a_;
	}
	private void showMonthSummary(int scrollY){
		// Converts the outer scroll offset into a position inside the transaction list: scrollY
		// 900, summary height 600 and header 100 give 400.
		int pos = scrollY - additionalInfoHeight + headerHeight;
		View firstVisibleItem2 = accountDetailsFragment.getViewAt(pos);

		if (firstVisibleItem2 != null){

			// Show stats of the scrolled month of transactions
			int month;
			double sumCredit, sumDebit;
			View nextMonthView = firstVisibleItem2;

			SpTextView rialValueView = (SpTextView) nextMonthView.findViewById(R.id.date);
			// In rtl layouts the split date goes into b.a.a.a_2; month and header text come from
			// that object, and the sums index comes from monthOffset.
			if (FontSettings.getDirection().equals("rtl")) {
				int YMD[] = DateUtil.splitDateInt(this, rialValueView.getText().toString());
				b.a.a.a_2 persianCalendar = new b.a.a.a_2();
				persianCalendar.a(YMD[0]);
				persianCalendar.b(YMD[1]);
				persianCalendar.c(YMD[2]);
				month = persianCalendar.b();
				setMonthYear(Others.toGlobalNumbers(this, persianCalendar.d() + " " + String.valueOf(persianCalendar.a())));
				setWeekdayDate(Others.toGlobalNumbers(this, persianCalendar.e() + " " + String.valueOf(persianCalendar.c())));
				sumCredit = creditSums.get(monthOffset(month));
				sumDebit = debitSums.get(monthOffset(month));
			} else {
				int YMD[] = DateUtil.splitDateInt(this, rialValueView.getText().toString());
				int year = YMD[0];
				month = YMD[1];
				int day = YMD[2];
				// The deprecated constructor takes year minus 1900 and a zero-based month;
				// getYear() + 1900 below undoes the offset.
				Date d = new Date(year - 1900, month - 1, day);
				setMonthYear(Others.toGlobalNumbers(this, monthNames[d.getMonth()] + " " + String.valueOf(d.getYear() + 1900)));
				setWeekdayDate(Others.toGlobalNumbers(this, weekdayFormat.format(d.getTime()) + " " + String.valueOf(d.getDate())));
				// Here the sums index is the month's position in monthNumbers, which applySummary
				// keeps in the same order as creditSums and debitSums.
				sumCredit = creditSums.get(indexOfMonth(month));
				sumDebit = debitSums.get(indexOfMonth(month));
			}

			// A zero total shows as a bare 0; other totals get a leading + or - sign.
			if (sumCredit == 0) {
				creditView.setText(Others.toGlobalNumbers(this, "0"));
			}else {
				creditView.setText("+" + Others.toGlobalNumbers(this, Others.formatSeprator(sumCredit)));
			}
			if (sumDebit == 0) {
				debitView.setText(Others.toGlobalNumbers(this, "0"));
			}else {
				debitView.setText("-" + Others.toGlobalNumbers(this, Others.formatSeprator(sumDebit)));
			}
		}
	}

	List<Integer> monthIndexList;
	/**
	 * Built from monthNumbers on the first call after each applySummary. Returns -1 for an
	 * absent month, which makes the sums lookup throw.
	 */
	private int indexOfMonth(int month) {
		if (monthIndexList == null) {
			monthIndexList = Arrays.asList(monthNumbers.toArray(new Integer[12]));
		}
		return monthIndexList.indexOf(month);
	}

	/**
	 * Measures the three blocks and sets the header's alpha from how far the summary block has
	 * moved up since the first call.
	 */
	private void elapsedSeconds() {
		headerHeight = headerLayout.getMeasuredHeight();
		additionalInfoHeight = additionalInfoLayout.getMeasuredHeight();
		accountDetailsHeight = accountDetailsLayout.getMeasuredHeight();

		int location[] = {0,0};
		additionalInfoLayout.getLocationOnScreen(location);
		int locationView[] = {0,0};
		mainScrollView.getLocationOnScreen(locationView);

		// The first call fixes the block's starting screen y and the scroll distance at which the
		// header starts to appear; neither is updated afterwards.
		if (initialScrollY == -1)
			initialScrollY = location[1];
		if (scrollThreshold == -1)
			scrollThreshold = additionalInfoHeight - headerHeight;

		// Both of these control the alpha of the page header
		int actualScroll = initialScrollY - location[1];
		int threshold = actualScroll - scrollThreshold;
		// Alpha rises linearly over the first 100 px past the threshold: with summary height 600
		// and header 100 the threshold is 500, so a 550 px scroll gives alpha 0.5 and anything
		// past 600 gives 1.
		if (threshold < 0) {
			headerLayout.setAlpha(0);
			headerLayout.setVisibility(View.GONE);
		}else if (threshold >= 0 && threshold <= 100) {
			headerLayout.setVisibility(View.VISIBLE);
			headerLayout.setAlpha(threshold / 100f);
		}else {
			headerLayout.setVisibility(View.VISIBLE);
			headerLayout.setAlpha(1);
		}
	}
	/**
	 * -1 marks a value not yet measured; elapsedSeconds refreshes the heights on every scroll and
	 * sets the other two once.
	 */
	int initialScrollY = -1, scrollThreshold = -1, headerHeight = -1, additionalInfoHeight = -1,
			accountDetailsHeight = -1;

	/**
	 * Parallel lists with one entry per summary result, refilled by applySummary; one index refers
	 * to the same month in all five.
	 */
	public List<Integer> monthNumbers = new ArrayList<>(); //transferred from additional info
	public List<String> firstDates = new ArrayList<>();
	public List<String> lastDates = new ArrayList<>();
	public List<Double> creditSums = new ArrayList<Double>();
	public List<Double> debitSums = new ArrayList<Double>();

	public void setMonthYear(String monthYear) {
		monthYearView.setText(monthYear);
	}
	public void setWeekdayDate(String weekDate) {
		weekdayDateView.setText(weekDate);
	}

	/**
	 * Rebuilds both fragments, which starts a new summary fetch, before the scroll handler and
	 * popup menu are set up.
	 */
	@Override
	public void onResume(){
		super.onResume();

		currentMonth = AppContext.month;
		setupSaveForm();

		registerActionReceiver();

		String accType = getIntent().getStringExtra("p2");

		// Only p2 values 10, 11 and 13 show the info button.
		if (accType.equals("10") || accType.equals("11") || accType.equals("13")) {
			infoButton.setVisibility(View.VISIBLE);
		} else {
			infoButton.setVisibility(View.GONE);
		}

		// An exception here is printed and skips the later steps of the block; currency then keeps
		// the value setupSaveForm read.
		try {
			indexOfMonth(getIconForCode(getIntent().getStringExtra("title")));

			setSubTitle(Others.toGlobalNumbers(this, getSubTitle()));

			currency = BankApi.api.getAccount(getIntent().getStringExtra("p1")).getCcy();
		} catch(Exception e){
			e.printStackTrace();
		}
		restartApp();
		tintArcMenuItems();

		currencyView.setText(currency);
	}

	/**
	 * Runs after a summary has been applied; tags three views and shows the hints in sequence.
	 */
	private void initScreen() {
		additionalInfoLayout.setTag("4");
		accountDetailsLayout.setTag("5");
		infoButton.setTag("32");

		// Each hint's b_2 callback opens the next, so the abstracts, transactions and account_info
		// hints appear in that order; the last passes false and no callback, ending the chain.
		Hints.showHint(this,
				additionalInfoLayout,
				TextLocalizer.localize(this, "abstracts"),
				TextLocalizer.localize(this, "abstracts_hint"),
				true,
				new com.sa90.materialarcmenu.b_2() {
					@Override
					public void a() {
						Hints.showHint(AccountDetailActivity.this,
								accountDetailsLayout,
								TextLocalizer.localize(AccountDetailActivity.this, "transactions"),
								TextLocalizer.localize(AccountDetailActivity.this, "transactions_hint"),
								true,
								new com.sa90.materialarcmenu.b_2() {
									@Override
									public void a() {
										Hints.showHint(AccountDetailActivity.this,
												infoButton,
												TextLocalizer.localize(AccountDetailActivity.this, "account_info"),
												TextLocalizer.localize(AccountDetailActivity.this, "account_info_hint"),
												false,
												null);
									}
								});
					}
				});
	}

	/**
	 * Pull-to-refresh recreates both fragments and refetches the summary with the spinner shown,
	 * without redoing the scroll handler or menu.
	 */
	@Override
	public void onStart(){
		super.onStart();

		// Reload both fragments on pull-to-refresh
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshing = true;
				setupSaveForm();
				registerActionReceiver();
			}
		});
	}

	private void setupArcMenuListener(){
		accountDetailsFragment.onScrollEnd();
	}

	/**
	 * Creates a new AccountDetailsFragment for the account_details container with the intent's
	 * p1–p3 extras and the account's currency.
	 */
	private void setupSaveForm(){
		
        FragmentTransaction transaction	= getSupportFragmentManager().beginTransaction();

		accountDetailsFragment = new AccountDetailsFragment();

		Bundle	Args	=	new Bundle();
		Args.putString("p1", getIntent().getStringExtra("p1"));
		Args.putString("p2", getIntent().getStringExtra("p2"));
		Args.putString("p3", getIntent().getStringExtra("p3"));
		accountDetailsFragment.g(Args);

		currency = BankApi.api.getAccount(getIntent().getStringExtra("p1")).getCcy();

		accountDetailsFragment.setCurrency(currency);
		
        transaction.b(R.id.account_details, accountDetailsFragment);
        
        transaction.c();

		// The fragment reports a boolean result, which reaches the summary fragment only when one
		// exists; the error is ignored.
		accountDetailsFragment.setCallBack(new ICallBack() {
			@Override
			public void response(Object obj, ErrorBox error) {
				handleResponse((boolean) obj, error);
			}
			private void handleResponse(boolean obj, ErrorBox error) {
				if (additionalInfoFragment != null)
					additionalInfoFragment.onDetailsResult(obj);
			}
		});
	}

	/**
	 * Detaches the callback so results that arrive while paused are not forwarded; onResume
	 * installs a new fragment and callback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (accountDetailsFragment != null) accountDetailsFragment.setCallBack(null);
	}

	/**
	 * Creates a new AdditionalInfoFragment for the additional_info container with the same extras,
	 * then starts the summary fetch.
	 */
	private void registerActionReceiver(){
        FragmentTransaction transaction	= getSupportFragmentManager().beginTransaction();
		additionalInfoFragment = new AdditionalInfoFragment();
		Bundle	Args	=	new Bundle();
		Args.putString("p1",getIntent().getStringExtra("p1"));
		Args.putString("p2",getIntent().getStringExtra("p2"));
		Args.putString("p3",getIntent().getStringExtra("p3"));
		additionalInfoFragment.g(Args);
		transaction.b(R.id.additional_info, additionalInfoFragment);
		transaction.c();

		additionalInfoFragment.setAccountInfo(getIntent().getStringExtra("p3"));
		
		setupClicks();
	}
	
	/**
	 * Requests the summary for the p1 account and shows a waiting dialog until one of the three
	 * result paths hides it.
	 */
	private void setupClicks(){
		if (refreshing)
			swipeRefresh.setRefreshing(true);
		showWaitingDialog();
		BankApi.fetchSummary(this, getIntent().getStringExtra("p1"), 11, new ICallBack() {
			@Override
			public void response(Object obj, final ErrorBox error) {
				handleSummary((OutSummary)obj, error);
			}
			private void handleSummary(final OutSummary obj, ErrorBox error) {
				// A response for a finishing activity is dropped, leaving the dialog and spinner
				// untouched.
				if(isFinishing())
					return;

				if(!error.hasException()){
					// An empty result only closes the dialog, so the lists and summary fragment
					// keep their earlier contents.
					if(obj.getResult().length > 0){
						// Applying is delayed 200 ms; the spinner stops and the waiting dialog
						// closes after the summary is applied.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable(){
							public void run(){
								// apply summary
								applySummary(obj);
								if (refreshing)swipeRefresh.setRefreshing(false);
								initScreen();
								hideWaitingDialog();
							}
						}, 200);
					} else {
						if (refreshing) swipeRefresh.setRefreshing(false);
						hideWaitingDialog();
					}
				}
				else{
					if (refreshing) swipeRefresh.setRefreshing(false);
					hideWaitingDialog();
					AlertTemplate.errorAlert(
							AccountDetailActivity.this, error.getException());
				}
			}
		});
	}
	
	/**
	 * Replaces all five lists with the new results in order, then hands credits, debits and month
	 * numbers to the summary fragment as arrays.
	 */
	private void applySummary(OutSummary obj){
		firstDates.clear(); lastDates.clear();
		monthNumbers.clear(); creditSums.clear(); debitSums.clear();
		monthIndexList = null;
		for(OutSummaryInner summary : obj.getResult()){
			monthNumbers.add(Convert.toInteger(summary.getMonth()));
			firstDates.add(summary.getFirstDate());
			lastDates.add(summary.getLastDate());
			creditSums.add(Double.valueOf(summary.getSumcr()));
			debitSums.add(Double.valueOf(summary.getSumdr()));
		}
		additionalInfoFragment.setCredits(creditSums.toArray(new Double[creditSums.size()]));
		additionalInfoFragment.setDebits(debitSums.toArray(new Double[debitSums.size()]));
		additionalInfoFragment.setMonths(monthNumbers.toArray(new Integer[monthNumbers.size()]));
		additionalInfoFragment.updateSummary();
		additionalInfoFragment.refresh();
	}

	/**
	 * Queued with post so it runs after pending work on the scroll view; scrolls to the top and
	 * hides the header again.
	 */
	private void updateNotifBadge() {
		mainScrollView.post(new Runnable() {
			@Override
			public void run() {
				mainScrollView.scrollTo(0, 0);
				mainScrollView.c(View.FOCUS_UP);
				mainScrollView.c(0, 0);
				headerLayout.setAlpha(0);
			}
		});
	}

	/**
	 * Returns the month number of the topmost visible transaction, found as in showMonthSummary,
	 * or -1 when no row is at that position.
	 */
	private int attachScrollListeners() {
		int pos = mainScrollView.getScrollY() - additionalInfoHeight + headerHeight;
		View firstVisibleItem = accountDetailsFragment.getViewAt(pos);

		if (firstVisibleItem != null){
			SpTextView rialValueView = (SpTextView) firstVisibleItem.findViewById(R.id.date);
			int currentMonth = DateUtil.splitDateInt(this, rialValueView.getText().toString())[1];
			return currentMonth;
		}
		return -1;
	}
	
	/**
	 * Rebuilt on each resume: a popup anchored on menuAnchor with localized titles and a handler
	 * for four items.
	 */
	private void tintArcMenuItems(){
		filterMenu = new PopupMenu(this, menuAnchor);
		filterMenu.inflate(R.menu.menu_information);

		filterMenu.getMenu().findItem(R.id.backToTop).setTitle(TextLocalizer.localize(this, "back_to_top"));
		filterMenu.getMenu().findItem(R.id.filterThisMonth).setTitle(TextLocalizer.localize(this, "filterThisMonth"));
		filterMenu.getMenu().findItem(R.id.filterThisMonth_pay).setTitle(TextLocalizer.localize(this, "filterThisMonth_pay"));
		filterMenu.getMenu().findItem(R.id.filterThisMonth_gain).setTitle(TextLocalizer.localize(this, "filterThisMonth_gain"));


		filterMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// backToTop only scrolls; each filter takes the top row's month, returns false if
				// there is none, scrolls up and passes the month to the summary fragment with no
				// type, DR or CR.
				if(item.getItemId() == R.id.backToTop){
					updateNotifBadge();
				}
				if (item.getItemId() == R.id.filterThisMonth) {
					int currentMonth = attachScrollListeners();
					if (currentMonth == -1) return false;
					updateNotifBadge();
					additionalInfoFragment.filterMonth(currentMonth, null);
				}
				if (item.getItemId() == R.id.filterThisMonth_pay) {
					int currentMonth = attachScrollListeners();
					if (currentMonth == -1) return false;
					updateNotifBadge();
					additionalInfoFragment.filterMonth(currentMonth, "DR");
				}
				if (item.getItemId() == R.id.filterThisMonth_gain) {
					int currentMonth = attachScrollListeners();
					if (currentMonth == -1) return false;
					updateNotifBadge();
					additionalInfoFragment.filterMonth(currentMonth, "CR");
				}
				return true;
			}
		});

		// Force the popup menu to show item icons
		try{
			// If the private field or method is not found, the exception is swallowed and the menu
			// shows as it would by default.
			Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
			mPopup.setAccessible(true);
			Object menuPopupHelper = mPopup.get(filterMenu);
			Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod(
					"setForceShowIcon", boolean.class);
			setForceIcons.invoke(menuPopupHelper, true);
		}
		catch(Exception ignored) {
		}
	}

	/**
	 * Shows the filter popup; filterMenu stays null until tintArcMenuItems has run in onResume.
	 */
	public void cancelNotifications() {
		filterMenu.show();
	}

	/**
	 * view -999 clears month, type and date range so the full list reloads; any other view is an
	 * index into firstDates and lastDates.
	 */
	@Override
	public void alert(Object param, int view) {
		if (view == -999) {
			accountDetailsFragment.setMonthIndex(null);
			accountDetailsFragment.setTransactionType("");
			accountDetailsFragment.setFromDate("");
			accountDetailsFragment.setToDate("");
			accountDetailsFragment.refresh();
		}else {
			accountDetailsFragment.setMonthIndex(view);
			accountDetailsFragment.setFromDate(firstDates.get(view));
			accountDetailsFragment.setToDate(lastDates.get(view));
			// CR or DR sets that type and null clears it; any other param keeps the previous type.
			if (param!=null&&param.equals("CR")) accountDetailsFragment.setTransactionType("CR");
			if (param!=null&&param.equals("DR")) accountDetailsFragment.setTransactionType("DR");
			if (param == null) accountDetailsFragment.setTransactionType("");
			accountDetailsFragment.refresh();
		}
	}
	/**
	 * Back first closes an open detail in the summary fragment and leaves the screen only when
	 * none is open.
	 */
	@Override
	public void onBackPressed() {
		if (additionalInfoFragment.isDetailOpen())
			additionalInfoFragment.setDetailOpen(false);
		else
			super.onBackPressed();
	}
}
