package app.bible;

import android.text.Spanned;

/**
 * Holds one styled text row.
 */
public final class StyledText {
    /**
     * The styled text.
     */
    public Spanned text;

    /**
     * The row's book index, chapter, verse or cursor position. Boxed, so it may be null. No check
     * is made here.
     */
    public final Integer index;

    /**
     * @param text the styled text
     */
    public StyledText(Spanned text, Integer index) {
        this.text = text;
        this.index = index;
    }
}
