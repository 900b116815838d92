/*
 * Keeps one shared offset between the server and device clocks. setServerTime stores it, and
 * getServerTime applies it to the device clock.
 */
package net.ot24.et.utils;

import java.text.ParseException;
import java.util.Date;

/**
 * Keeps the server's clock: the time the server last sent, moved on by the time passed since.
 */
public final class ServerTimeHolder {

    private static final ServerTimeHolder INSTANCE = new ServerTimeHolder();

    /** Server time minus device time, in milliseconds. */
    private long offset;

    private ServerTimeHolder() {
    }

    public static ServerTimeHolder getInstance() {
        return INSTANCE;
    }

    /** Takes the server's current time, written as "yyyy-MM-dd HH:mm:ss". */
    public void setServerTime(String time) {
        try {
            // Example: the server says 12:00:05 while the device reads 12:00:00, so the offset is
            // +5000 and later reads run five seconds ahead. The text is read in the device's time
            // zone.
            offset = DateUtils.parse("yyyy-MM-dd HH:mm:ss", time).getTime()
                    - System.currentTimeMillis();
        } catch (ParseException e) {
            // Unparseable text leaves the previous offset unchanged.
            ErrorLogger.log(e);
        }
    }

    /** The server's time now; the device time until the server has sent one. */
    public Date getServerTime() {
        return new Date(System.currentTimeMillis() + offset);
    }
}
