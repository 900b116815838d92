/*
 * Plain holder with no constructor; its package-visible fields are set and read directly.
 */
package net.ot24.et.sqtlib.ui.setting.account;

/**
 * An installed application: its label and package name.
 */
class AppInfo {
    String label;
    String packageName;
}
