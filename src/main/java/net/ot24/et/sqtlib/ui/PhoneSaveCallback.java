/*
 * Confirm callback that saves the held phone number and then clears the pending phone number and
 * name in AppConfig.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.et.utils.PhoneNumberSaver;
import net.ot24.et.utils.StringUtils;

class PhoneSaveCallback implements ConfirmCallback {
  final MainActivity activity;
  final String value;

  PhoneSaveCallback(MainActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void onConfirm() {
    // Only values longer than 8 characters count: "123456789" (9) is saved, while "12345678" (8)
    // is ignored and the pending entry stays.
    if (StringUtils.isNotEmpty(value)
        && value.length() > 8) {
      PhoneNumberSaver.save(activity.context, value);
      AppConfig.setPendingPhone("");
      AppConfig.setPendingPhoneName("");
    }
  }

}
