// Stands in for the PDF viewer (plain stand-in): renders nothing, reads the file's page count and reports load, page and error.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

/**
 * Draws nothing in this stub, unlike the library view, which renders pages with Pdfium. The page
 * count comes from scanning the file's bytes instead.
 */
public class PDFView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Configurator config;
    private int pageCount, currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (config != null && config.pageChange != null) config.pageChange.onPageChanged(currentPage, pageCount);
    }

    public void recycle() {
        config = null;
        pageCount = currentPage = 0;
    }

    private void load(final Configurator c) {
        config = c;
        pageCount = currentPage = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int n;
                Throwable error = null;
                try {
                    n = countPages(c.file);
                    if (n <= 0) throw new IOException("not a readable PDF: " + c.file);
                } catch (Throwable t) {
                    n = 0;
                    error = t;
                }
                final int pages = n;
                final Throwable err = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (config != c) return;
                        if (err != null) {
                            if (c.error != null) c.error.onError(err);
                            return;
                        }
                        pageCount = pages;
                        currentPage = Math.max(0, Math.min(c.defaultPage, pages - 1));
                        if (c.loadComplete != null) c.loadComplete.loadComplete(pages);
                        jumpTo(currentPage);
                    }
                });
            }
        }).start();
    }

    /**
     * Counts pages by pattern matching over the raw bytes and the inflated object streams, not by
     * parsing the document as the library does.
     */
    static int countPages(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        } finally {
            in.close();
        }
        String s = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!s.startsWith("%PDF")) throw new IOException("not a PDF: " + file);
        StringBuilder text = new StringBuilder(s);
        // Object streams hide the page tree in compressed data: inflate them too.
        Matcher m = Pattern.compile("/ObjStm[^>]*>>\\s*stream\\r?\\n").matcher(s);
        while (m.find()) {
            int end = s.indexOf("endstream", m.end());
            if (end < 0) continue;
            try {
                InputStream z = new InflaterInputStream(new ByteArrayInputStream(s.substring(m.end(), end).getBytes(StandardCharsets.ISO_8859_1)));
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int r; (r = z.read(buf)) > 0; ) o.write(buf, 0, r);
                text.append('\n').append(new String(o.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (IOException ignored) {
            }
        }
        String t = text.toString();
        int max = 0;
        Matcher pages = Pattern.compile("/Type\\s*/Pages\\b").matcher(t);
        while (pages.find()) {
            Matcher c = Pattern.compile("/Count\\s+(\\d+)").matcher(dictAround(t, pages.start()));
            while (c.find()) max = Math.max(max, Integer.parseInt(c.group(1)));
        }
        if (max > 0) return max;
        Matcher page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])").matcher(t);
        while (page.find()) max++;
        return max;
    }

    private static String dictAround(String s, int at) {
        int b = at, e = at;
        for (int d = 0; b > 0; b--) {
            if (s.startsWith(">>", b)) d++;
            else if (s.startsWith("<<", b) && d-- == 0) break;
        }
        for (int d = 0; e < s.length() - 1; e++) {
            if (s.startsWith("<<", e)) {
                d++;
                e++;
            } else if (s.startsWith(">>", e)) {
                if (d-- == 0) break;
                e++;
            }
        }
        return s.substring(b, Math.min(e + 2, s.length()));
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener loadComplete;
        private OnPageChangeListener pageChange;
        private OnErrorListener error;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Ignored in this stub, while the library uses the policy to size pages to the view.
         */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /**
         * Ignored here, while the library leaves this gap between pages.
         */
        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * Ignored here, while the library then scrolls pages sideways instead of down.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener l) {
            loadComplete = l;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener l) {
            pageChange = l;
            return this;
        }

        /**
         * The listener is dropped in this stub, so no scroll callback ever fires, unlike the
         * library.
         */
        public Configurator onPageScroll(OnPageScrollListener l) {
            return this;
        }

        public Configurator onError(OnErrorListener l) {
            error = l;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
