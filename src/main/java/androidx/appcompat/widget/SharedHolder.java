package androidx.appcompat.widget;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import errors.ProxyCacheException;
import span.SpanImage;
import span.TextSpanStyle;

/**
 * The app's shared holder of one shape for several jobs, the job picked by the kind passed last:
 * kind 1 builds styled text (append, appendPlain, build); a screen's view holder keeps its views in b..i; other kinds
 * are plain holders whose fields their callers fill (the store popup keeps its window, list and
 * adapter here). Made from a URL, its source info store and header provider, it reads that URL:
 * open(offset) opens it, read(buffer) reads, close() closes.
 * <p>
 * A view holder gets the root and the views in the order its screen passes them. Most kinds keep
 * them in that order in c..i (seven views) or b..i (eight); the kinds named in {@link #order} put
 * them in the fields listed there, one letter per view.
 */
public class SharedHolder {

    private final int kind;

    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    public SharedHolder(int kind) {
        this.kind = kind;
        if (kind == 1) {
            this.b = new SpannableStringBuilder();
        }
    }

    public SharedHolder(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7) {
        this(v1, v2, v3, v4, v5, v6, v7, 0);
    }

    /** A source reading url; the source info store and header provider are kept in c and d. */
    public SharedHolder(String url, Object sourceInfo, Object headers, Object v4, Object v5) {
        this.kind = 0;
        this.b = url;
        this.c = sourceInfo;
        this.d = headers;
    }

    /** Opens the URL, from byte offset on when it is above 0. */
    public void open(int offset) throws ProxyCacheException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL((String) b).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            f = connection;
            g = connection.getInputStream();
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening connection for " + b + " with offset " + offset, e);
        }
    }

    /** Reads what has arrived into buffer: the number of bytes read, or -1 at the end. */
    public int read(byte[] buffer) throws ProxyCacheException {
        if (g == null) {
            throw new ProxyCacheException("Error reading data from " + b + ": connection is absent!");
        }
        try {
            return ((InputStream) g).read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading data from " + b, e);
        }
    }

    /** Closes the connection when open. */
    public void close() {
        if (f != null) {
            ((HttpURLConnection) f).disconnect();
            f = null;
            g = null;
        }
    }

    public SharedHolder(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7, int kind) {
        this.kind = kind;
        put(order(kind, 7), v1, v2, v3, v4, v5, v6, v7);
    }

    public SharedHolder(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7, Object v8) {
        this(v1, v2, v3, v4, v5, v6, v7, v8, 0);
    }

    public SharedHolder(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7, Object v8,
                int kind) {
        this.kind = kind;
        put(order(kind, 8), v1, v2, v3, v4, v5, v6, v7, v8);
    }

    /** The fields, one letter per view in the order passed, for the holder of this kind. */
    private static String order(int kind, int count) {
        switch (kind) {
            case 9:
            case 10:
            case 23:
                return "cdfghie";
            case 14:
            case 25:
                return "cdfghei";
            case 11:
            case 16:
                return "bcdfgehi";
            case 13:
            case 18:
            case 26:
                return "bcdfghie";
            default:
                return count == 7 ? "cdefghi" : "bcdefghi";
        }
    }

    private void put(String fields, Object... views) {
        for (int n = 0; n < views.length; n++) {
            Object view = views[n];
            switch (fields.charAt(n)) {
                case 'b': b = view; break;
                case 'c': c = view; break;
                case 'd': d = view; break;
                case 'e': e = view; break;
                case 'f': f = view; break;
                case 'g': g = view; break;
                case 'h': h = view; break;
                default: i = view; break;
            }
        }
    }

    /**
     * Appends the piece's text with its colour, size in sp and style (1 bold); a colour or size of
     * 0 leaves the text view's own; a piece with a click span is tappable.
     */
    public void append(TextSpanStyle piece) {
        SpannableStringBuilder text = text();
        if (piece == null || piece.text == null) {
            return;
        }
        int start = text.length();
        text.append(piece.text);
        int end = text.length();
        if (piece.color != 0) {
            text.setSpan(new ForegroundColorSpan(piece.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (piece.textSize > 0f) {
            text.setSpan(new AbsoluteSizeSpan(Math.round(piece.textSize), true), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (piece.textStyle == 1) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (piece.clickSpan != null) {
            text.setSpan(piece.clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Appends an image piece at its own size, aligned as the piece says. */
    public void append(SpanImage piece) {
        SpannableStringBuilder text = text();
        if (piece == null) {
            return;
        }
        int start = text.length();
        text.append(" ");
        piece.drawable.setBounds(0, 0, piece.drawable.getIntrinsicWidth(), piece.drawable.getIntrinsicHeight());
        text.setSpan(new ImageSpan(piece.drawable, piece.alignment), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Appends plain text. */
    public void appendPlain(CharSequence plain) {
        if (plain != null) {
            text().append(plain);
        }
    }

    /** The text built so far. */
    public SpannableStringBuilder build() {
        return text();
    }

    private SpannableStringBuilder text() {
        if (kind != 1) {
            throw new IllegalStateException("not a text builder: kind " + kind);
        }
        return (SpannableStringBuilder) b;
    }

    /** Store popup (made with kind 5): the rows e that adapter g shows become the given stores. */
    @SuppressWarnings("unchecked")
    public void setStores(java.util.List<?> stores) {
        java.util.List<Object> rows = (java.util.List<Object>) e;
        rows.clear();
        rows.addAll(stores);
        ((androidx.recyclerview.widget.RecyclerView.Adapter<?>) g).notifyDataSetChanged();
    }

    /** Store popup (made with kind 5): shows window c under anchor d, or dismisses it. */
    public void showPopup(boolean show) {
        android.widget.PopupWindow window = (android.widget.PopupWindow) c;
        if (show) {
            window.showAsDropDown((android.view.View) d);
        } else {
            window.dismiss();
        }
    }

    /** Appends an inline image (one placeholder character carrying the span). */
    public void append(android.text.style.ImageSpan image) {
        SpannableStringBuilder text = text();
        int start = text.length();
        text.append(" ");
        text.setSpan(image, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
