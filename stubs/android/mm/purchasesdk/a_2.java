package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the carrier billing SDK's listener (its purchase listener, published under
 * the obfuscated name a_2). The SDK itself cannot be had here; b_2 calls these methods back.
 */
public interface a_2 {

    /** Init finished with this status code. */
    void b(int code);

    /** An order finished with this status code; the map holds the order's details or is null. */
    void b(int code, HashMap info);

    /** A query finished with this status code; the map holds the licence's details. */
    void a(int code, HashMap info);

    /** An unsubscription finished with this status code. */
    void a(int code);
}
