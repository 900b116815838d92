/*
 * Broadcast receiver for MainActivity; while it is registered, a "reg.success" broadcast makes the
 * activity check a purchase charge. register and unregister must be called on the same instance,
 * because unregister removes this exact receiver.
 */
package net.ot24.et.sqtlib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class RegSuccessReceiver extends BroadcastReceiver {

  
  final MainActivity activity;

  RegSuccessReceiver(MainActivity activity) {
    this.activity = activity; 
  }

  public void register() {
    IntentFilter f = new IntentFilter();
    f.addAction("reg.success");
    activity.registerReceiver(RegSuccessReceiver.this, f); 
  }

  public void unregister() {
    activity.unregisterReceiver(RegSuccessReceiver.this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("reg.success")) {
      activity.checkPurchaseCharge();
    }
  }

}
