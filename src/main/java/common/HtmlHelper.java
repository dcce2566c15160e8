package common;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML text for TextViews (API 24 and later).
 */
public final class HtmlHelper {
    public static Spanned fromHtmlCompat(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
