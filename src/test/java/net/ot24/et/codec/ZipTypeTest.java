/*
 * Checks ZipType.zipLib against an encoding built here from Deflater and java.util.Base64 with a
 * remapped alphabet, and checks that a truncated text is rejected. layout is the reference: each
 * round trip compares the codec's output with it and then decodes back.
 */
package net.ot24.et.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.TreeSet;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;

import org.junit.Test;

/** The zipLib body codec against the protocol's layout: zlib, then Base64 in the given alphabet. */
public class ZipTypeTest {

    /**
     * The standard Base64 alphabet, used to find the index of each encoder character.
     */
    private static final String STD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String NETCALL = "efgQRSTUabcdVWXYZhijKLMNOPDEFstABCuvwxyzGHIJklmnopqr2345601789!.";

    /** The layout as protocol.md states it, built from the JDK's own zlib and Base64. */
    private static String layout(byte[] body, String alphabet) {
        // A default Deflater writes the zlib header and checksum, not raw deflate.
        Deflater d = new Deflater();
        d.setInput(body);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        StringBuilder text = new StringBuilder();
        for (char c : Base64.getEncoder().encodeToString(z.toByteArray()).toCharArray()) {
            // Each character is swapped for the one at the same index in the given alphabet;
            // padding '=' stays as it is.
            text.append(c == '=' ? c : alphabet.charAt(STD.indexOf(c)));
        }
        return text.toString();
    }

    @Test
    public void roundTripInTheProtocolLayoutForEveryPadding() throws Exception {
        TreeSet<Integer> paddings = new TreeSet<>();
        // A fixed seed keeps the generated bodies the same on every run.
        Random random = new Random(7);
        // Each pass makes the number one digit longer, until texts ending in zero, one and two '='
        // have all been seen.
        for (int n = 1; paddings.size() < 3; n++) {
            StringBuilder num = new StringBuilder();
            for (int i = 0; i < n; i++) {
                num.append((char) ('0' + random.nextInt(10)));
            }
            byte[] body = ("{\"req\":{\"t\":\"findpwd\",\"num\":\"" + num + "\"},\"名\":\"找回\"}")
                    .getBytes(StandardCharsets.UTF_8);
            String text = ZipType.zipLib.encode(body, NETCALL);
            assertEquals(layout(body, NETCALL), text);
            assertArrayEquals(body, ZipType.zipLib.decode(text, NETCALL));
            paddings.add(text.length() - text.replace("=", "").length());
        }
        assertEquals("[0, 1, 2]", paddings.toString());
    }

    @Test
    public void cutOffBodyIsRefused() {
        String text = ZipType.zipLib.encode("{\"ctx\":{\"err\":\"0\",\"reason\":\"好\"}}"
                .getBytes(StandardCharsets.UTF_8), NETCALL);
        // Half of the text cannot inflate to a whole body, so decode must throw.
        assertThrows(DataFormatException.class,
                () -> ZipType.zipLib.decode(text.substring(0, text.length() / 2), NETCALL));
    }
}
