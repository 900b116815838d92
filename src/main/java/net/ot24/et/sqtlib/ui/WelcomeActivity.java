/*
 * Splash screen that starts a background login or registration and then hands off to MainActivity.
 * If CallManager already has an instance, it goes straight to MainActivity and restores that
 * state. Otherwise it shows the splash image and either dials a number carried by the launching
 * intent, or waits 700 ms (2000 ms without a uid) until a Timer sends message 1 to WelcomeHandler.
 * It also requests the mall list and VIP themes when SDB holds no copy of them.
 */
package net.ot24.et.sqtlib.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.ot24.et.App;
import net.ot24.et.contact.ContactHelper;
import net.ot24.et.db.SDB;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.skin.SkinGroup;
import net.ot24.et.logic.entity.skin.SkinPack;
import net.ot24.et.logic.request.AutoLoginSqt001Request;
import net.ot24.et.logic.request.MallListRequest;
import net.ot24.et.logic.request.VipThemeRequest;
import net.ot24.et.logic.request.tasks.AutoRegister;
import net.ot24.et.logic.request.tasks.SplashImageStore;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

  public static final Uri PREFER_APN_URI = Uri
      .parse("content://telephony/carriers/preferapn");
  public static final Uri CARRIERS_URI = Uri
      .parse("content://telephony/carriers");

  int delay = 700;

  Bitmap welcome_map = null;

  /**
   * The handler is built with the activity, so it handles messages on the activity's thread, while
   * DelayedMessageTask sends to it from the Timer thread.
   */
  Handler mHandler = new WelcomeHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.StatisticsReporter.onCreate(this, savedInstanceState);// 友盟数据
    MobclickAgent.onError(this);

    setContentView(R.layout.activity_welcome);
    // 自动登录
    autoLogin();

    // A non-null CallManager instance skips the splash: MainActivity starts, restore() runs, and
    // this activity finishes.
    if (CallManager.getInstance() != null) {
      // go to main page
      startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
      CallManager.getInstance().restore();

      finish();
    } else {

      loadSplashImage();

      // When the intent is handled as a dial request, MainActivity is already open, so the timer
      // is scheduled only when this returns false.
      if (!handleDialIntent(this, getIntent())) {
        int delay = this.delay;
        // Example: a uid of length 0 or 1 makes the wait 2000 ms instead of 700 ms.
        if (AppConfig.getUid().length() < 2) {
          delay = 2000;
        }
        scheduleMessage(
            delay, 1);
      }
    }

    loadConfigLists();

  }

  private void loadConfigLists() {
    // Each list is requested only when SDB has no entry for it, and the callbacks fill SDB, so
    // later launches skip the request. Neither request shows progress or error UI.
    SkinPack skinPack = (SkinPack) SDB.get("shop_list");

    // The mall list also needs the config_localshop string resource to be exactly "true".
    if (null == skinPack && "true".equals(getString(R.string.config_localshop))) {
      MallListRequest r = new MallListRequest(
          G);
      r.setShowProgress(false).setShowError(false)
          .execute(new ShopListCallback(this));
    }

    // 取本地皮肤list 
    SkinGroup nowSkinABList = (SkinGroup) SDB.get("nowSkinABList");
    if (null == nowSkinABList) {
      VipThemeRequest request = new VipThemeRequest(G);
      request.setShowProgress(false).setShowError(false)
          .execute(new SkinListCallback(this));
    }
  }

  /**
   * Chooses one background login path. For the "ipcallnew" guide type with no uid but a saved
   * account, it logs in with the saved account and password and stops there. Otherwise, when
   * config_autoRegister is "true" and no uid is stored, it starts AutoRegister.
   */
  private void autoLogin() {
    // 自动登录，依次尝试原密码登录、新注册登录
    if ("ipcallnew".equals(G.getString(R.string.config_guide_type))) {
      String uid = AppConfig.getUid();
      AppConfig.getPwd();

      if (StringUtils.isEmpty(uid) && StringUtils.isNotEmpty(AppConfig.getSavedAccount())) {
        account = AppConfig.getSavedAccount();
        password = AppConfig.getSavedPassword();
        new AutoLoginSqt001Request(G, account, password).execute(new LoginCallback(this));
        return;
      }
    }
    if ("true".equals(G.getString(R.string.config_autoRegister))) {
      if (StringUtils.isEmpty(AppConfig.getUid())) {
        AutoRegister.init(this);
        AutoRegister.start(this, new AutoRegisterCallback(this));
      }
    }

  }

  /**
   * Shows the default welcome background with the main image hidden. The background is replaced by
   * the stored splash image only when SplashImageStore's path yields a Drawable, so a missing or
   * unreadable file keeps the default.
   */
  private void loadSplashImage() {
    LinearLayout mlayout = (LinearLayout) this.findViewById(R.id.welcome_bg);
    String splash_path = SplashImageStore.getPath(getApplicationContext());
    Drawable d = Drawable.createFromPath(splash_path);

    ImageView iv = (ImageView) findViewById(R.id.welcome_main_img);
    iv.setVisibility(View.INVISIBLE);
    iv.setImageBitmap(null);
    mlayout.setBackgroundResource(R.drawable.welcome);
    BitmapFactory.decodeFile(splash_path);
    if (d != null) {
      iv.setImageBitmap(null);
      mlayout.setBackgroundDrawable(d);
    }
  }

  String account;
  String password;

  /**
   * Turns a launching intent into a call. It returns false for a null intent, one with no action,
   * ACTION_MAIN, a missing URI or no usable number. On success it opens MainActivity, dials and
   * returns true. Any exception is caught and also gives false.
   */
  boolean handleDialIntent(Context context, Intent intent) {
    if (null == intent) {
      return false;
    }
    boolean r = false;
    String action = intent.getAction();
    if (action == null) {
      return false;
    }
    if (action.equals(Intent.ACTION_MAIN)) {
      return false;
    }
    // Intents with FLAG_ACTIVITY_TASK_ON_HOME set are not treated as dial requests.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        == Intent.FLAG_ACTIVITY_TASK_ON_HOME) {
      return false;
    }

    try {
      Uri data = intent.getData();
      if (null == data) {
        return false;
      }

      String dialNumber = null;
      String number = null;
      String uriString = data.toString();
      // content: URIs are read as a contact row. Its _ID looks up the phone numbers, and the first
      // number is used. The row's cursor is closed on every path.
      if (uriString.indexOf("content") == 0) {
        try (Cursor phone = context.getContentResolver().query(data,
            null, null,
            null,
            null)) {
          phone.moveToFirst();
          int colIndex = phone.getColumnIndex(Phone._ID);
          String id = phone.getString(colIndex);
          ContactHelper phoneHelper = ContactHelper.getInstance(context);
          ArrayList<String> numbers = phoneHelper.getPhoneNumbers(Long.parseLong(id));
          if (null != numbers) {
            number = numbers.get(0).toString();
          }
        }
      } else {
        // Any other URI needs "tel" somewhere in it, and its first four characters are dropped, so
        // "tel:123" gives "123".
        if (uriString.contains("tel")) {
          number = uriString.substring(4);
        }
      }

      if (null == number || number.trim().equals("")) {
        AppLogger.showToast(context, getString(R.string.welcom_number_error)); // 无法识别通讯录中的号码!
        return false;
      }

      // 如果编码后有+，则保留+号
      if (number.startsWith("%2B") || number.startsWith("+")) {
        dialNumber = "+"
            + URLDecoder.decode(number, "utf8").replaceAll("[^0-9]",
                "");
      } else {
        dialNumber = URLDecoder.decode(number, "utf8").replaceAll("[^0-9]", "");
      }
      // Input with no digits leaves an empty string, which shows the error toast and returns
      // false.
      if (dialNumber.length() > 0) {
        // goToMain starts MainActivity and finishes this activity before the call is dialled.
        this.goToMain();
        App.CallDialer.dial(dialNumber,
            AppConfig.getCallTactics());
        return true;
      } else {
        AppLogger.showToast(context, getString(R.string.welcom_number_error));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return r;
  }

  /**
   * Cancelling the timer stops a delayed message that has not been sent yet, so MainActivity is
   * not opened after the splash is destroyed.
   */
  protected void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      timer.cancel();
    }
    if (welcome_map != null && !welcome_map.isRecycled()) {
      welcome_map.recycle();
      welcome_map = null;
    }
    System.gc();
  }

  /** The splash delay's timer, cancelled at destroy so that its thread ends. */
  Timer timer;

  void scheduleMessage(int delayMs, final int what) {
    timer = new Timer();
    TimerTask task = new DelayedMessageTask(this, what); 
    timer.schedule(task, delayMs);
  }

  public void onBackPressed() {
    // prevent welcom activity from finished be back key
  }

  protected void onPause() {
    super.onPause();
    // 动画是渐变动画
    overridePendingTransition(android.R.anim.fade_in,
        android.R.anim.fade_out);
  }

  protected void onStop() {
    super.onStop();
  }

  /**
   * Reached from WelcomeHandler on message 1, once the splash wait ends.
   */
  void onDelayFinished() {
    goToMain();
  }

  /**
   * Finishing right after the start removes the splash from the back stack, so going back from
   * MainActivity does not return here.
   */
  void goToMain() {
    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
    startActivity(intent);
    finish();
  }
}
