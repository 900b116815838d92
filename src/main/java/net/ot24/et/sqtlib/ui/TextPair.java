/*
 * Plain holder of two strings, both starting as empty strings rather than null.
 */
package net.ot24.et.sqtlib.ui;

class TextPair {
  String first = "";
  String second = "";

}
