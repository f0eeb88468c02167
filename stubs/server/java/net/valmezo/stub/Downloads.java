/*
 * The replacement server's endpoints for offline downloads, lesson files and handouts (issue 11):
 * the lesson video bytes by video id (what DownloadService fetches), a class's handouts
 * (live_stream/download_data) and the handout PDFs by URL. No real media: a video's bytes are
 * generated from its id, and each handout is a one-page PDF made at start.
 */
package net.valmezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Downloads {
    /** Where the handout PDFs are served; the seed's file name follows. */
    static final String HANDOUT_PATH = "files/handout/";

    private Downloads() {
    }

    static void register(StubServer s) {
        Set<String> videoIds = new HashSet<>();
        collectVideoIds(s.state.seed, videoIds);
        // a known lesson's bytes, for a buyer's token only (the app sends no other proof)
        s.route("vod/video", r -> {
            State.Account u = s.state.user(r);
            String id = r.get("videoid");
            if (u == null || !"1".equals(u.isStu) || !videoIds.contains(id)) return null;
            return videoBytes(id);
        });
        s.route("stu-center/live_stream/download_data", r -> {
            State.Account u = s.state.user(r);
            if (u == null) return State.expired();
            if (!"1".equals(u.isStu)) return State.reply(1, "您还未购买课程", null);
            List<Object> data = new ArrayList<>();
            for (JsonElement e : s.state.array("handouts")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("class_id").getAsString().equals(r.get("subject_id"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", o.get("name").getAsString());
                m.put("url", "https://api.example/" + HANDOUT_PATH + o.get("file").getAsString());
                data.add(m);
            }
            return State.reply(0, "ok", data);
        });
        // the PDFs are public by URL, as the app fetches them without the token
        for (JsonElement e : s.state.array("handouts")) {
            String file = e.getAsJsonObject().get("file").getAsString();
            byte[] pdf = pdf(file);
            s.route(HANDOUT_PATH + file, r -> pdf);
        }
    }

    /** Every value of a "video_id" or "videoid" key anywhere in the seed (the lessons of every area). */
    private static void collectVideoIds(JsonElement e, Set<String> ids) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) collectVideoIds(c, ids);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if ((c.getKey().equals("video_id") || c.getKey().equals("videoid")) && c.getValue().isJsonPrimitive()) {
                    ids.add(c.getValue().getAsString());
                } else {
                    collectVideoIds(c.getValue(), ids);
                }
            }
        }
    }

    /** Stand-in lesson file: 24-56 KB of bytes fixed by the id. */
    static byte[] videoBytes(String id) {
        Random random = new Random(id.hashCode());
        byte[] b = new byte[24 * 1024 + random.nextInt(32 * 1024)];
        random.nextBytes(b);
        byte[] head = ("VALMEZO-VOD " + id + "\n").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, b, 0, Math.min(head.length, b.length));
        return b;
    }

    /** A valid one-page PDF (A4) that shows the file name. */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 72 760 Td (" + title.replaceAll("[^A-Za-z0-9 ._-]", "_") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
