package util;

import android.text.Spanned;

public final class PathJoiner {

    /**
     * Appends both parts to sb and returns the whole builder as a String.
     */
    public static String concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    /**
     * Does nothing; VerseAdapter calls it with the clicked row's text.
     */
    public static void handle(Spanned text) {
    }
}
