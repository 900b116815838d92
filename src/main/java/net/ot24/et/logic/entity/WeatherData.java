/*
 * Holds one city's weather as public fields with no behaviour: today and each of the three
 * following days has an int code, its text form, a temperature, a weekday and a day text, while
 * today also carries a current temperature and a time string, and checktime is the only Date.
 */
package net.ot24.et.logic.entity;

import java.util.Date;

/** The weather of the user's city: today and the next three days. */
public class WeatherData {

    public String lang;
    public String country;
    public String province;
    public String city;
    public String todayNowTemperature;
    public int todayCode;
    public String todayCodeStr;
    public String todayTemperature;
    public String todayTime;
    public String todayWeek;
    public String todayDayText;
    public int recently1Code;
    public String recently1CodeStr;
    public String recently1Temperature;
    public String recently1Week;
    public String recently1DayText;
    public int recently2Code;
    public String recently2CodeStr;
    public String recently2Temperature;
    public String recently2Week;
    public String recently2DayText;
    public int recently3Code;
    public String recently3CodeStr;
    public String recently3Temperature;
    public String recently3Week;
    public String recently3DayText;
    public Date checktime;
}
