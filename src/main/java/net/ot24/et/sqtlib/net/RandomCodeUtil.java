package net.ot24.et.sqtlib.net;

import java.util.Random;

public final class RandomCodeUtil {

    /**
     * Returns a random code as a string
     * 
     * @return the serial
     */
    public static String randomCodeString() {
        return Integer.valueOf(randomNumber()).toString();
    }

    /**
     * generate a number in [0,65535];
     */
    public static int randomNumber() {
        // nextInt(65536) yields 0..65535. The string form is unpadded decimal, e.g. 7 becomes "7".
        return new Random().nextInt(65536);
    }
}
