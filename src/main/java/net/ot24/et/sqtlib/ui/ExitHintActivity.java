/*
 * Base activity that makes leaving take two back presses within 2.5 seconds: the first press shows
 * an exit hint toast and stores the time, and the second finishes the activity. On a dial screen
 * that has typed digits, the press clears them instead. Under the "net.ot24.et.international"
 * package, one press finishes at once. Subclasses can turn this off with setExitEnabled.
 */
package net.ot24.et.sqtlib.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.base.UiConfig;

public class ExitHintActivity extends BaseActivity {

  long lastBackPressMs = 0;
  final long exitIntervalMs = 2500;
  boolean exitEnabled = true;

  protected void setExitEnabled(boolean exitEnabled) {
    this.exitEnabled = exitEnabled;
  }

  int configVersion = 0;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    configVersion = UiConfig.getInstance().getVersion();
  };

  protected void onResume() {
    // onCreate stores the current UiConfig version again, so a changed config rebuilds the screen
    // once rather than on every resume.
    if (UiConfig.getInstance().getVersion() != configVersion) {
      onCreate(null);
    }
    super.onResume();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    boolean r = true;

    // Only the first event of a held back key counts; repeats and all other keys go to the default
    // handling.
    if (exitEnabled && keyCode == KeyEvent.KEYCODE_BACK && null != event && event.getRepeatCount() == 0) {
      if (!finishIfPackage("net.ot24.et.international")) {
        handleBackPress();
      }
    } else {
      r = super.onKeyDown(keyCode, event);
    }

    return r;
  }

  private void handleBackPress() {
    long currentTime = System.currentTimeMillis();
    long timeD = currentTime - this.lastBackPressMs;
    // Example: presses at 0 ms and 3000 ms both show the hint, since 3000 - 0 > 2500; a press 1000
    // ms after a hint finishes.
    if (timeD > exitIntervalMs) {
      // 如果退出的当前界面是拨号界面， 并且拨号键上有号码
      if (this.getClass() == DialActivity.class) {
        DialActivity dActivity = (DialActivity) ExitHintActivity.this;
        if (dActivity.hasInputText()) {
          dActivity.clearInputText();
          return;
        }

      }
      // 弹出退出提示
      if (!isFinishing()) {
        Toast.makeText(ExitHintActivity.this, R.string.common_exit_tip,
            Toast.LENGTH_SHORT).show();
        lastBackPressMs = System.currentTimeMillis();
      }
    } else {
      // 执行关闭动作
      finish();
    }
  }

  private boolean finishIfPackage(String pname) {
    boolean r = false;
    String p = getApplication().getPackageName();
    if (p.equals(pname)) {
      finish();
      r = true;
    }
    return r;
  }
}
