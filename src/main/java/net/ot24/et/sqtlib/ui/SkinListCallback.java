/*
 * Callback for WelcomeActivity's VIP theme request: a loaded SkinGroup is stored in SDB under
 * "nowSkinABList", the key WelcomeActivity checks before asking again. Start and error do nothing.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.db.SDB;
import net.ot24.et.logic.entity.skin.SkinGroup;
import net.ot24.et.logic.request.VipThemeCallback;

class SkinListCallback implements VipThemeCallback {
  final WelcomeActivity activity;

  SkinListCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(String code, String title, String message) {
  }

  @Override
  public void onVipThemeLoaded(SkinGroup skinGroup) {
    SDB.put("nowSkinABList", skinGroup);
  }
}
