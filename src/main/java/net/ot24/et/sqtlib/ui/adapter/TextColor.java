/*
 * Two text color choices passed to WeatherUtils.weatherIconId.
 */
package net.ot24.et.sqtlib.ui.adapter;

/**
 * 颜色
 */
public enum TextColor {
    white, black
}
