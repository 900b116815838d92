/*
 * Callback for WelcomeActivity's mall list request: a loaded SkinPack is stored in SDB under
 * "shop_list", the key WelcomeActivity checks before asking again. Start and error do nothing.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.db.SDB;
import net.ot24.et.logic.entity.skin.SkinPack;
import net.ot24.et.logic.request.MallListCallback;

class ShopListCallback implements MallListCallback {
  final WelcomeActivity activity;

  ShopListCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onError(String code, String title, String message) {

  }

  @Override
  public void showMallList(SkinPack skinPack) {
    SDB.put("shop_list", skinPack);
  }

}
