package html;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class HtmlParser {

    /**
     * Html.fromHtml in legacy mode on API 24 and later, the one-argument form before that.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
