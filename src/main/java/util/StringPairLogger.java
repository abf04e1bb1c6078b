package util;

import com.applovin.impl.sdk.w_2;

public final class StringPairLogger {

    /** Joins the first two strings and passes the result to {@code w_2.b} together with {@code combineKey}. */
    public static void logConcatenated(String k1, String k2, w_2 prefs, String combineKey) {
        // Under Java string concatenation a null argument becomes the text "null".
        String combined = k1 + k2;
        prefs.b(combineKey, combined);
    }
}
