/*
 * Click handler that switches MainActivity's tab host to the contact tab and then hides the
 * activity's dial buttons.
 */
package net.ot24.et.sqtlib.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.tab.TabTag;

class ContactTabListener implements View.OnClickListener {

  final MainActivity activity;

  ContactTabListener(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public void onClick(View view) {
    activity.tabHost.setCurrentTabByTag(TabTag.CONTACT.name());
    activity.hideDialButtons();
  }
}
