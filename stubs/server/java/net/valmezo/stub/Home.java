/*
 * The replacement server's endpoints for the home tab and its pages (issue 9): the exam countdown,
 * function tabs, notices, teachers and featured classes of a project, class tags and trial sign-ups,
 * laws and regulations (with their PDFs), and the message centre with each user's read messages.
 * Content comes from the seed's home_* arrays; what a user does is kept in the account's lists
 * ("class_applications", "read_messages").
 */
package net.valmezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.stub.State.Account;

final class Home {
    private Home() {
    }

    static void register(StubServer s) {
        State st = s.state;
        // the seed's pictures (icons, class carousels, avatars): one plain 16x16 image
        s.route("static/image.png", r -> {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new java.awt.Color(0x9EC5FE));
                g.fillRect(0, 0, 16, 16);
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return png.toByteArray();
        });
        s.route("czapp/student/examtime/get_by_pid", r -> {
            if (st.user(r) == null) return State.expired();
            List<Object> out = new ArrayList<>();
            LocalDate today = LocalDate.now();
            // Exams are held every year on their day (MM-dd): days left until the next one
            for (JsonObject o : of(st, "home_exam_times", "pid", r.get("pid"))) {
                LocalDate exam = LocalDate.parse(today.getYear() + "-" + o.get("exam_day").getAsString());
                if (exam.isBefore(today)) exam = exam.plusYears(1);
                out.add(map("type_name", o.get("type_name").getAsString(), "remain_day", ChronoUnit.DAYS.between(today, exam)));
            }
            return State.reply(0, "", out);
        });
        s.route("czapp/student/funtable/list", r -> {
            if (st.user(r) == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (JsonObject o : of(st, "home_funtable", "pid", r.get("pid"))) {
                out.add(map("fun", map("icon", o.get("icon").getAsString(), "name", o.get("name").getAsString(),
                        "types", o.get("types").getAsInt())));
            }
            return State.reply(0, "", out);
        });
        s.route("czapp/student/notify/list", r -> {
            if (st.user(r) == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (JsonObject o : of(st, "home_notices", "pid", r.get("pid"))) {
                out.add(map("title", o.get("title").getAsString(),
                        "url", "http://api.campus.example/czapp/student/notify/page?id=" + o.get("id").getAsInt()));
            }
            return State.reply(0, "", out);
        });
        s.route("czapp/student/notify/page", r -> {
            List<JsonObject> n = of(st, "home_notices", "id", r.get("id"));
            return n.isEmpty() ? null : page(n.get(0).get("title").getAsString(), n.get(0).get("content").getAsString());
        });
        s.route("czapp/student/teachers/list", r -> {
            if (st.user(r) == null) return State.expired();
            return State.reply(0, "", of(st, "home_teachers", "pid", r.get("pid")));
        });
        s.route("czapp/student/class/list", r -> {
            if (st.user(r) == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (JsonObject o : of(st, "home_classes", "pid", r.get("pid"))) {
                JsonObject c = o.deepCopy();
                c.remove("tags");
                out.add(c);
            }
            return State.reply(0, "", out);
        });
        s.route("czapp/student/class/tag_list", r -> {
            if (st.user(r) == null) return State.expired();
            List<JsonObject> c = of(st, "home_classes", "id", r.get("class_id"));
            if (c.isEmpty()) return State.reply(1, "班型不存在", null);
            List<Object> out = new ArrayList<>();
            for (JsonElement t : c.get(0).getAsJsonArray("tags")) out.add(map("desc", t.getAsString()));
            return State.reply(0, "", out);
        });
        s.route("czapp/student/class/application", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            if (r.get("name").trim().length() < 2) return State.reply(1, "请输入合法的姓名格式", null);
            if (!r.get("phone").matches("1\\d{10}")) return State.reply(1, "请输入正确手机号", null);
            if (r.get("class_name").isEmpty()) return State.reply(1, "请选择班型", null);
            a.list("class_applications").add(map("pid", r.get("pid"), "pname", r.get("pname"),
                    "class_name", r.get("class_name"), "name", r.get("name"), "phone", r.get("phone")));
            return State.reply(0, "提交成功", null);
        });
        // Laws of a project, grouped as the app lists them: {title: group, next: [{title, url}]}
        s.route("czapp/student/laws/get", r -> {
            if (st.user(r) == null) return State.expired();
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (JsonObject o : of(st, "home_laws", "p_id", r.get("p_id"))) {
                groups.computeIfAbsent(o.get("group").getAsString(), k -> new ArrayList<>()).add(map(
                        "title", o.get("title").getAsString(),
                        "url", "http://api.campus.example/czapp/student/laws/file?id=" + o.get("id").getAsInt()));
            }
            List<Object> out = new ArrayList<>();
            groups.forEach((k, v) -> out.add(map("title", k, "next", v)));
            return State.reply(0, "", out);
        });
        s.route("czapp/student/laws/file", r -> {
            List<JsonObject> l = of(st, "home_laws", "id", r.get("id"));
            return l.isEmpty() ? null : pdf(l.get(0).get("title").getAsString());
        });
        s.route("stu-center/notify/count", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            int unread = 0;
            for (JsonObject m : of(st, "home_messages", null, null)) if (!read(a, m)) unread++;
            return State.reply(0, "", unread);
        });
        // Categories with their newest message's title; is_read 0 while any of them is unread
        s.route("stu-center/notify/type_list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (JsonObject t : of(st, "home_msg_types", null, null)) {
                String title = "";
                long newest = -1;
                int isRead = 1;
                for (JsonObject m : of(st, "home_messages", "type_id", t.get("type_id").getAsString())) {
                    if (m.get("create_at").getAsLong() > newest) {
                        newest = m.get("create_at").getAsLong();
                        title = m.get("title").getAsString();
                    }
                    if (!read(a, m)) isRead = 0;
                }
                out.add(map("type_id", t.get("type_id").getAsInt(), "type_name", t.get("type_name").getAsString(),
                        "title", title, "is_read", isRead));
            }
            return State.reply(0, "", out);
        });
        s.route("stu-center/notify/msg_list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            List<JsonObject> msgs = of(st, "home_messages", "type_id", r.get("type_id"));
            msgs.sort((x, y) -> Long.compare(y.get("create_at").getAsLong(), x.get("create_at").getAsLong()));
            List<Object> out = new ArrayList<>();
            for (JsonObject m : msgs) {
                out.add(map("msg_id", m.get("msg_id").getAsInt(), "title", m.get("title").getAsString(),
                        "create_at", m.get("create_at").getAsLong(), "is_read", read(a, m) ? 1 : 0));
            }
            return State.reply(0, "", out);
        });
        // The message's page (WebViewActivity, type 4); opening it marks the message read
        s.route("stu-center/notify/msg_info", r -> {
            Account a = st.user(r);
            if (a == null) return page("登录已过期", "请重新登录");
            List<JsonObject> m = of(st, "home_messages", "msg_id", r.get("msg_id"));
            if (m.isEmpty()) return null;
            if (!read(a, m.get(0))) a.list("read_messages").add(m.get(0).get("msg_id").getAsInt());
            return page(m.get(0).get("title").getAsString(), m.get(0).get("content").getAsString());
        });
    }

    /** The seed array's objects whose key equals value (all of them when key is null). */
    private static List<JsonObject> of(State st, String array, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.array(array)) {
            JsonObject o = e.getAsJsonObject();
            if (key == null || o.get(key).getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    private static boolean read(Account a, JsonObject msg) {
        return a.list("read_messages").contains(msg.get("msg_id").getAsInt());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
    }

    /** A one-page PDF whose page shows the title (ASCII only: a placeholder for the law's text). */
    private static byte[] pdf(String title) {
        String text = "(Law document " + Math.abs(title.hashCode()) + ") Tj";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + (text.length() + 26) + " >>\nstream\nBT /F1 12 Tf 20 100 Td " + text + " ET\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
