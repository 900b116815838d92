/*
 * Holds the publishing channel as a string for the whole process; it stays empty until
 * MyApplication sets it.
 */
package net.ot24.et.sqtlib;

/**
 * The channel id that the app was published under; set at start from config_channel.
 */
public final class ChannelInfo {

    private ChannelInfo() {
    }

    public static String channel = "";
}
