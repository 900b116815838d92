/*
 * Holds a text and an extra string, both empty rather than null until set.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

class IpcallInfo {
    String text = "";
    String extra = "";
}
