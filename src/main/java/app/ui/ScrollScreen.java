/*
 * Shared base activity that many screens extend: it locks portrait orientation, caps the font
 * scale, listens for a finish broadcast, and wires the footer, toolbar, close buttons and arc menu
 * that a subclass layout may contain. A notification badge shows the sum of five static counters
 * that server replies fill in. On resume it posts a delayed device check (root, emulator
 * heuristics, screen lock, package integrity) and checks idle time, restarting the app after a
 * long idle spell. onPause cancels that check and stamps the idle clock, and onStop dismisses
 * tracked popups, dialogs and sheets. Two counters coordinate hiding the shared progress indicator
 * across attach, detach and nested requests, and back navigation is routed by subclass type.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.sa90.materialarcmenu.ArcMenu;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import app.util.AppHelper;
import com.scottyab.rootbeer.RootBeer;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import ui.list.GlobalFlags;
import app.model.bean.ValueItem;
import app.common.net.BankApi;
import app.common.net.ServerCallTask;
import app.draft.DraftHistoryActivity;
import app.transaction.details.BaseAccountsActivity;
import app.transaction.details.BaseTransactionsActivity;
import app.transfer.ui.BillIdScanFragment;
import app.common.AlertDialogs;
import app.common.ItemCallback;
import app.common.ProgressHelper;
import app.common.SystemProperties;
import app.common.ValueCallback;
import app.prefs.Prefs;
import db.helper.DatabaseHolder;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexSignedList;
import ir.lorvilor.www.meb_bank.model.output.OutConfirmSms;
import ir.lorvilor.www.meb_bank.model.output.OutDrafts;
import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.model.output.OutMessageChq;
import ir.lorvilor.www.meb_bank.model.output.OutPermissions;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.ui.BeneficiaryAddAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;
import ir.lorvilor.www.meb_bank.ui.ReprintActivity_;
import ir.lorvilor.www.meb_bank.ui.tracking_corp_trans.TrackingTransactionsActivity_;
import ir.lorvilor.www.meb_bank.util.TamperingProtection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract 	class ScrollScreen extends AppCompatActivity 
{
	/**
	 * Static, so every screen shares it: the System.nanoTime stamp of the last pause or accepted
	 * interaction. idleSeconds measures from it, and null means the clock has not started yet.
	 */
	public static Long idleStartNanos;
	public static String pendingText = "";
	/**
	 * Static counters filled by server replies. totalBadgeCount sums them, so the badge value
	 * carries over between screens, and onResume refetches only while the sum is zero.
	 */
	public static Integer messageCount = 0, permissionsCount = 0, draftsCount = 0, chqCount = 0, signedListCount = 0;
	public DatabaseHolder databaseHolder = null;
	/**
	 * Static flag set by applyAccountFlags; it is reset to false at the start of every account
	 * reply that carries a list.
	 */
	public static boolean hasSupplyChain = false;
	
	/**
	 * hasToolbar is set by setupToolbar. fabReady is set in onStart once the arc menu is found,
	 * and onResume checks it before creating the scroll fade listener.
	 */
	public boolean hasToolbar, fabReady;
	public LogoutReceiver logoutReceiver;
	/**
	 * Popups, dialogs and sheets added to these lists are dismissed last-first in onStop;
	 * dismissDialog and dismissSheet also take them out of the lists.
	 */
	public List<PopupWindow> popupWindows = new ArrayList<>();
	public List<SweetAlertDialog> dialogs = new ArrayList<>();
	public List<MaterialDialog> sheets = new ArrayList<>();

	public ArcMenu fabMenu = null;
	/**
	 * Makes sure the exit confirmation on the starter screen is shown only once, however often
	 * back is pressed.
	 */
	public boolean exitPrompted = false;
	public boolean backDisabled = false;

	public LinearLayout footerLayout;
	public View homeButton, cardButton, notifButton, moreButton;
	public SpTextView notifBadge;
	public View.OnClickListener footerCallback;
	public ItemCallback scrollCallback, menuCallback, resultCallback, selectCallback;
	public ValueCallback<ValueItem> valueCallback;

	/**
	 * pendingCount counts progress requests made before the window was attached;
	 * onAttachedToWindow moves them into activeCount, which counts running requests.
	 * releaseProgress draws from pendingCount first.
	 */
	public int pendingCount = 0, activeCount = 0;
	public boolean skipTransition = false;
	/**
	 * Preferences read by checkIdleTimeout for the auto close setting; while this is null the 300
	 * s limit is never applied.
	 */
	public Prefs sessionChecker;
	public NestedScrollView.OnScrollChangeListener scrollListener;
	public String titleText;
	public AppBarLayout appBar;
	public SpTextView titleView;
	public Handler handler;
	public boolean hasCreditCards = false;
	public ItemCallback itemCallbacks, footerItemCallback;
	public int unusedCountA, unusedCountB;
	public boolean unusedFlag;

	/**
	 * Starts the recursive search with a fresh list. Matches come out depth first, with inner
	 * groups added before their enclosing group.
	 */
	public static <T extends View> ArrayList<T> findChildrenByClass(ViewGroup viewGroup, Class<T> clazz) {
    return gatherChildrenByClass(viewGroup, clazz, new ArrayList<T>());
	}
	@SuppressWarnings("unchecked")
	private static <T extends View> ArrayList<T> gatherChildrenByClass(ViewGroup viewGroup, Class<T> clazz, ArrayList<T> childrenFound) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = viewGroup.getChildAt(i);

            // only nested view groups are searched and collected
            if (child instanceof ViewGroup) {
            	gatherChildrenByClass((ViewGroup) child, clazz, childrenFound);
                // The class must match exactly, so subclasses of clazz are not collected.
                if (child.getClass().equals(clazz)) {            
                	childrenFound.add((T) child);
                }
            }
		}
        return childrenFound;
    }
	
	/**
	 * Main-thread handler used for the delayed security check, so that onPause can cancel exactly
	 * that runnable.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public boolean closeTopVisible = true, closeWindowVisible = true, finishOnBack = true;
	
	/**
	 * Kept in one field so the same instance is posted in onResume and removed in onPause; a fresh
	 * lambda each time could not be removed.
	 */
	public final Runnable securityCheck = this::runSecurityChecks;
	
	public Toolbar toolbar;
	
	public int countInner = 0, countOuter = 0;
	public boolean isInner = false;

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Receives the "activity_action" broadcast that logout sends. It can stay not exported on
		// API 33 and up because logout limits the broadcast to this package.
		IntentFilter filter = new IntentFilter("activity_action");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        logoutReceiver = new LogoutReceiver(this, null);
        if(Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logoutReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(logoutReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }                
		// Caps the font scale before any subclass content is laid out.
		limitFontScale(getResources().getConfiguration());
		
 		// isSecureScreen returns true here, so every screen gets the white status bar unless a
 		// subclass overrides it.
 		if(isSecureScreen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            }
			
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                getWindow().getDecorView().setSystemUiVisibility(8192);
            }
        }
	}
	    
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle bundle) { 
    	}
	
	@Override public void onDestroy()
    {   super.onDestroy();
        // Balances the registration made in onCreate; each instance registers exactly one
        // receiver.
        unregisterReceiver(logoutReceiver);
    }
    
    @Override public void onAttachedToWindow()
    {
    	// Progress requests queued before the window existed are started through AttachedTask and
    	// counted as active. Example: pendingCount 2 and activeCount 0 become 0 and 2.
    	if(pendingCount > 0)
    	{
    		handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new AttachedTask(this), 0);
			activeCount += pendingCount; 
			pendingCount = 0;
    	}
	}

	@Override
	public void onDetachedFromWindow() {
		// Hides progress and zeroes the count no matter how many requests are outstanding, so
		// later releases find activeCount at zero.
		if(activeCount > 0)
    	{
			ProgressHelper.hide();
			activeCount = 0;
    	}
	}
	
	public void beginDelayedFinish()
    {
        // Nothing is posted for a screen that is already finishing. activeCount is raised so that
        // one matching releaseProgress call hides the progress.
        if(!isFinishing())
        {
            activeCount++; 
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DelayedFinishTask(this), 0);
        }
    }

	public void releaseProgress()
	{
		// Example: with pendingCount 1 and activeCount 2, the first release only makes
		// pendingCount 0. The next two bring activeCount to 1 and then 0, and at 0 the handler's
		// queued tasks are dropped and progress is hidden.
		if(pendingCount > 0)
		{
			pendingCount--;
		}
		else
		{
			if(activeCount > 0)
			{
				activeCount--;
			}
			if(activeCount == 0)
			{
				if(handler != null) handler.removeCallbacksAndMessages(null);
				ProgressHelper.hide();
			}
		}
	}
	
	@SuppressLint("NewApi") @Override public void onPause()
    {   super.onPause();

        // Stamps the idle clock on pause, so time spent in the background counts toward the limit
        // checked on resume.
        idleStartNanos = System.nanoTime();

		if(!skipTransition)
		overridePendingTransition(R.anim.ffade_in, R.anim.ffade_out);
		
		// Cancels a security check that is still waiting out its 300 ms, so it never runs on a
		// paused screen.
		mainHandler.removeCallbacks(securityCheck);
		if(this.fabMenu != null) 
		{
			if(fabMenu.isMenuOpened()) fabMenu.closeMenu();
		}		
	}

	@Override public void onResume()
	{	super.onResume();
		// Holds this screen only through a weak reference, so the shared helper does not keep a
		// finished activity alive.
		AppHelper.currentActivity = new WeakReference<>(this);
		mainHandler.postDelayed(securityCheck, 300);
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Every resume of any screen clears all notifications posted by the app.
		manager.cancelAll(); 

		// Footer views are looked up again on each resume. footerCallback is created in onStart,
		// which runs before onResume, so the listener is set by now.
		footerLayout = findViewById(R.id.footer);
		if(footerLayout != null)
		{
			homeButton = findViewById(R.id.f_home);
			cardButton = findViewById(R.id.f_card);
			notifButton = findViewById(R.id.f_not);
			moreButton = findViewById(R.id.f_mor);
			notifBadge = findViewById(R.id.notif);
			
			// When the footer is present, all four button ids must exist in the layout, since they
			// are used without null checks.
			homeButton.setOnClickListener(footerCallback);
			cardButton.setOnClickListener(footerCallback);
			notifButton.setOnClickListener(footerCallback);
			moreButton.setOnClickListener(footerCallback);
		}

		if(notifBadge != null)
		{
			// A zero sum triggers a fetch from all sources, and each listener updates its own
			// counter. A non-zero sum is shown from the statics without any server call.
			if(totalBadgeCount().equals("0"))
			{
				BankApi.getMessages(
						this, new BalanceListener(this)
				);
				BankApi.getPermissions(
						this, new NotifyListener(this)
				);

				// The draft list is only requested once MEBMOBILE_.isInitialized is true.
				if(MEBMOBILE_.isInitialized)
				BankApi.getDraftList(
						this, new MessageListener(this)
				);
	
				BankApi.getChqMessages(
						this, new MidevexListener(this)
				);

				BankApi.getSignedList(this, (result, error) -> {
					// On error the signed list counter keeps its previous value.
					if(!error.hasException())
					{
						updateSignedListBadge(result);
					}
				});
			}
			else
			{
				// "\u06f0" is the Persian digit zero
				if(notifBadge != null && !totalBadgeCount().equals("0") && !totalBadgeCount().equals("\u06f0"))
				{
					// Digits are passed through localizeNumbers before display.
					notifBadge.setVisibility(View.VISIBLE);
					notifBadge.setText(AppHelper.localizeNumbers(this, totalBadgeCount()));
				}
				else
				{
					notifBadge.setVisibility(View.GONE);
				}
			}
		}
		
		// Created only after onStart has found the arc menu.
		if(fabReady && this.fabMenu != null) menuCallback = new ScrollFadeListener(this);

		// Runs on every resume, so coming back after more than 600 s idle restarts the app.
		checkIdleTimeout();
    }
	@Override public void onStart() 
    {   
		// Created lazily and dropped in onStop, so each start gets a new holder.
		if(databaseHolder == null) databaseHolder = new DatabaseHolder(this);
		
		ViewGroup rootView = findViewById(android.R.id.content);
		try 
		{
			if(rootView != null)
			{
				LayoutTransition layoutTransition = new LayoutTransition();
				// CHANGING transitions animate size changes inside the content; any failure here
				// is only logged.
				layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
				rootView.setLayoutTransition(layoutTransition);
			}
		} 
		catch (Exception e2) {
			e2.printStackTrace();
		}

		super.onStart();
		footerCallback = new FooterClickListener(this);
		String title = getIntent().getStringExtra("title");
		
		// A non-empty "title" extra replaces titleText before the toolbar is set up.
		if(title != null && !title.equals(""))
		{
			titleText = title;
			setupToolbar();
		}

		final ImageView closeTop = findViewById(R.id.closebtntop);
		if(closeTop != null)
		{
			// INVISIBLE rather than GONE keeps the button's space in the layout; it still gets its
			// click listener.
			if(!closeTopVisible) closeTop.setVisibility(View.INVISIBLE);
			closeTop.setOnClickListener(new BackClickListener(this));
		}

		final ImageView closeWindow = findViewById(R.id.closeWindow);
		if(closeWindow != null)
		{
			if(closeWindowVisible) closeWindow.setVisibility(View.VISIBLE);
			else closeWindow.setVisibility(View.GONE);

			closeWindow.setOnClickListener(new FinishOnClickListener(this));
		}

		final ImageView signOut = findViewById(R.id.signout);
		if(signOut != null)
		{
			signOut.setOnClickListener(new SignOutListener(this));
		}

		ImageView setting = findViewById(R.id.setting);
		if(setting != null) 
		{
			View notify = findViewById(R.id.notify);
			// The notify view is expected whenever the setting button exists, and it is shown only
			// once AppHelper.hasLoaded is true.
			if(AppHelper.hasLoaded) notify.setVisibility(View.VISIBLE);
			setting.setOnClickListener(new SettingsClickListener(this));
		}
		
		// Runs whether or not a title extra came, so the toolbar and close button are always
		// wired; titleText then keeps any value a subclass set.
		setupToolbar();

		fabMenu = findViewById(R.id.fab);
		if(fabMenu != null) 
		{
			((SpTextView)(fabMenu.getTextList()).get(0)).setText(AppHelper.getLocalizedString(this, "bill"));
			((SpTextView)(fabMenu.getTextList()).get(1)).setText(AppHelper.getLocalizedString(this, "title_activity_card2_card"));
			((SpTextView)(fabMenu.getTextList()).get(2)).setText(AppHelper.getLocalizedString(this, "internal"));
			((SpTextView)(fabMenu.getTextList()).get(3)).setText(AppHelper.getLocalizedString(this, "external_transfer"));
			((SpTextView)(fabMenu.getTextList()).get(4)).setText(AppHelper.getLocalizedString(this, "loan"));
			((SpTextView)(fabMenu.getTextList()).get(5)).setText(AppHelper.getLocalizedString(this, "credit_card"));

			((SpTextView)(fabMenu.getTextList()).get(0)).setId(R.id.txt_fab1);
			((SpTextView)(fabMenu.getTextList()).get(1)).setId(R.id.txt_fab2);
			((SpTextView)(fabMenu.getTextList()).get(2)).setId(R.id.txt_fab3);
			((SpTextView)(fabMenu.getTextList()).get(3)).setId(R.id.txt_fab4);
			((SpTextView)(fabMenu.getTextList()).get(4)).setId(R.id.txt_fab6);
			((SpTextView)(fabMenu.getTextList()).get(5)).setId(R.id.txt_fab7);
			// The arc menu labels are addressed by position: six labels are set, and positions 4
			// and 5 get the fab6 and fab7 text ids. The starter screen skips the account fetch;
			// elsewhere the reply prunes and relabels the menu through applyAccountFlags.
			if(!(this instanceof StarterActivity))
			BankApi.getAccounts(
					this, FeatureType.DEFAULT, false, false, (result, error) -> applyAccountFlags(result)
			);

			fabReady = true;
			// This click listener is replaced at the scroll view step whenever a scroll view with
			// an id is found.
			this.fabMenu.setOnClickListener(new FadeInClick(this));
			fabMenu.setCallBack(new ActivityHolderListener(this));
		}

		ViewGroup contentFrameLayout = findViewById(android.R.id.content);
		ViewGroup parent = (ViewGroup) contentFrameLayout.getChildAt(0);
		// Searches below the first child of the content frame. Only NestedScrollViews that have an
		// id get the scroll listener.
		ArrayList<NestedScrollView> scrollViews = findChildrenByClass(parent, NestedScrollView.class);
		
		for (View scrollView : scrollViews) 
		{
			if(scrollViews.indexOf(scrollView) == 0)
			{
				NestedScrollView v_len = (NestedScrollView)scrollView;
			}
			if (scrollView.getId() != -1) 
			{	
				((NestedScrollView) scrollView)
						.setOnScrollChangeListener(new ScrollLoadListener2(this)
				);

				if(this.fabMenu != null)
				{
					// Each scroll view with an id replaces the arc menu click listener with a
					// scroll-to-top listener; the last one set is the one that stays.
					this.fabMenu.setOnClickListener(new ScrollTopClick(this));
				}
			}
        }

		ImageView saveForm = findViewById(R.id.saveform);
		if(saveForm != null) saveForm.setOnClickListener(new ClickForwarder(this));

		try
		{
			final String activity = getClass().toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
    
    @Override public void onStop()
    {   
        super.onStop();  
        // Dropping the holder here pairs with the lazy creation in onStart.
        databaseHolder = null;
        
        int popups = popupWindows.size();
        // Walks from the end so that removing an entry does not shift the indexes still to be
        // visited; each dismissal is posted through runOnUiThread.
        while (--popups >= 0) 
        {
        	PopupWindow popup = popupWindows.get(popups);
        	if (popupWindows != null) 
        	{
        		popupWindows.remove(popup);
            }
			
			if (popup != null) 
			{
				final PopupWindow popup0 = popup;
				runOnUiThread(new DismissPopupTask(this, popup0));
			}	

        }
        
        int count = dialogs.size();
        while (--count >= 0) dismissDialog(dialogs.get(count));

        int count0 = sheets.size();
        while (--count0 >= 0) dismissSheet(sheets.get(count0));
    }
    
    @Override public void onUserInteraction()
	{
    	super.onUserInteraction();
		checkIdleTimeout();
	}
    
    public void runSecurityChecks() 
    {
		// At most one dialog is shown: the root check goes first, then the emulator heuristics,
		// then the screen lock check. The integrity check runs after them in every case.
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String carrierName = manager.getNetworkOperatorName();
		
    	// Check root
		RootBeer rootDetector = new RootBeer(getBaseContext());
        
		if (rootDetector.isRooted()) 
        {
        	showRootWarning();
        }
		// emulator heuristics based on build properties
        else if("Android".equals(carrierName) ||
					(Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
					Build.FINGERPRINT.startsWith("generic") ||
					Build.FINGERPRINT.startsWith("unknown") ||
					Build.HARDWARE.contains("goldfish") ||
					Build.HARDWARE.contains("ranchu") |
					Build.HOST.equals("Build2") ||
					Build.MODEL.contains("google_sdk") ||
					Build.MODEL.contains("Emulator") ||
					Build.MODEL.contains("Android SDK built for x86") ||
					Build.MANUFACTURER.contains("Genymotion") ||
					Build.PRODUCT.contains("sdk") ||
					Build.PRODUCT.contains("sdk_google") ||
					Build.PRODUCT.contains("google_sdk") ||
					Build.PRODUCT.contains("sdk_x86") ||
					Build.PRODUCT.contains("vbox86p") ||
					Build.PRODUCT.contains("emulator") ||
					Build.PRODUCT.contains("simulator") ||
					Build.FINGERPRINT.startsWith("google/sdk_gphone_") &&
							Build.FINGERPRINT.endsWith(":user/release-keys") &&
							Build.MANUFACTURER.equals("Google") &&
							Build.PRODUCT.startsWith("sdk_gphone_") &&
							Build.BRAND.equals("google") &&
							Build.MODEL.startsWith("sdk_gphone_") ||

					"QC_Reference_Phone" == Build.BOARD &&
							!"Xiaomi".equals(Build.MANUFACTURER) ||

					Build.HOST.startsWith("Build") ||
					SystemProperties.getProperty("ro.kernel.qemu", "") == "1"
		) 
        {
			showEmulatorDialog();
		} 
        else if(!AppHelper.isDeviceSecure(this)) 
        {
			showUnsecuredDialog();
		}

    	// The expected dex checksum is read from a string resource and parsed as a long; it is
    	// checked together with the package name and signing signature.
    	long dexCrc = Long.parseLong(getResources().getString(R.string.dexCrc));			
		TamperingProtection tp = new TamperingProtection(this);
		tp.dexCrcs = new long[] { dexCrc };
		tp.excludedFiles = Arrays.asList();
		tp.packageNames = Arrays.asList("ir.lorvilor.www.meb_bank");
		tp.signatures = Arrays.asList("79:D1:A4:10:AF:F5:EE:32:FE:63:64:61:BD:DA:19:5D");
		tp.checkDexCrc = true;
		tp.checkSignature = true;

		try 
		{
			tp.verify();
		} catch (TamperingProtection.ValidationException e) {
			// A failed verification is logged and only this screen finishes.
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Subclasses override this to return false and keep the default status bar.
	 */
	public boolean isSecureScreen()
    {   return true;
    }
    
    public void limitFontScale(Configuration configuration)
    {
    	// Only scales above 1 are capped. Example: a system scale of 1.3 becomes 1.0,
    	// scaledDensity then equals density, and sp sizes render the same as dp.
    	if (configuration.fontScale > 1) 
        {
    		float fontScale = 1;
    		configuration.fontScale = fontScale;

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			metrics.scaledDensity = configuration.fontScale * metrics.density;
			getBaseContext().getResources().updateConfiguration(configuration, metrics);
    	}
    } 

    
    public void dismissDialog(SweetAlertDialog dialog)
    {
        // Removed before dismissing, so the list is clean even if dismiss throws.
        dialogs.remove(dialog);

        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {
			e.printStackTrace();
        }
	}

    public void dismissSheet(MaterialDialog sheet)
    {
        // Same order as dismissDialog, but an exception from dismiss is not caught here.
        sheets.remove(sheet);
        sheet.dismiss();
    }

	/**
	 * Enables only direct children; nested descendants keep their state.
	 */
	public void enableAllChildren(ViewGroup container)
	{
		if (container != null)
		for (int i = 0; i < container.getChildCount(); ++i)
		{
			View child = container.getChildAt(i);

			child.setEnabled(true);
		}
	}
	public void notifyScrollChanged(NestedScrollView v) 
	{
		if(scrollCallback != null) {
			// Passes the scroll view id with a null item, so one callback can tell several scroll
			// views apart.
			scrollCallback.onSelect(null, v.getId());
		}
	}

	/**
	 * Returns result code 999 with State "finish" and the action. Setting GlobalFlags.enabled
	 * makes the receiving screen's onActivityResult call its resultCallback with -999.
	 */
	public void finishWithAction(String actionType){
		Intent resultIntent = new Intent();
		resultIntent.putExtra("State", "finish");
		resultIntent.putExtra("action", actionType);
		GlobalFlags.enabled = true;
		setResult(999, resultIntent);
		finish();
		
	}
	/**
	 * Same as finishWithAction, with patchNo added to the result.
	 */
	public void finishWithActionAndPatch(String actionType, String patchNo)
	{
		Intent resultIntent = new Intent();
		resultIntent.putExtra("State", "finish");
		resultIntent.putExtra("action", actionType);
		resultIntent.putExtra("patchNo", patchNo);
		GlobalFlags.enabled = true;
		setResult(999, resultIntent);
		finish();
	}
	
	@Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if(GlobalFlags.enabled)
		{
			// The static flag is cleared on first use, so only the first screen to get a result
			// after it was set calls its callback.
			GlobalFlags.enabled = false;
			if(resultCallback != null) {
				resultCallback.onSelect(null, -999);
			}
		}
	}

	public void showUnsecuredDialog()
	{
		try 
		{
			AlertDialogs dialogs = new AlertDialogs();
			// UnsecuredListener handles the button press; any exception while building the dialog
			// is only logged.
			dialogs.showDialog(
					this,
					1,
					AppHelper.getLocalizedString(
							this,
							"unsecured_device_title"),
					AppHelper.getLocalizedString(
							this,
							"unsecured_device_message"
					),
					new UnsecuredListener(this)
			);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}

	public void confirmExit(ICallBack<String> exitCallback)
	{
		// Yes and no buttons; StringCallbackAdapter passes the user's choice on to exitCallback.
		AlertDialogs.showCustomDialog(
			this,
			AppHelper.getLocalizedString(this, "yes"),
			AppHelper.getLocalizedString(this, "no"),
			AppHelper.getLocalizedString(this, "attention"),
			AppHelper.getLocalizedString(this, "do_u_exit"),
			new StringCallbackAdapter(this, exitCallback)
		);
	}

	public void showRootWarning() 
	{
		try 
		{
			AlertDialogs dialogs = new AlertDialogs();
			// FinishCallback handles the button on the root warning.
			dialogs.showDialog(
				this,
				1,
				AppHelper.getLocalizedString(
					this,
					"root_title"
				),
				AppHelper.getLocalizedString(
					this,
					"root_message"
				),
				new FinishCallback(this)
			);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public void showEmulatorDialog()
	{
		try 
		{
			AlertDialogs dialogs = new AlertDialogs();
			// The emulator dialog uses FinishCallback2 rather than the root warning's callback.
			dialogs.showDialog(
				this,
				1,
				AppHelper.getLocalizedString(
					this,
					"detect_emulator_title"
				),
				AppHelper.getLocalizedString(
					this,
					"detect_emulator_message"
				),
				new FinishCallback2(this)
			);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public final void setupToolbar() {
        // Does nothing unless the layout contains an app bar with id inc1 that holds a toolbar.
        appBar = findViewById(R.id.inc1);
		if(appBar != null)
		{
			toolbar = appBar.findViewById(R.id.toolbar);
			hasToolbar = toolbar != null;

			if(hasToolbar) 
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
				{
					// On Lollipop and later, the toolbar shadow comes either from a shadow_maker
					// view, which is hidden, or from elevation, which is set to zero.
					if(findViewById(R.id.shadow_maker) != null) {
						findViewById(R.id.shadow_maker).setVisibility(View.GONE);
					}
					else
					{
						toolbar.setElevation(0);
					}
				}
			
				setSupportActionBar(toolbar);

				titleView = findViewById(R.id.title);

				View closeButton = findViewById(R.id.close_btn);
				// The close button and title are optional inside the toolbar layout; the title
				// shows titleText even when that is null.
				if(closeButton != null) closeButton.setOnClickListener(new CloseListener(this));
			
				final SmoothProgressBar bar = findViewById(R.id.progress_bar);


				if(titleView != null) 
				{
					titleView.setText(titleText);
				}
			}
		}
    }
	
	public final String totalBadgeCount()
	{
		// Unboxes and adds the five static counters, returned as a decimal string that callers
		// compare with "0". Example: 2 messages and 1 draft give "3".
		return String.valueOf(chqCount + draftsCount + permissionsCount + messageCount + signedListCount);
	}

	public void updateMessageBadge(OutMessage result)
	{
		// A null reply zeroes this counter but hides the badge only when every counter is zero. A
		// non-null reply is applied by MessageTask 200 ms later on the main looper.
		if(result == null)
		{
			messageCount = 0;
			if(notifBadge != null && totalBadgeCount().equals("0")) notifBadge.setVisibility(View.GONE);
		}
		else
		{
			new Handler(getMainLooper()).postDelayed(new MessageTask(this, result), 200);
		}
	}
	public void updateDraftsBadge(OutDrafts result)
	{
		if(result == null)
		{
			draftsCount = 0;
			if(notifBadge != null && totalBadgeCount().equals("0")) notifBadge.setVisibility(View.GONE);
		}
		else
		{
			new Handler(getMainLooper()).postDelayed(new UpdateDraftsCountTask(this, result), 200);
		}
	}
	public void updatePermissionsBadge(OutPermissions result)
	{
		// A reply with no id counts as having no permissions.
		if(result == null || result.getId() == null)
		{
			permissionsCount = 0;
			if(notifBadge != null && totalBadgeCount().equals("0")) notifBadge.setVisibility(View.GONE);
		}
		else
		{
			new Handler(getMainLooper()).postDelayed(new UpdateTitleTask(this), 200);
		}
	}
	public void updateChqBadge(OutMessageChq result)
	{
		if(result == null)
		{
			chqCount = 0;
			if(notifBadge != null && totalBadgeCount().equals("0")) notifBadge.setVisibility(View.GONE);
		}
		else
		{
			new Handler(getMainLooper()).postDelayed(new ChqTask(this, result), 200);
		}
	}

	public void updateSignedListBadge(OutMidevexSignedList result)
	{
		// Unlike the other badges, this one updates at once from the array length. Example: 3
		// signed items with the other counters summing to 2 shows a localized "5".
		if(result == null || (result.getResult() == null || result.getResult().length == 0))
		{
			signedListCount = 0;
			if(notifBadge != null && totalBadgeCount().equals("0")) notifBadge.setVisibility(View.GONE);
		}
		else
		{
			signedListCount = result.getResult().length;
			if(notifBadge != null)
			{
				notifBadge.setText(AppHelper.localizeNumbers(this, totalBadgeCount()));
				notifBadge.setVisibility(View.VISIBLE);
			}
		}
	}

	public void applyAccountFlags(OutAccount result)
	{
		// A server error answers without the account list.
		if(result != null && result.getResult() != null)
		{
			// A loan is a non-empty loan type; credit cards need debt above zero and at least one
			// card. hasCreditCards is never reset to false, while the static supply chain flag is
			// reset on every reply.
			hasSupplyChain = false;
			OutAccountInner[] list = result.getResult();
			boolean hasLoan = false;
			for(OutAccountInner item: list) 
			{
				if(item.getLoanType() != null && !item.getLoanType().isEmpty()) hasLoan = true;
				if(item.getCreditCardDebt() > 0 && item.getCards().length > 0) hasCreditCards = true;
				if(item.isSupplyChain()) hasSupplyChain = true;
			}

			// Without loans the fab6 entry is removed and text position 4 takes the credit card
			// label, so the credit entry sits at 4 instead of 5 in the lookups below.
			if(!hasLoan) 
			{
				for(int index = 0; index < fabMenu.getChildCount(); index++) 
				{
					if(fabMenu.getChildAt(index).getId() == R.id.fab6) {
						fabMenu.removeView(fabMenu.getChildAt(index));
					}
				}

				((SpTextView) fabMenu.getTextList().get(4)).setText(AppHelper.getLocalizedString(getBaseContext(), "credit_card"));
			}

			// Neither credit cards nor supply chain removes fab7. Both gives "credit_services",
			// supply chain alone gives "credit_payment", and credit cards alone keeps the label
			// set in onStart.
			if(!hasCreditCards && !hasSupplyChain)
			{
				for(int index = 0; index < fabMenu.getChildCount(); index++)
				{
					if(fabMenu.getChildAt(index).getId() == R.id.fab7) {
						fabMenu.removeView(fabMenu.getChildAt(index));
					}
				}
			}
			else if(hasCreditCards && hasSupplyChain)
			{
				((SpTextView) fabMenu.getTextList().get(hasLoan ? 5 : 4)).setText(AppHelper.getLocalizedString(fabMenu.getContext(), "credit_services"));
			}
			else if(hasSupplyChain)
			{
				((SpTextView) fabMenu.getTextList().get(hasLoan ? 5 : 4)).setText(AppHelper.getLocalizedString(fabMenu.getContext(), "credit_payment"));
			}	
		}
		
	}

	public final void restartApp()
	{
		// Relaunches the package's launch activity in a new task with clear-top, then logout
		// finishes every open screen.
		Intent mStartActivity = getBaseContext().getPackageManager()
			.getLaunchIntentForPackage(getBaseContext().getPackageName());

		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mStartActivity);

		logout();
	}

	public void logout()
	{
		ProgressHelper.show(this);

		// The server call runs on the thread pool. Its callback does not look at the error, so
		// progress is hidden, AppHelper.ivBytes is cleared and the finish broadcast goes out
		// whatever the reply was.
		new ServerCallTask<>(this, OutConfirmSms.class, InpEmpty.class, "doLogout", (ICallBack<OutConfirmSms>) (result, error) ->
		{
			ProgressHelper.hide();
			AppHelper.ivBytes = null;
			// tell every open screen to finish
			Intent broadcast = new Intent("activity_action");
			// Limited to this package and delivered as an ordered broadcast to each screen's
			// receiver.
			broadcast.setPackage(getPackageName());
			broadcast.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			broadcast.addCategory(Intent.CATEGORY_DEFAULT);
			broadcast.putExtra("action", "finish");
			sendOrderedBroadcast(broadcast, null);

		}, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());
	}

	public final void checkIdleTimeout() 
	{
		// The starter screen never times out.
		if(this instanceof StarterActivity) return;

		// idle limits are in seconds
		if(idleSeconds() > 600)
		{
			restartApp();
			return;
		}

		// With auto close missing, off, or no preferences, the clock is restarted on every check,
		// so only the 600 s limit can trigger. Example: after 400 s idle, auto close on restarts
		// the app, while auto close off just resets the clock.
		if(sessionChecker == null || !sessionChecker.getAutoClose().exists() || !(Boolean) sessionChecker.getAutoClose().get())
		{
			idleStartNanos = System.nanoTime();
			return;
		}

		// These checks repeat what the early return already ensured; only the null clock case and
		// the 300 s test are new.
		if(sessionChecker != null)
		{
			if(sessionChecker.getAutoClose().exists())
			{
				if((Boolean) sessionChecker.getAutoClose().get())
				{
					if(idleStartNanos == null)
					{
						idleStartNanos = System.nanoTime();
					}
					else
					{
						// While BillPaymentActivity shows BillIdScanFragment, the clock is restarted
						// and the 300 s limit is never applied.
						if(this instanceof BillPaymentActivity)
						{
							BillPaymentActivity activity = (BillPaymentActivity)this;
							if(activity.currentFragment instanceof BillIdScanFragment)
							{
								idleStartNanos = System.nanoTime();
								return;
							}
						}
						if(idleSeconds() > 300)
						{
							restartApp();
						}
						else
						{
							idleStartNanos = System.nanoTime();
						}
					}
				}
			}
		}
	}

	public final Long idleSeconds() {
		if(idleStartNanos == null)
		{
			idleStartNanos = System.nanoTime();
		}
		// Integer division truncates, so 599.9 s counts as 599. A clock that was not yet started
		// begins now and reports 0.
		return (System.nanoTime() - idleStartNanos) / 1_000_000_000;
	}
	@Override public void onBackPressed()
	{
		// Order matters: a disabled back does nothing, and an open arc menu is closed before any
		// navigation happens.
		if(backDisabled) 
		{
			return;
		}
		if(fabMenu != null && fabMenu.isMenuOpened()) 
		{
			fabMenu.closeMenu();
			return;
		}
		// Each listed subclass starts a fixed destination screen and then finishes itself.
		if(this instanceof AccountsActivity) 
		{
			AppHelper.startActivity(this, AccountsActivity_.class);
			finish();
		}
		else if(this instanceof HomeActivity) 
		{
			AppHelper.startActivity(this, MoreActivity_.class);
			finish();
		}
		else if(this instanceof ReprintActivity) 
		{
			AppHelper.startActivity(this, ReprintActivity_.class);
			finish();
		}
		else if(this instanceof BaseAccountsActivity) 
		{
			AppHelper.startActivity(this, MoreActivity_.class);
			finish();
		}
		else if(this instanceof BaseTransactionsActivity) 
		{
			AppHelper.startActivity(this, TrackingTransactionsActivity_.class);
			finish();
		}
		else if(this instanceof DraftHistoryActivity) 
		{
			AppHelper.startActivity(this, MoreActivity_.class);
			finish();
		}
		else if(this instanceof BeneficiaryActivity) 
		{
			AppHelper.startActivity(this, BeneficiaryAddAccountActivity_.class);
			finish();
		}
		else if(this instanceof StarterActivity) 
		{
			if(!exitPrompted) 
			{
				exitPrompted = true;
				confirmExit(new OkResultCallback(this));
			}
		}
		else 
		{
			if(finishOnBack) 
			{
				// A task root opens the accounts screen before finishing, so the task is not left
				// empty; with finishOnBack false, the default back dispatch handles the press.
				if(isTaskRoot()) AppHelper.startActivity(this, AccountsActivity_.class);
				finish();
			}
			else 
			{
				getOnBackPressedDispatcher().onBackPressed();
			}
		}
	}
}
