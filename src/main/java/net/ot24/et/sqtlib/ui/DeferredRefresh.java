/*
 * Runnable that, when run, asks MainActivity to show its update dialog.
 */
package net.ot24.et.sqtlib.ui;

class DeferredRefresh implements Runnable {

  final MainActivity activity;

  DeferredRefresh(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public void run() {
    activity.showUpdateDialog();
  }
}
