/*
 * Handles MainActivity's auto-login results with a dialog whose button action depends on the error
 * code; each dialog is shown through App.DialogHelper under its own ActionCode ordinal. Code "301"
 * clears the stored uid and logs out on click. Code "302" clears the uid and opens LoginActivity
 * on click. Any other code shows the error with a no-op button. A message result makes the
 * activity check for new messages.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.AutoLoginCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class LoginErrorHandler  implements AutoLoginCallback {

  final MainActivity activity;

  LoginErrorHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(String code, String title, String message) {
    // The uid is cleared before the dialog shows, so it is gone even if the dialog is never
    // clicked.
    if (StringUtils.isEqual("301", code)) {
      AppConfig.setUid("");

      int actionCode = ActionCode.MainActivity_HandleLoginAuto_onError_301.ordinal();
      AlertDialogBuilder dialog = new AlertDialogBuilder(activity)
          .setTitle(title)
          .setMessage(message)
          .setListener(new LogoutConfirmListener(this));
      App.DialogHelper.show(actionCode,
          dialog);

    } else if (StringUtils.isEqual("302", code)) {
      AppConfig.setUid("");

      int actionCode = ActionCode.MainActivity_HandleLoginAuto_onError_302.ordinal();
      AlertDialogBuilder dialog = new AlertDialogBuilder(activity)
          .setTitle(
              title)
          .setMessage(message)
          .setListener(new LoginRedirectListener(this));

      App.DialogHelper.show(actionCode, dialog);
    } else {
      int actionCode = ActionCode.MainActivity_HandleLoginAuto_onError_ELSE.ordinal();

      AlertDialogBuilder dialog = new AlertDialogBuilder(activity).setTitle(title)
          .setMessage(message)
          .setListener(new ErrorDismissListener(this));

      App.DialogHelper.show(actionCode, dialog);
    }
  }

  @Override
  public void showMessage(String msg) {
    activity.checkNewMessages();
  }
}
