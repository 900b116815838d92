/*
 * Announces only the messages that the database lacked before this reply arrived. It notes which
 * fetched messages were already stored, lets CustomerActivity.storeLogs store the whole batch, and
 * announces each returned message through the navigator unless it was among those already known.
 */
package net.ot24.et.sqtlib.ui;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageLogCallback;
import net.ot24.et.sqtlib.ui.contact.CustomerActivity;

/**
 * The account's messages, fetched after the main screen's login check: stored as the customer
 * screen stores them, and each unread one that was not stored before is announced.
 */
class NewMessageCallback implements MessageLogCallback {

  @Override
  public void showLogs(List<Msg> logs) {
    // Collected before storing, because after storeLogs every fetched message would be found in
    // the database.
    List<Msg> known = new ArrayList<Msg>();
    for (Msg log : logs) {
      if (App.DatabaseDao.findById(log.getId(), Msg.class) != null) {
        known.add(log);
      }
    }
    // Only what storeLogs returns can be announced; List.contains uses Msg.equals to match a
    // returned message against a known one.
    for (Msg msg : CustomerActivity.storeLogs(logs)) {
      if (!known.contains(msg)) {
        App.navigator.onReceiveMessage(msg.getBody(), true);
      }
    }
  }
}
