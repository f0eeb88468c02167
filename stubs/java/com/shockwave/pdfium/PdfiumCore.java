/*
 * Stand-in for the PDF renderer PdfiumCore of com.github.mhiew:pdfium-android (the pdfium native
 * library behind the served com.github.barteksc.pdfviewer fork), whose Android-only .so files can't
 * load on a desktop JVM. It shadows the served class (this source root comes first on the class
 * path) and keeps the rest of that artifact. Only what PDFView calls: it reads the file, rejects
 * what is not a PDF, counts the pages and takes their MediaBox sizes; a page renders blank white,
 * and there are no links, bookmarks or metadata.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    /** Page sizes in points of each open document. */
    private static final Map<PdfDocument, float[][]> PAGES = Collections.synchronizedMap(new WeakHashMap<>());

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] data;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            data = in.readAllBytes();
        }
        PdfDocument doc = newDocument(data, password);
        doc.parcelFileDescriptor = fd;
        return doc;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-") || !text.contains("%%EOF")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        float[] inherited = mediaBox(text, new float[]{612, 792});
        List<float[]> pages = new ArrayList<>();
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            int end = text.indexOf("endobj", m.end());
            int start = text.lastIndexOf("obj", m.start());
            pages.add(mediaBox(text.substring(Math.max(start, 0), end < 0 ? text.length() : end), inherited));
        }
        if (pages.isEmpty()) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        PdfDocument doc = new PdfDocument();
        PAGES.put(doc, pages.toArray(new float[0][]));
        return doc;
    }

    private static float[] mediaBox(String text, float[] fallback) {
        Matcher m = MEDIA_BOX.matcher(text);
        if (!m.find()) {
            return fallback;
        }
        return new float[]{Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)),
                Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2))};
    }

    private static float[][] pages(PdfDocument doc) {
        float[][] pages = PAGES.get(doc);
        return pages == null ? new float[0][] : pages;
    }

    public int getPageCount(PdfDocument doc) {
        return pages(doc).length;
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex + 1);
        return pageIndex + 1;
    }

    /** The page size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[][] pages = pages(doc);
        if (index < 0 || index >= pages.length) {
            return new Size(0, 0);
        }
        return new Size((int) (pages[index][0] * dpi / 72), (int) (pages[index][1] * dpi / 72));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        PAGES.remove(doc);
        doc.mNativePagesPtr.clear();
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            doc.parcelFileDescriptor = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Page coordinates (points, origin bottom left) to the drawn area's pixels. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[][] pages = pages(doc);
        if (pageIndex < 0 || pageIndex >= pages.length) {
            return new RectF();
        }
        float sx = sizeX / pages[pageIndex][0];
        float sy = sizeY / pages[pageIndex][1];
        float h = pages[pageIndex][1];
        return new RectF(startX + coords.left * sx, startY + (h - coords.top) * sy,
                startX + coords.right * sx, startY + (h - coords.bottom) * sy);
    }
}
