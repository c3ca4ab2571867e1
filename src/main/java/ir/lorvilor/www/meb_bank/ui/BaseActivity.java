/*
 * Shared base for the app's screens that adds common chrome and session behaviour to whatever
 * layout a subclass inflates. onCreate locks portrait, registers a local "finish" receiver and
 * caps the font scale. onStart creates the database and runs initScreen, which binds the title,
 * close, sign-out and settings buttons, the toolbar, the arc menu and the scroll listeners.
 * onResume then binds the footer, installs the scroll-driven arc menu fade and checks idle time.
 * Static idleStartNanos and notifCount are shared by every instance, and a local broadcast
 * carrying action "finish" closes every instance that is between onCreate and onDestroy.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sa90.materialarcmenu.ArcMenu;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.common.ActivityCache;
import ir.lorvilor.www.meb_bank.common.AppContext;
import ir.lorvilor.www.meb_bank.common.ResultFlag;
import ir.lorvilor.www.meb_bank.prefs.AppPreferences;
import ir.lorvilor.www.meb_bank.logging.TransactionLogger;
import ir.lorvilor.www.meb_bank.database.AppDatabase;
import ir.lorvilor.www.meb_bank.model.dto.ActivityChangeNotifier;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutIsSatna;
import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.bill.BillPage;
import ir.lorvilor.www.meb_bank.ui.loan.transaction.LoanActivity_;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.INotifierType;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.SweetAlert;
import ir.lorvilor.www.meb_bank.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    protected boolean hasToolbar;
    protected Toolbar toolbar;
    protected View homeButton, cardButton, notifButton, moreButton;
    protected LinearLayout footer;
    protected ArcMenu arcMenu = null;
    boolean arcMenuVisible = false;
    boolean arcMenuBusy = false;
    /**
     * Read in setupClicks during onStart, so a subclass must set it before onStart for the top
     * close icon to be hidden.
     */
    protected boolean showCloseButton = true;
    /**
     * When true, back on any screen other than AccountsActivity finishes it, opening
     * AccountsActivity first if this screen is the task root. When false, default back handling
     * runs instead.
     */
    protected boolean backToAccounts = true;
    protected AppBarLayout appBar;
    private View.OnClickListener footerClickListener;
    private String title;
    private String subTitle;
    private SpTextView titleView;
    private SpTextView subTitleView;
    private SmoothProgressBar progressBar;
    private INotifier scrollEndListener;
    private INotifierType<ActivityChangeNotifier> activityChangeListener;
    private INotifier menuScrollListener;
    private ActionReceiver actionReceiver;
    private AppDatabase database = null;
    /**
     * Static badge text shared by all screens. An empty value means not loaded yet and triggers a
     * fetch, a zero in either digit form hides the badge, and anything else is shown.
     * clearNotifCount empties it to force a refetch.
     */
    private static String notifCount = "";
    /**
     * Dialogs registered through the add methods are dismissed together in dismissDialogs when the
     * screen stops.
     */
    private List<PopupWindow> popupWindows = new ArrayList<>();
    private List<SweetAlertDialog> sweetAlerts = new ArrayList<>();
    private List<MaterialDialog> materialDialogs = new ArrayList<>();
    protected SpTextView notifBadge;
    /**
     * Waiting requests made before the window had a token; onAttachedToWindow moves them into
     * waitCount.
     */
    private int pendingWaitCount = 0;
    /**
     * Number of showWaitingDialog calls not yet matched by hideWaitingDialog. The dialog is shown
     * on the step from 0 to 1 and hidden when the count drops back to 0.
     */
    private int waitCount = 0;
    private boolean animationDisabled = false;
    /**
     * When true, onBackPressed returns at once, so neither hardware back nor the top close icon,
     * which calls onBackPressed, leaves the screen.
     */
    public boolean backDisabled = false;
    public boolean resumed = false;
    private boolean exitPending = false;
    /**
     * Only its session flag is read here, by checkIdleTimeout; while it is null the 60-second rule
     * is skipped.
     */
    public AppPreferences sessionHolder;
    /**
     * Static, so the pause time stamped by one screen is seen by whichever screen resumes next;
     * null means timing has not started.
     */
    public static Long idleStartNanos;
    /**
     * Starts true and is updated by the satna status request; when false, the fab5 menu item shows
     * an alert instead of opening its screen.
     */
    private boolean satnaAvailable = true;

    @Override
    public void onResume() {
        // setupFooter needs footerClickListener and setupArcMenuListener needs arcMenuReady, both
        // set during onStart. The Android lifecycle always runs onStart before onResume, so both
        // are ready here.
        super.onResume();
        AppContext.activity = this;
        resumed = true;
        cancelNotifications();
        setupFooter();
        setupArcMenuListener();
        checkIdleTimeout();
    }

    // Restarts the app after 5 minutes in the background, or after 60 seconds while the session flag is set
    private void checkIdleTimeout() {
        // Seconds since idleStartNanos, which onPause stamps, so on return from the background
        // this is the time spent away. Example: paused at T and resumed at T+301 s gives 301 >
        // 300, and restartApp runs whatever the session flag says.
        Long tt = elapsedSeconds();
        if (tt > ((60 * 5))) restartApp();

        // The shorter rule applies only when the session flag is both set and true; otherwise the
        // method stops after the 5-minute check.
        if (sessionHolder == null || !sessionHolder.getSessionFlag().isSet() || !(boolean) sessionHolder.getSessionFlag().getValue())
            return;
        if (idleStartNanos == null) {
            idleStartNanos = System.nanoTime();
        } else if (this instanceof BillActivity && ((BillActivity) this).getCurrentPage() instanceof BillPage) {
            idleStartNanos = System.nanoTime();
        } else if (elapsedSeconds() > 60) {
            restartApp();
        } else {
            idleStartNanos = System.nanoTime();
        }
    }

    /**
     * Clears every notification this app has posted, each time any screen resumes.
     */
    private void cancelNotifications() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    /**
     * Relaunches the package's launch activity with CLEAR_TOP and NEW_TASK, then broadcasts
     * "finish" so every registered BaseActivity, this one included, closes behind it.
     */
    private void restartApp() {
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        sendFinishBroadcast();
    }

    /**
     * Starts the clock if it is unset, so the first call returns 0. Integer division truncates
     * toward zero, so 59.9 s worth of nanoseconds gives 59.
     */
    private Long elapsedSeconds() {
        if (idleStartNanos == null)
            idleStartNanos = System.nanoTime();
        long endTime = System.nanoTime();
        long estimatedTime = (endTime - idleStartNanos);
        long tt = (estimatedTime) / 1000000000;
        return tt;
    }

    /**
     * Runs on every onStart, so listeners and toolbar views are rebound each time the screen
     * becomes visible again. The log call is wrapped so that an exception from logging does not
     * escape onStart.
     */
    private void initScreen() {
        setupClicks();
        applyToolbar();
        setupArcMenu();
        attachScrollListeners();
        setupSaveForm();
        try {
            TransactionLogger.logAction(getClass().toString(), "A");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Installed only after setupArcMenu has found the menu. State -1 (scrolling down) calls d() on
     * the menu and fades it to 30% opacity, and state 1 fades it from 50% back to full. menuState
     * remembers the last direction, so repeated events in the same direction do not restart the
     * animation. setFillAfter keeps the final alpha after the animation ends.
     */
    private void setupArcMenuListener() {
        if (arcMenuReady && arcMenu != null) {
            setMenuScrollListener(new INotifier() {
                @Override
                public void alert(Object state, int viewId) {
                    if ((int) state == -1) {
                        if (menuState != -1) {
                            menuState = -1;
                            arcMenu.d();
                            AlphaAnimation animation1 = new AlphaAnimation(1f, 0.3f);
                            animation1.setDuration(300);
                            animation1.setFillAfter(true);
                            arcMenu.startAnimation(animation1);
                        }
                    } else {
                        if (menuState != 1) {
                            menuState = 1;
                            AlphaAnimation animation1 = new AlphaAnimation(0.5f, 1f);
                            animation1.setDuration(300);
                            animation1.setFillAfter(true);
                            arcMenu.startAnimation(animation1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Caps the system font scale at 1 so larger accessibility sizes do not enlarge this app's
     * text, and recomputes scaledDensity to match. Example: a fontScale of 1.3 becomes 1 and
     * scaledDensity becomes equal to density, while a scale of 0.85 is left as it is.
     */
    public void adjustFontScale(Configuration configuration) {
        if (configuration.fontScale > 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Returns null between onStop and the next onStart, since the database is created in onStart
     * and dropped in onStop.
     */
    public AppDatabase getDatabase() {
        return database;
    }

    @Override
    protected void onStart() {
        // Created before super.onStart and initScreen, so getDatabase returns a live object to any
        // code that runs after this point in onStart.
        if (database == null) database = new AppDatabase(this);
        // The content root may be absent this early; any failure while setting up the transition
        // is logged and ignored.
        ViewGroup transitionsContainer = (ViewGroup) findViewById(android.R.id.content);
        if (transitionsContainer != null)
            try {
                LayoutTransition transition = new LayoutTransition();
                //enable changing type transition
                transition.enableTransitionType(4);
                transitionsContainer.setLayoutTransition(transition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        super.onStart();
        initScreen();
    }

    /**
     * The optional save icon has no behaviour of its own. It only forwards the clicked view to
     * whatever saveFormListener is registered at the moment of the click.
     */
    private void setupSaveForm() {
        ImageView save = (ImageView) findViewById(R.id.saveform);
        if (save != null) {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (saveFormListener != null) saveFormListener.alert(view, 0);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the database reference and dismissing all tracked dialogs here leaves no dialog
        // window attached to a screen that is no longer visible.
        database = null;
        dismissDialogs();
    }

    protected void dismissDialogs() {
        // The loops count down because each dismiss method removes its item from the same list;
        // counting down keeps the remaining indices valid. The shared waiting dialog is hidden
        // last.
        for (int i = popupWindows.size() - 1; i >= 0; i--)
            dismissPopup(popupWindows.get(i));
        for (int i = sweetAlerts.size() - 1; i >= 0; i--)
            dismissSweetAlert(sweetAlerts.get(i));
        for (int i = materialDialogs.size() - 1; i >= 0; i--)
            dismissMaterialDialog(materialDialogs.get(i));
        Alerts.hideWaiting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
    }

    private void registerActionReceiver() {
        // Listens for action "activity_action"; ActionReceiver reacts only when the "action" extra
        // is "finish".
        IntentFilter intentFilter = new IntentFilter("activity_action");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        actionReceiver = new ActionReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        // cancellationSignal is set by subclasses, and cancelling it on pause stops whatever
        // operation they tied to it.
        if (cancellationSignal != null)
            cancellationSignal.cancel();
        super.onPause();
        resumed = false;
        // Stamps the pause time that checkIdleTimeout reads when any screen next resumes.
        idleStartNanos = System.nanoTime();
        // The fade pair replaces the default transition unless a subclass has disabled animations.
        if (!isAnimationDisabled()) {
            overridePendingTransition(R.anim.ffade_in, R.anim.ffade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registered here rather than in onStart, so even a screen that never becomes visible
        // still closes on a finish broadcast.
        registerActionReceiver();
        adjustFontScale(getResources().getConfiguration());
    }

    /**
     * Builds the footer listener, which setupFooter binds on resume, and binds the header buttons
     * found in the inflated layout. Each lookup is null-checked because layouts carry different
     * subsets of these buttons.
     */
    private void setupClicks() {
        footerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // A button whose tag is the string "1" ignores clicks.
                if (button.getTag() != null && button.getTag().equals("1"))
                    return;
                boolean canActivate = true;
                // The listener can veto navigation by clearing the notifier's allow flag. With no
                // listener registered, navigation always proceeds.
                if (activityChangeListener != null) {
                    ActivityChangeNotifier notifier = new ActivityChangeNotifier();
                    activityChangeListener.alert(notifier, button.getId());
                    canActivate = notifier.isAllow();
                }
                if (canActivate) {
                    // Each case opens the matching top-level screen through showActivityFinish
                    // with a text key; ids without a case do nothing.
                    switch (button.getId()) {
                        case R.id.f_home:
                            UIHelper.showActivityFinish(BaseActivity.this, "home", AccountsActivity_.class);
                            break;
                        case R.id.f_card:
                            UIHelper.showActivityFinish(BaseActivity.this, "cards", CardActivity_.class);
                            break;
                        case R.id.f_not:
                            UIHelper.showActivityFinish(BaseActivity.this, "messages", NotificationActivity_.class);
                            break;
                        case R.id.f_mor:
                            UIHelper.showActivityFinish(BaseActivity.this, "othersinfo", MoreActivity_.class);
                            break;
                    }
                }
            }
        };
        // The intent extras "title" and "sub_title" set the header text only when they are
        // non-empty.
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.equals(""))
            setTitleText(title);
        String subTitle = getIntent().getStringExtra("sub_title");
        if (subTitle != null && !subTitle.equals(""))
            setSubTitle(subTitle);

        ImageView close = (ImageView) findViewById(R.id.closebtntop);
        if (close != null) {
            // INVISIBLE hides the icon but keeps its space in the layout; the click listener is
            // still attached.
            if (!showCloseButton)
                close.setVisibility(View.INVISIBLE);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        ImageView signOut = (ImageView) findViewById(R.id.signout);
        if (signOut != null) {
            signOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the result "ok" from the confirmation dialog sends the finish
                    // broadcast; any other result leaves the app open.
                    confirmExit(new ICallBack() {
                        @Override
                        public void response(Object state, ErrorBox error) {
                            handleResult((String) state, error);
                        }

                        public void handleResult(String result, ErrorBox error) {
                            if (result.equals("ok"))
                                sendFinishBroadcast();
                        }
                    });
                }
            });
        }
        ImageView setting = (ImageView) findViewById(R.id.setting);
        if (setting != null) {
            View n = findViewById(R.id.notify);
            // The notify dot is shown only when FontSettings reports notifications as enabled;
            // otherwise its layout visibility is left unchanged.
            if (FontSettings.isNotifyEnabled())
                n.setVisibility(View.VISIBLE);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIHelper.showActivity(BaseActivity.this, SettingActivity_.class);
                }
            });
        }
    }

    public void sendFinishBroadcast() {
        // Clears the cached activity first; then every BaseActivity that receives the local
        // broadcast finishes itself, including the sender.
        ActivityCache.cachedActivity = null;
        Intent intent = new Intent();
        intent.setAction("activity_action");
        intent.putExtra("action", "finish");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public static void clearNotifCount() {
        notifCount = "";
    }

    /**
     * Handles three cases. With no cached count, messages are fetched asynchronously and
     * onMessagesLoaded sets the badge; a non-zero count is shown; a zero count hides the badge.
     */
    private void updateNotifBadge() {
        if (notifBadge == null) return;
        if (notifCount.equals(""))
            BankApi.fetchMessages(this, new ICallBack() {
                @Override
                public void response(Object state, ErrorBox error) {
                    handleMessages((OutMessage) state, error);
                }

                public void handleMessages(OutMessage data, ErrorBox error) {
                    onMessagesLoaded(data);
                }
            });
        else if (notifBadge != null && !(notifCount.equals("0") || notifCount.equals("۰"))) {
            notifBadge.setVisibility(View.VISIBLE);
            notifBadge.setText(Others.toGlobalNumbers(this, notifCount));
        } else {
            notifBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an account type code to a localized label. Codes 10, 11, 13, 50 and 60 have their own
     * keys and any other code falls back to "others". For example, "50" gives the loan_a text and
     * "12" gives the others text.
     */
    protected String getIconForCode(String code) {
        if (code.equals("10"))
            return TextLocalizer.getText(this, "barrow_a");
        else if (code.equals("11"))
            return TextLocalizer.getText(this, "deposit_a");
        else if (code.equals("13"))
            return TextLocalizer.getText(this, "credit_card");
        else if (code.equals("50"))
            return TextLocalizer.getText(this, "loan_a");
        else if (code.equals("60"))
            return TextLocalizer.getText(this, "long_trm");
        return TextLocalizer.getText(this, "others");
    }

    protected void onMessagesLoaded(OutMessage data) {
        // A null response stores "0" at once, so later screens skip the fetch and hide the badge.
        if (data == null) {
            notifCount = "0";
            if (notifBadge != null)
                notifBadge.setVisibility(View.GONE);
        } else
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty or missing result array is treated the same as no data.
                    if (data == null || data.getResult() == null || data.getResult().length == 0) {
                        notifCount = "0";
                        if (notifBadge != null) notifBadge.setVisibility(View.GONE);
                    } else {
                        int counter = 0;
                        for (int i = 0; i < data.getResult().length; i++) {
                            OutMessageInner message = data.getResult()[i];
                            counter += message.getTrans().length;
                        }
                        notifCount = Others.toGlobalNumbers(BaseActivity.this, String.valueOf(counter));
                        if (notifBadge != null) {
                            notifBadge.setText(notifCount);
                            notifBadge.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 200);
    }

    /**
     * Depth-first search that adds a child's nested matches before the child itself, so an inner
     * scroll view is listed before the one that contains it. Only ViewGroup children are examined,
     * and the class must match type exactly, so subclasses of type are not collected.
     */
    private static <T extends View> ArrayList<T> findChildrenOfType(ViewGroup v, Class<T> type) {
        ArrayList<T> result = new ArrayList<T>();
        int childCt = v.getChildCount();
        for (int i = 0; i < childCt; i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                result.addAll(findChildrenOfType((ViewGroup) child, type));
                if (child.getClass().equals(type)) {
                    result.add((T) child);
                }
            }
        }
        return result;
    }

    /**
     * Passes every scroll change straight to scrollEndListener, without the near-end check used in
     * attachScrollListeners.
     */
    public void onScrollChanged(NestedScrollView v, int l, int t, int oldl, int oldt) {
        if (scrollEndListener != null)
            scrollEndListener.alert(null, v.getId());
    }

    /**
     * Receives every scroll event after the menu and near-end handling in attachScrollListeners.
     */
    private NestedScrollView.OnScrollChangeListener scrollListener;

    public void setScrollListener(NestedScrollView.OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    protected NestedScrollView mainScrollView;
    protected boolean arcMenuReady;
    /**
     * 0 before any scroll, then the last direction handled by the arc menu fade listener.
     */
    int menuState = 0;
    /**
     * lastContentHeight and endReached are shared by all scroll views on the screen, not kept per
     * view.
     */
    int lastContentHeight = 0;
    boolean endReached = false;

    /**
     * Reads the first child of the content root, and the first NestedScrollView found becomes
     * mainScrollView. Only scroll views with an id get listeners, since View.NO_ID is -1.
     */
    private void attachScrollListeners() {
        ViewGroup contentParent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        List<NestedScrollView> scrollViews = findChildrenOfType(contentParent, NestedScrollView.class);
        for (View v : scrollViews) {
            if (scrollViews.indexOf(v) == 0)
                mainScrollView = (NestedScrollView) v;
            if (v.getId() != -1) {
                ((NestedScrollView) v).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (menuScrollListener != null) {
                            // Only a move of more than 5 px counts as a direction change; smaller
                            // jitter sends nothing. Example: oldScrollY 100 to scrollY 108 sends
                            // -1, while 100 to 103 sends nothing.
                            if (scrollY > oldScrollY + 5) {
                                menuScrollListener.alert(-1, v.getId());
                            } else if (scrollY < oldScrollY - 5) {
                                menuScrollListener.alert(1, v.getId());
                            }
                        }
                        // notify once per content height when scrolled near the end
                        int scrollViewHeight = nestedScrollView.getMeasuredHeight();
                        int scrollViewContentHeight = nestedScrollView.getChildAt(0).getMeasuredHeight();
                        // A new content height, such as after rows are appended, re-arms the end
                        // notification.
                        if (lastContentHeight != scrollViewContentHeight) {
                            lastContentHeight = scrollViewContentHeight;
                            endReached = false;
                        }
                        // The threshold is the content height minus four viewport heights, floored
                        // at 0. Example: a 500 px viewport and 3000 px of content give 3000 - 2000
                        // = 1000, so the listener fires once scrollY reaches 1000. With 1500 px of
                        // content the threshold is 0, so the first scroll event fires it.
                        int maxScrollPeek = scrollViewHeight * 4;
                        int scrollDy = scrollViewContentHeight - Math.min(maxScrollPeek, scrollViewContentHeight);
                        if (!endReached && scrollY >= scrollDy) {
                            // endReached is set only when a listener exists, so a listener
                            // registered later can still be notified at the same position.
                            if (scrollEndListener != null) {
                                endReached = true;
                                scrollEndListener.alert(null, v.getId());
                            }
                        }
                        if (scrollListener != null)
                            scrollListener.onScrollChange(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                });
                // Tapping the menu sends state 1, restoring full opacity after a scroll faded it.
                // The same listener is rebound once for each scroll view that has an id.
                if (arcMenu != null)
                    arcMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            menuScrollListener.alert(1, -1);
                        }
                    });
            }
        }
    }

    /**
     * The registered listener receives a null state and the scrolling view's id.
     */
    public void setScrollEndListener(INotifier scrollEndListener) {
        this.scrollEndListener = scrollEndListener;
    }

    public void setMenuScrollListener(INotifier menuScrollListener) {
        this.menuScrollListener = menuScrollListener;
    }

    private INotifier activityResultListener;

    /**
     * Alerted from onActivityResult with id -999 when a returning screen finished through
     * finishWithAction.
     */
    public void setActivityResultListener(INotifier listener) {
        this.activityResultListener = listener;
    }

    /**
     * Removes the child with id fab6, the entry the menu callback opens as LoanActivity.
     */
    protected void removeLoanButton() {
        for (int i = 0; i < arcMenu.getChildCount(); i++)
            if (arcMenu.getChildAt(i).getId() == R.id.fab6)
                arcMenu.removeView(arcMenu.getChildAt(i));
    }

    /**
     * Grays the fab5 background and the label at index 4, the satna entry, to mark it as
     * unavailable; the label colour is reapplied on every pass of the loop.
     */
    private void tintArcMenuItems() {
        int color = ResourcesCompat.getColor(getResources(), R.color.meb_gray, null);
        for (int i = 0; i < arcMenu.getChildCount(); i++) {
            if (arcMenu.getChildAt(i).getId() == R.id.fab5)
                ((FloatingActionButton) arcMenu.getChildAt(i)).setBackgroundTintList(ColorStateList.valueOf(color));
            ((SpTextView) arcMenu.getTextList().get(4)).setTextColor(color);
        }
    }

    /**
     * Does nothing on layouts without the arc menu. Two asynchronous requests adjust the menu
     * later: the satna status decides whether fab5 opens its screen, and the account list decides
     * whether fab6 stays. Labels 0 to 5 are filled in the same order as fab1 to fab6.
     */
    private void setupArcMenu() {
        arcMenu = (ArcMenu) findViewById(R.id.fab);
        if (arcMenu != null) {
            BankApi.fetchSatnaStatus(this, new ICallBack() {
                @Override
                public void response(Object state, ErrorBox error) {
                    handleSatna((OutIsSatna) state, error);
                }

                public void handleSatna(OutIsSatna data, ErrorBox error) {
                    // Only an error-free response with status 0 disables satna; an error or any
                    // other status leaves it enabled.
                    if (!error.hasException() && data.getStatus() == 0) {
                        tintArcMenuItems();
                        satnaAvailable = false;
                    } else {
                        satnaAvailable = true;
                    }
                }
            });
            BankApi.fetchAccounts(this, false, new ICallBack() {
                @Override
                public void response(Object state, ErrorBox error) {
                    handleAccounts((OutAccount) state, error);
                }

                public void handleAccounts(OutAccount data, ErrorBox error) {
                    // A null account list leaves the loan button in place. Otherwise the button is
                    // removed unless at least one account has a non-empty loan type.
                    if (data == null) return;
                    boolean hasLoan = false;
                    for (OutAccountInner account : data.getResult()) {
                        if (account.getLoanType() != null && !account.getLoanType().isEmpty()) {
                            hasLoan = true;
                            break;
                        }
                    }
                    if (!hasLoan)
                        removeLoanButton();
                }
            });
            // Set at once, before either request returns, so that onResume can attach the fade
            // listener.
            arcMenuReady = true;
            ((SpTextView) arcMenu.getTextList().get(0)).setText(TextLocalizer.getText(this, "bill"));
            ((SpTextView) arcMenu.getTextList().get(1)).setText(TextLocalizer.getText(this, "title_activity_card2_card"));
            ((SpTextView) arcMenu.getTextList().get(2)).setText(TextLocalizer.getText(this, "internal"));
            ((SpTextView) arcMenu.getTextList().get(3)).setText(TextLocalizer.getText(this, "paya"));
            ((SpTextView) arcMenu.getTextList().get(4)).setText(TextLocalizer.getText(this, "satna"));
            ((SpTextView) arcMenu.getTextList().get(5)).setText(TextLocalizer.getText(this, "loan"));
            arcMenu.setCallBack(new com.sa90.materialarcmenu.a_2() {
                @Override
                public void a(View button) {
                    switch (button.getId()) {
                        case R.id.fab1:
                            UIHelper.showActivity(BaseActivity.this, "title_activity_bill_repayment", BillActivity_.class);
                            break;
                        case R.id.fab2:
                            UIHelper.showActivity(BaseActivity.this, "title_activity_card2_card", Card2CardActivity_.class);
                            break;
                        case R.id.fab3:
                            // fab3, fab4 and fab5 all open SatnaActivity and differ only in the
                            // text key passed.
                            UIHelper.showActivity(BaseActivity.this, "internal", SatnaActivity_.class);
                            break;
                        case R.id.fab4:
                            UIHelper.showActivity(BaseActivity.this, "paya", SatnaActivity_.class);
                            break;
                        case R.id.fab5:
                            // Reads the latest status response; until it arrives, the default of
                            // true lets the screen open.
                            if (satnaAvailable)
                                UIHelper.showActivity(BaseActivity.this, "satna", SatnaActivity_.class);
                            else {
                                Alerts.showAlert(BaseActivity.this,
                                        TextLocalizer.getText(BaseActivity.this, ""),
                                        TextLocalizer.getText(BaseActivity.this, "not_satna_time"),
                                        TextLocalizer.getText(BaseActivity.this, "confirm"));
                            }
                            break;
                        case R.id.fab6:
                            UIHelper.showActivity(BaseActivity.this, "loan", LoanActivity_.class);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: disabled back; the arc menu, where c() being true leads to d() and
        // consumes the press; fixed parents for More, Reprint and ReprintList; then the generic
        // rule.
        if (backDisabled) return;
        if (arcMenu != null && arcMenu.c()) {
            arcMenu.d();
            return;
        }
        if (this instanceof MoreActivity) {
            UIHelper.showActivity(this, AccountsActivity_.class);
            finish();
            return;
        }
        if (this instanceof ReprintActivity) {
            UIHelper.showActivity(this, MoreActivity_.class);
            finish();
            return;
        }
        if (this instanceof ReprintListActivity) {
            UIHelper.showActivity(this, ReprintActivity_.class);
            finish();
            return;
        }
        if (!(this instanceof AccountsActivity)) {
            if (backToAccounts) {
                // Opens the accounts screen only when nothing lies below this screen in the task,
                // so finishing does not leave the task empty.
                if (isTaskRoot())
                    UIHelper.showActivity(this, AccountsActivity_.class);
                finish();
            } else
                super.onBackPressed();
        } else {
            // exitPending stops repeated back presses from stacking several exit dialogs, and the
            // callback clears it whatever the answer.
            if (!exitPending) {
                exitPending = true;
                confirmExit(new ICallBack() {
                    @Override
                    public void response(Object state, ErrorBox error) {
                        handleResult((String) state, error);
                    }

                    public void handleResult(String result, ErrorBox error) {
                        if (result.equals("ok"))
                            sendFinishBroadcast();
                        exitPending = false;
                    }
                });
            }
        }
    }

    /**
     * Shows a yes/no question and passes its string result to callback unchanged; the callers here
     * treat "ok" as yes.
     */
    protected void confirmExit(ICallBack<String> callback) {
        SweetAlert.showQuestion(this,
                TextLocalizer.getText(this, "yes"),
                TextLocalizer.getText(this, "no"),
                TextLocalizer.getText(this, "attention"),
                TextLocalizer.getText(this, "do_u_exit"),
                new ICallBack() {
                    @Override
                    public void response(Object state, ErrorBox error) {
                        handleResult((String) state, error);
                    }

                    public void handleResult(String result, ErrorBox error) {
                        callback.response(result, error);
                    }
                });
    }

    /**
     * Stores the text and reapplies the toolbar at once. Before the layout exists applyToolbar
     * finds no app bar, and the stored text is shown later when initScreen runs.
     */
    protected void setTitleText(String title) {
        this.title = title;
        applyToolbar();
    }

    protected void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        applyToolbar();
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitleText() {
        return title;
    }

    /**
     * Looks up the app bar by R.id.inc1 on every call, so it always uses views from the current
     * layout. On Lollipop and later it hides the shadow view if there is one; otherwise it sets
     * the toolbar's own elevation to 0.
     */
    private void applyToolbar() {
        appBar = (AppBarLayout) findViewById(R.id.inc1);
        if (appBar != null) {
            toolbar = (Toolbar) appBar.findViewById(R.id.toolbar);
            hasToolbar = toolbar != null;
            if (hasToolbar) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    View shadow = findViewById(R.id.shadow_maker);
                    if (shadow != null)
                        shadow.setVisibility(View.GONE);
                    else
                        toolbar.setElevation(0);
                }
                setSupportActionBar(toolbar);
                titleView = (SpTextView) findViewById(R.id.title);
                subTitleView = (SpTextView) findViewById(R.id.sub_title);
                // The toolbar close icon logs the close and finishes directly, bypassing
                // onBackPressed and backDisabled.
                View close = findViewById(R.id.close_btn);
                if (close != null)
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TransactionLogger.logClose(getClass().toString());
                            finish();
                        }
                    });
                progressBar = (SmoothProgressBar) findViewById(R.id.progress_bar);
                if (titleView != null) titleView.setText(title);
                if (subTitleView != null) subTitleView.setText(subTitle);
            }
        }
    }

    private void setupFooter() {
        // Runs on every resume; updateNotifBadge is called even without a footer, but returns at
        // once when no badge view has been found.
        footer = (LinearLayout) findViewById(R.id.footer);
        if (footer != null) {
            homeButton = findViewById(R.id.f_home);
            cardButton = findViewById(R.id.f_card);
            notifButton = findViewById(R.id.f_not);
            moreButton = findViewById(R.id.f_mor);
            notifBadge = (SpTextView) findViewById(R.id.notif);
            homeButton.setOnClickListener(footerClickListener);
            cardButton.setOnClickListener(footerClickListener);
            notifButton.setOnClickListener(footerClickListener);
            moreButton.setOnClickListener(footerClickListener);
        }
        updateNotifBadge();
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any extra other than "finish", or none, is ignored.
            String action = intent.getStringExtra("action");
            if (action == null) return;
            if (action.equals("finish"))
                BaseActivity.this.finish();
        }
    }

    private Handler handler;

    @Override
    public void onAttachedToWindow() {
        // Replays waiting requests made before the window was attached. The post with delay 0
        // still runs on a later pass of the main loop, after attachment completes.
        if (pendingWaitCount > 0) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Alerts.showWaiting(BaseActivity.this);
                }
            }, 0);
            waitCount += pendingWaitCount;
            pendingWaitCount = 0;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching drops all outstanding requests and hides the dialog, so later hide calls find
        // waitCount at 0.
        if (waitCount > 0) {
            Alerts.hideWaiting();
            waitCount = 0;
        }
    }

    public void showWaitingDialog() {
        // Ignored while the activity is finishing. Example: two calls and then one
        // hideWaitingDialog leave the dialog up, and the second hide closes it. The posted
        // runnable checks waitCount again, so a hide that comes before it runs prevents the show.
        if (isFinishing())
            return;
        if (getWindow().getDecorView().getWindowToken() == null) {
            pendingWaitCount++;
        } else {
            waitCount++;
            final boolean firstRequest = waitCount == 1;
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (firstRequest && waitCount > 0)
                        Alerts.showWaiting(BaseActivity.this);
                }
            }, 0);
        }
    }

    public void hideWaitingDialog() {
        // Pending requests are cancelled before attached ones. When the attached count reaches 0,
        // queued show runnables are removed before hiding, so a late runnable cannot reopen the
        // dialog.
        if (pendingWaitCount > 0)
            pendingWaitCount--;
        else {
            if (waitCount > 0)
                waitCount--;
            if (waitCount == 0) {
                if (handler != null) handler.removeCallbacksAndMessages(null);
                Alerts.hideWaiting();
            }
        }
    }

    /**
     * The body is empty and super is not called, so nothing is written into outState here.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    protected CancellationSignal cancellationSignal;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // ResultFlag.flag is static. finishWithAction sets it in the closing screen, and this
        // method clears it so the listener fires once for each such finish.
        if (ResultFlag.flag) {
            ResultFlag.flag = false;
            if (activityResultListener != null) activityResultListener.alert(null, -999);
        }
    }

    public void finishWithAction(String action) {
        // Result code 999 and the extras "State" and "action" are returned to the caller through
        // setResult, but onActivityResult here tests only the static flag.
        Intent intent = new Intent();
        intent.putExtra("State", "finish");
        intent.putExtra("action", action);
        ResultFlag.flag = true;
        setResult(999, intent);
        finish();
    }

    public void addPopup(PopupWindow popup) {
        popupWindows.add(popup);
    }

    public void addSweetAlert(SweetAlertDialog alert) {
        sweetAlerts.add(alert);
    }

    public void addMaterialDialog(MaterialDialog dialog) {
        materialDialogs.add(dialog);
    }

    /**
     * The list removal runs on the calling thread and the dismiss runs on the UI thread, so this
     * can be called from background callbacks.
     */
    public void dismissPopup(final PopupWindow popup) {
        if (popupWindows != null) popupWindows.remove(popup);
        if (popup != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popup.dismiss();
                }
            });
        }
    }

    public void dismissMaterialDialog(final MaterialDialog dialog) {
        // Unlike dismissPopup, this calls dismiss directly on the calling thread.
        materialDialogs.remove(dialog);
        dialog.dismiss();
    }

    public void dismissSweetAlert(final SweetAlertDialog alert) {
        sweetAlerts.remove(alert);
        // Exceptions from dismiss are logged and ignored, and the alert has already been removed
        // from the list.
        try {
            alert.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private INotifier saveFormListener;

    public void setSaveFormListener(INotifier saveFormListener) {
        this.saveFormListener = saveFormListener;
    }

    public boolean isAnimationDisabled() {
        return animationDisabled;
    }

    public void setAnimationDisabled(boolean animationDisabled) {
        this.animationDisabled = animationDisabled;
    }

    /**
     * Changes only direct children, so nested views keep their enabled state; a null group is
     * ignored.
     */
    protected void disableChildren(ViewGroup viewGroup) {
        if (viewGroup == null)
            return;
        for (int i = 0; i < viewGroup.getChildCount(); i++)
            viewGroup.getChildAt(i).setEnabled(false);
    }

    /**
     * Mirror of disableChildren: re-enables only direct children and ignores a null group.
     */
    protected void enableChildren(ViewGroup viewGroup) {
        if (viewGroup == null)
            return;
        for (int i = 0; i < viewGroup.getChildCount(); i++)
            viewGroup.getChildAt(i).setEnabled(true);
    }
}
