package net.ot24.et.sqtlib.ui;

/** A screen that owns the dialogs it shows. */
interface DialogHost {
}
