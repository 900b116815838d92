package net.ot24.et.sqtlib.ui.adapter;

/**
 * 文本格式的 星期
 */
public enum WeatherTextType {
    type1, type2
}
