/*
 * Turns weather codes and forecast dates into display values: an icon id, a condition text, and a
 * weekday or day label. The icon and text lookups index static resource tables in which slot 0
 * means no value. weekName and dayLabel parse a yyyy-MM-dd date and shift it by an offset in days.
 * Both date helpers throw ParseException for text DateUtils cannot parse.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.content.Context;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DateUtils;

public class WeatherUtils {
    /**
     * Slot 0 is the no-icon value; weatherIconId maps code ranges onto slots 1 to 5.
     */
    static int[] weatherIcons = new int[] { 0, R.drawable.weather_w_1,
            R.drawable.weather_w_2, R.drawable.weather_w_3, R.drawable.weather_w_4, R.drawable.weather_w_5 };
    /**
     * Indexed directly by weather code, so code n reads slot n; slot 0 is never read because
     * weatherText handles code 0 itself.
     */
    static int[] weatherTexts = new int[] { 0, R.string.weather_code1, R.string.weather_code2,
            R.string.weather_code3, R.string.weather_code4, R.string.weather_code5,
            R.string.weather_code6, R.string.weather_code7, R.string.weather_code8,
            R.string.weather_code9, R.string.weather_code10, R.string.weather_code11,
            R.string.weather_code12, R.string.weather_code13, R.string.weather_code14,
            R.string.weather_code15, R.string.weather_code16, R.string.weather_code17,
            R.string.weather_code18, R.string.weather_code19, R.string.weather_code20,
            R.string.weather_code21, R.string.weather_code22, R.string.weather_code23,
            R.string.weather_code24, R.string.weather_code25, R.string.weather_code26,
            R.string.weather_code27, R.string.weather_code28, R.string.weather_code29,
            R.string.weather_code30, R.string.weather_code31, R.string.weather_code32,
            R.string.weather_code33 };
    /**
     * Ordered so that Calendar.DAY_OF_WEEK modulo 7 indexes it: Saturday (7) gives 0 and Sunday
     * (1) gives 1.
     */
    static int[] type1WeekNames = new int[] { R.string.weather_type1_week6, R.string.weather_type1_week7,
            R.string.weather_type1_week1, R.string.weather_type1_week2, R.string.weather_type1_week3,
            R.string.weather_type1_week4, R.string.weather_type1_week5 };
    /**
     * Same order as type1WeekNames, so both formats share one index.
     */
    static int[] type2WeekNames = new int[] { R.string.weather_type2_week6, R.string.weather_type2_week7,
            R.string.weather_type2_week1, R.string.weather_type2_week2, R.string.weather_type2_week3,
            R.string.weather_type2_week4, R.string.weather_type2_week5 };

    /**
     * 天气图标
     * 
     * @param textColor
     *            颜色（未使用）
     * @param weatherCode
     *            数值
     * @return 图标资源 id，无匹配时为 0
     */
    public static int weatherIconId(TextColor textColor, int weatherCode) {
        // Code 1 gives slot 1, 2 or 3 give slot 2, 4 to 11 give slot 3, 12 to 16 give slot 4, and
        // 17 to 22 give slot 5. Any other code, including 0 or a negative, returns 0.
        if (weatherCode == 1) {
            return weatherIcons[1];
        } else if (weatherCode == 2 || weatherCode == 3) {
            return weatherIcons[2];
        } else if (weatherCode > 3 && weatherCode < 12) {
            return weatherIcons[3];
        } else if (weatherCode > 11 && weatherCode < 17) {
            return weatherIcons[4];
        } else if (weatherCode > 16 && weatherCode < 23) {
            return weatherIcons[5];
        }
        return weatherIcons[0];
    }

    /**
     * Code 0 returns an empty string without a resource lookup; other codes must be 1 to 33 to
     * fall inside weatherTexts.
     */
    public static String weatherText(Context context, int num) {
        switch (num) {
        case 0:
            return "";
        default:
            return context.getString(weatherTexts[num]);
        }
    }

    /**
     * 获得周名文本
     * 
     * @param type
     *            文本格式
     * @param dateStr
     *            日期 yyyy-MM-dd
     * @param offset
     *            位移天数
     * @return
     * @throws ParseException
     */
    public static String weekName(Context context, WeatherTextType type, String dateStr, int offset)
            throws ParseException {
        Date date = DateUtils.parse("yyyy-MM-dd", dateStr);
        int[] textArray = null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The offset shifts the weekday: for a Friday (6) with offset 3, w is 9, and 9 % 7 = 2
        // reads slot 2.
        int w = cal.get(Calendar.DAY_OF_WEEK) + offset;
        w = w % 7;
        if (type == WeatherTextType.type1) {
            textArray = type1WeekNames;
        } else if (type == WeatherTextType.type2) {
            textArray = type2WeekNames;
        }
        return context.getString(textArray[w]);
    }

    public static String dayLabel(Context context, String dateStr, int offset) throws ParseException {
        String days = null;
        // Offset 0 always uses the today text without parsing the date.
        if (offset == 0) {
            days = context.getString(R.string.weather_daytext_today);
        } else {
            Date date = DateUtils.parse("yyyy-MM-dd", dateStr);
            Calendar calNow = Calendar.getInstance();
            calNow.setTime(date);
            int y = calNow.get(Calendar.DAY_OF_MONTH);
            int x = y + offset;
            // The lenient Calendar carries an overflowing day into the next month, so day 30 of a
            // 31-day month with offset 3 sets day 33, which reads back as day 2 of the following
            // month.
            calNow.set(Calendar.DAY_OF_MONTH, x);
            int sday = calNow.get(Calendar.DAY_OF_MONTH); // 分割出日
            int smon = calNow.get(Calendar.MONTH) + 1; // 月从0开始
            // Month and day are formatted into the weather_daytext string after any rollover.
            days = context.getString(R.string.weather_daytext, smon, sday);
        }
        return days;
    }
}
