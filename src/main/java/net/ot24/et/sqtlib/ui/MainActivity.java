/*
 * Hosts the four tab screens and, while a number is being typed, swaps the tab bar for the bottom
 * call buttons. onCreate builds the tabs, listens for registration and incoming SMS, checks a
 * stored login, shows the first-run guide at most once, and posts a deferred refresh. The intent's
 * "what" extra picks a tab on create and again on every new intent. The dial tab's title follows
 * the dial pad through setPanelVisibility, while toggleDialPad only asks the dial screen to act
 * and changes no state itself.
 */
package net.ot24.et.sqtlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.AutoLoginRequest;
import net.ot24.et.logic.request.MessageLogRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.contact.ContactActivity;
import net.ot24.et.sqtlib.ui.contact.CustomerActivity;
import net.ot24.et.sqtlib.ui.recharge.ChargeActivity;
import net.ot24.et.sqtlib.ui.setting.SettingNewActivity;
import net.ot24.et.sqtlib.ui.tab.PanelVisibility;
import net.ot24.et.sqtlib.ui.tab.ParentTabHost;
import net.ot24.et.sqtlib.ui.tab.TabTag;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.guide.GuideLauncher;

/**
 * The main screen: the tabs DIAL, CONTACT, RECHARGE and SETTING, the bottom call buttons of the
 * dial pad, the first-run guide, and the login that it checks on start.
 */
public class MainActivity extends ParentTabHost {

    /**
     * Set from getTabHost after setContentView; addTab and openTabOf both depend on it.
     */
    TabHost tabHost;
    /**
     * The handler is created on the main thread here, so work posted to it runs there after
     * onCreate returns.
     */
    final Handler handler = new Handler();
    /**
     * Always this activity.
     */
    Activity context;

    private View bottomLayout;
    private TextView dialTabTitle;
    private View contactTabTip;
    /**
     * Holds what the dial pad last reported; it is SHOW until setPanelVisibility says otherwise.
     */
    private PanelVisibility panelVisibility = PanelVisibility.SHOW;
    private RegSuccessReceiver regSuccessReceiver;
    private SmsReceiver smsReceiver;

    public static Intent createIntent(Context c) {
        // NEW_TASK lets callers that are not activities start this screen. CLEAR_TOP removes any
        // screens stacked above an existing main screen.
        Intent intent = new Intent(c, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        // The layout must be set first so that getTabHost and findViewById can find its views.
        tabHost = getTabHost();
        bottomLayout = findViewById(R.id.main_bottom_layout);

        ActivityStack.getInstance().add(this);
        // Tabs are indexed in the order they are added, so DIAL is the first tab shown.
        addTab(TabTag.DIAL, R.string.main_tab_item_call, R.drawable.main_tab_item_dial_src,
                DialActivity.class);
        addTab(TabTag.CONTACT, R.string.main_tab_item_contact, R.drawable.main_tab_item_contact,
                ContactActivity.class);
        addTab(TabTag.RECHARGE, R.string.main_tab_item_charge, R.drawable.main_tab_item_charge,
                ChargeActivity.class);
        addTab(TabTag.SETTING, R.string.main_tab_item_more, R.drawable.main_tab_item_setting,
                SettingNewActivity.class);
        // The listener is set after the tabs exist, because TabHost selects the first tab while it
        // is being added and that selection should not reach the listener.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        findViewById(R.id.main_bottom_dial).setOnClickListener(new DialButtonListener(this));
        findViewById(R.id.main_bottom_contact).setOnClickListener(new ContactTabListener(this));
        findViewById(R.id.main_bottom_dial_mid).setOnClickListener(new TabResetListener(this));

        // Both receivers are released in onDestroy, paired with these registrations.
        regSuccessReceiver = new RegSuccessReceiver(this);
        regSuccessReceiver.register();
        smsReceiver = new SmsReceiver(this);
        IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // One step below SYSTEM_HIGH_PRIORITY, so this receiver comes early among the ordered
        // receivers of the SMS broadcast.
        smsFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        registerReceiver(smsReceiver, smsFilter);

        // Only a stored account is checked; LoginErrorHandler receives its errors.
        if (AppConfig.isLoggedIn()) {
            new AutoLoginRequest(this).execute(new LoginErrorHandler(this));
        }
        // pending is cleared before the guide is shown, so a main screen recreated in the same
        // process does not show it again. The config string must read exactly "true".
        if (GuideLauncher.pending && "true".equals(getString(R.string.config_isShowGuide))) {
            GuideLauncher.pending = false;
            showGuide();
        }
        // Posted, so it runs on the main thread only after onCreate has finished.
        handler.post(new DeferredRefresh(this));
        // This comes last because it selects tabs that must already exist.
        openTabOf(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent sent to the running screen can also pick a tab.
        openTabOf(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.getInstance().setResumed(this, true);
        // Rechecked on every resume, so messages read on another screen update the mark on return.
        updateMessageTip();
    }

    @Override
    protected void onPause() {
        // The screen is marked as not resumed before the base class pauses.
        ActivityStack.getInstance().setResumed(this, false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        // Releases the receivers registered in onCreate, once each.
        regSuccessReceiver.unregister();
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    private void addTab(TabTag tag, int titleId, int iconId, Class<? extends Activity> screen) {
        // Inflated against the tab widget to get its layout parameters but not attached, because
        // TabHost attaches the indicator itself.
        View indicator = LayoutInflater.from(this).inflate(R.layout.view_main_tab_indicator,
                tabHost.getTabWidget(), false);
        ((TextView) indicator.findViewById(R.id.main_tab_title)).setText(titleId);
        ((ImageView) indicator.findViewById(R.id.main_tab_icon)).setImageResource(iconId);
        // Only two indicator views are kept: the contact tab's new-message mark, and the dial
        // tab's title, which setPanelVisibility rewrites.
        if (tag == TabTag.CONTACT) {
            contactTabTip = indicator.findViewById(R.id.main_tab_msg_new);
        }
        if (tag == TabTag.DIAL) {
            dialTabTitle = (TextView) indicator.findViewById(R.id.main_tab_title);
            indicator.setOnTouchListener(new DialTabTouchListener(this));
        }
        // The tab's tag is the TabTag name; setCurrentTabByTag and getDialActivity look tabs up by
        // the same string.
        tabHost.addTab(tabHost.newTabSpec(tag.name()).setIndicator(indicator)
                .setContent(new Intent(this, screen)));
    }

    /** Opens the tab that the intent's "what" names. */
    private void openTabOf(Intent intent) {
        // A null intent or a missing extra leaves the current tab alone, and an unknown value does
        // nothing either.
        String what = intent == null ? null : intent.getStringExtra("what");
        if (what == null) {
            return;
        }
        if ("dial".equals(what)) {
            tabHost.setCurrentTabByTag(TabTag.DIAL.name());
        } else if ("activity.pay".equals(what) || "recharge".equals(what)) {
            tabHost.setCurrentTabByTag(TabTag.RECHARGE.name());
        } else if ("activity.persional".equals(what) || "activity.task".equals(what)) {
            tabHost.setCurrentTabByTag(TabTag.SETTING.name());
        } else if ("message".equals(what)) {
            // "message" selects the contact tab and then opens the customer screen on top of it.
            tabHost.setCurrentTabByTag(TabTag.CONTACT.name());
            startActivity(new Intent(this, CustomerActivity.class));
        }
    }

    private DialActivity getDialActivity() {
        // A tab's activity id is its tag. The result is null while the dial tab's activity has not
        // been created yet.
        return (DialActivity) getLocalActivityManager().getActivity(TabTag.DIAL.name());
    }

    /** Shows the new-message mark on the contact tab when a message is unread. */
    public void updateMessageTip() {
        // Null until the contact tab has been added.
        if (contactTabTip != null) {
            contactTabTip.setVisibility(CustomerActivity.getUnreadCount() > 0 ? View.VISIBLE
                    : View.GONE);
        }
    }

    /** The bottom call buttons give way to the tab bar. */
    void hideDialButtons() {
        bottomLayout.setVisibility(View.GONE);
        getTabWidget().setVisibility(View.VISIBLE);
    }

    /** Shows the dial pad when it is hidden, and hides it when it shows. */
    void toggleDialPad() {
        DialActivity dial = getDialActivity();
        if (dial == null) {
            return;
        }
        // Reads the state last given to setPanelVisibility; the field itself is never changed
        // here.
        if (panelVisibility == PanelVisibility.SHOW) {
            dial.onDialPanelHidden();
        } else {
            dial.onDialPanelShown();
        }
    }

    @Override
    public void setPanelVisibility(PanelVisibility visibility) {
        panelVisibility = visibility;
        // Before the dial tab exists, only the state is kept.
        if (dialTabTitle == null) {
            return;
        }
        // The title names the opposite action: while the pad shows it reads the hide text, while
        // it is hidden it reads the show text, and any other state gets the plain call text.
        if (visibility == PanelVisibility.SHOW) {
            dialTabTitle.setText(R.string.main_tab_item_hide);
        } else if (visibility == PanelVisibility.HIDE) {
            dialTabTitle.setText(R.string.main_tab_item_show);
        } else {
            dialTabTitle.setText(R.string.main_tab_item_call);
        }
    }

    @Override
    public void onDialPadHidden() {
        hideDialButtons();
    }

    /** A number is typed: the bottom call buttons take the tab bar's place. */
    @Override
    public void onNumberEntered() {
        // The reverse of hideDialButtons: the tab bar hides and the bottom call buttons appear.
        getTabWidget().setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /** There is no update to offer: the server names none. */
    void showUpdateDialog() {
    }

    /** A guide page is shown: its event is counted. */
    void reportGuidePage(int position, String eventId) {
        // An empty event id means this page is not counted.
        if (eventId.length() > 0) {
            App.StatisticsReporter.reportEvent(this, eventId);
        }
    }

    /** After the guide, an app without an account asks for a registration. */
    void checkRegistration() {
        // Only an app without a stored account is sent to registration.
        if (!AppConfig.isLoggedIn()) {
            App.navigator.startRegister();
        }
    }

    /** After the login check: the account's messages from the server, the new ones announced. */
    void checkNewMessages() {
        // The fetch starts from the latest stored message, and its errors are not shown.
        new MessageLogRequest(this, CustomerActivity.findLatestMessage(), false).setShowError(false)
                .execute(new NewMessageCallback());
    }

    /** A new registration is offered the recharge tab when the app is set up for it. */
    void checkPurchaseCharge() {
        // The tab switches only when config_purchaseCharge reads exactly "true".
        if ("true".equals(getString(R.string.config_purchaseCharge))) {
            tabHost.setCurrentTabByTag(TabTag.RECHARGE.name());
        }
    }

    /** The first-run guide over the tabs: a tap shows the next page, the last page or close ends it. */
    private void showGuide() {
        // Inflated without a parent; addContentView later attaches it over the tab content.
        final View guide = LayoutInflater.from(this).inflate(R.layout.activity_newer_guide, null);
        final ViewFlipper pages = (ViewFlipper) guide.findViewById(R.id.guidePages);
        final GuidePageListener pageListener = new GuidePageListener(this);
        final GuideFinishListener finishListener = new GuideFinishListener(this);
        // GUIDE_IMAGES and GUIDE_TEXTS are read with the same index, so both arrays must have the
        // same length.
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.view_guide, pages, false);
            ((ImageView) page.findViewById(R.id.guide_image)).setImageResource(GUIDE_IMAGES[i]);
            ((TextView) page.findViewById(R.id.guide_button)).setText(GUIDE_TEXTS[i]);
            pages.addView(page);
        }
        // Shared by the close button and by a tap on the last page: it removes the overlay from
        // its parent, then reports the end.
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) guide.getParent()).removeView(guide);
                finishListener.onFinish();
            }
        };
        pages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With five pages, taps on pages 0 to 3 move ahead and report 1 to 4, and a tap on
                // page 4, the last one, closes the guide.
                if (pages.getDisplayedChild() == pages.getChildCount() - 1) {
                    close.onClick(v);
                } else {
                    pages.showNext();
                    pageListener.onPageSelected(pages.getDisplayedChild());
                }
            }
        });
        guide.findViewById(R.id.close).setOnClickListener(close);
        addContentView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The first page is reported here because the tap handler only reports the pages it moves
        // to.
        pageListener.onPageSelected(0);
    }

    private static final int[] GUIDE_IMAGES = { R.drawable.guide_0, R.drawable.guide_1,
            R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4 };
    private static final int[] GUIDE_TEXTS = { R.string.guide_text_0, R.string.guide_text_1,
            R.string.guide_text_2, R.string.guide_text_3, R.string.guide_text_4 };
}
