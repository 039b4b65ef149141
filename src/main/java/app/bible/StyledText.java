package app.bible;

import android.text.Spanned;

/**
 * 文本样式持有类。
 * 用于存储带有特定样式的文本段落
 */
public final class StyledText {
    /**
     * 样式化后的文本内容
     */
    public Spanned text;

    /**
     * Boxed, so it may be null. No check is made here.
     */
    public final Integer color;

    /**
     * @param text 样式化后的文本内容
     */
    public StyledText(Spanned text, Integer color) {
        this.text = text;
        this.color = color;
    }
}
