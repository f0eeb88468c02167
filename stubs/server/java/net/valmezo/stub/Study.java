/*
 * The replacement server's endpoints for the study tab, lessons, records and favourites (issue 10):
 * study time, the bought classes of a project and subject type (with the last-studied lesson), the
 * disabled-subject check, a class's recorded lessons, watch history and track, favourites, notes
 * and watch progress. Content comes from the seed's study_classes, study_lessons and
 * study_disabled; what a user does is kept in the account's lists "records" (one per lesson watched),
 * "study_log" (seconds studied, by time), "study_days", "favourites" (lesson ids; Live adds replay ids) and "notes".
 * Bought projects are the account's "projects" list, and only a buyer (is_stu 1) has any.
 */
package net.valmezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.valmezo.stub.State.Account;

final class Study {
    private static final java.util.concurrent.atomic.AtomicInteger NOTE_IDS = new java.util.concurrent.atomic.AtomicInteger(500);

    private Study() {
    }

    static void register(StubServer s) {
        State st = s.state;
        s.route("stu-center/index/add_record", auth(st, (a, r) -> {
            String today = LocalDate.now().toString();
            if (!a.list("study_days").contains(today)) a.list("study_days").add(today);
            return State.reply(0, "成功", null);
        }));
        s.route("stu-center/index/get_record", auth(st, (a, r) -> {
            long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            long today = 0, total = 0;
            for (Object o : a.list("study_log")) {
                long[] e = (long[]) o;
                total += e[1];
                if (e[0] >= dayStart) today += e[1];
            }
            int days = 0;
            for (LocalDate d = LocalDate.now(); a.list("study_days").contains(d.toString()); d = d.minusDays(1)) days++;
            return State.reply(0, "成功", map("today", today, "total", total, "continue_duration", days));
        }));
        s.route("stu-center/index/get_buyer_class", auth(st, (a, r) -> {
            int pid = num(r.get("project_id")), sid = num(r.get("s_id"));
            List<Object> list = new ArrayList<>();
            if (a.bought(pid)) {
                for (JsonElement e : st.array("study_classes")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("pid").getAsInt() == pid && c.get("s_id").getAsInt() == sid) list.add(c);
                }
            }
            List<Object> now = new ArrayList<>();
            for (Map<String, Object> rec : records(a)) {
                JsonObject c = cls(st, (Integer) rec.get("subject_id"));
                if (c != null && list.contains(c)) {
                    now.add(lastStudied(st, a, rec, c));
                    break;
                }
            }
            return State.reply(0, "成功", map("total", list.size(), "list", list, "now_data", now));
        }));
        s.route("stu-center/public/subject_disables", auth(st, (a, r) -> {
            JsonObject c = cls(st, num(r.get("subject_id")));
            if (c == null || !a.bought(c.get("pid").getAsInt())) return State.reply(0, "您还未购买该课程", false);
            for (JsonElement e : st.array("study_disabled")) {
                if (e.getAsInt() == c.get("id").getAsInt()) return State.reply(0, "该课程已停用，暂时无法观看", false);
            }
            return State.reply(0, "成功", true);
        }));
        s.route("stu-center/live_stream/replay_list", auth(st, (a, r) -> {
            int sid = num(r.get("subject_id")), type = num(r.get("type"));
            JsonObject c = cls(st, sid);
            if (c == null || !a.bought(c.get("pid").getAsInt())) return State.reply(1, "您还未购买该课程", null);
            List<Object> all = new ArrayList<>();
            for (JsonElement e : st.array("study_lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("subject_id").getAsInt() != sid || l.get("type").getAsInt() != type) continue;
                Map<String, Object> m = lesson(l, c);
                Map<String, Object> rec = record(a, l.get("id").getAsInt());
                m.put("watching_at", rec == null ? 0 : rec.get("lecture_at"));
                m.put("is_coll", a.list("favourites").contains(l.get("id").getAsInt()));
                all.add(m);
            }
            return State.reply(0, "成功", map("count", all.size(), "list", page(all, r, 100)));
        }));
        s.route("stu-center/lecturen_notes/history", auth(st, (a, r) -> {
            int type = num(r.get("type"));
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> rec : records(a)) {
                if (type != 0 && type != (Integer) rec.get("type")) continue;
                JsonObject l = lessonById(st, (Integer) rec.get("play_id"));
                JsonObject c = cls(st, (Integer) rec.get("subject_id"));
                if (l == null || c == null) continue;
                Map<String, Object> m = row(st, rec, l, c);
                m.put("course_id", l.get("id").getAsInt());
                m.put("record_url", l.get("video_id").getAsString());
                m.put("record_lecture_at", rec.get("lecture_at"));
                m.put("total_time", l.get("duration").getAsInt());
                m.put("project_id", c.get("pid").getAsInt());
                m.put("subject_type_id", c.get("s_id").getAsInt());
                m.put("subject_id", c.get("id").getAsInt());
                m.put("is_coll", a.list("favourites").contains(l.get("id").getAsInt()));
                all.add(m);
            }
            return State.reply(0, "成功", map("total", all.size(), "list", page(all, r, 10)));
        }));
        s.route("stu-center/lecturen_notes/route", auth(st, (a, r) -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> rec : records(a)) {
                JsonObject l = lessonById(st, (Integer) rec.get("play_id"));
                JsonObject c = cls(st, (Integer) rec.get("subject_id"));
                if (l == null || c == null) continue;
                Map<String, Object> m = row(st, rec, l, c);
                m.put("total_time", rec.get("studied"));
                all.add(m);
            }
            return State.reply(0, "成功", map("total", all.size(), "list", page(all, r, 10)));
        }));
        s.route("stu-center/index/get_subjectlist", auth(st, (a, r) ->
                State.err(0, "成功", "1".equals(a.isStu) ? a.list("projects") : new ArrayList<>())));
        s.route("stu-center/collect_course/list", auth(st, (a, r) -> {
            int pid = num(r.get("project_id"));
            Map<Integer, Map<String, Object>> types = new LinkedHashMap<>();
            for (Object id : a.list("favourites")) {
                JsonObject l = lessonById(st, (Integer) id);
                JsonObject c = l == null ? null : cls(st, l.get("subject_id").getAsInt());
                if (c == null || c.get("pid").getAsInt() != pid || !a.bought(pid)) continue;
                int typeId = c.get("s_id").getAsInt();
                Map<String, Object> t = types.computeIfAbsent(typeId, k -> map("c_subject_id", k,
                        "c_subject_name", subjectTypeName(st, c), "subject_list", new ArrayList<>()));
                @SuppressWarnings("unchecked") List<Map<String, Object>> subjects = (List<Map<String, Object>>) t.get("subject_list");
                Map<String, Object> sub = subjects.stream().filter(x -> x.get("subject_id").equals(c.get("id").getAsInt())).findFirst().orElse(null);
                if (sub == null) {
                    sub = map("subject_id", c.get("id").getAsInt(), "subject_name", c.get("name").getAsString(),
                            "year", c.get("year").getAsInt(), "video_list", new ArrayList<>());
                    subjects.add(sub);
                }
                Map<String, Object> rec = record(a, l.get("id").getAsInt());
                @SuppressWarnings("unchecked") List<Object> videos = (List<Object>) sub.get("video_list");
                videos.add(map("name", l.get("title").getAsString(), "play_id", l.get("id").getAsInt(),
                        "url", l.get("video_id").getAsString(), "is_live", l.get("type").getAsInt(),
                        "now_time", rec == null ? 0 : rec.get("lecture_at"), "subject_id", c.get("id").getAsInt(),
                        "subject_name", c.get("name").getAsString(), "subject_type_id", typeId,
                        "subject_type_name", subjectTypeName(st, c), "year", c.get("year").getAsInt()));
            }
            return State.reply(0, "成功", new ArrayList<>(types.values()));
        }));
        s.route("stu-center/collect_course/add", auth(st, (a, r) -> {
            JsonObject l = lessonById(st, num(r.get("play_id")));
            JsonObject c = l == null ? null : cls(st, l.get("subject_id").getAsInt());
            if (c == null || !a.bought(c.get("pid").getAsInt())) return State.reply(1, "您还未购买该课程", null);
            if (!a.list("favourites").contains(l.get("id").getAsInt())) a.list("favourites").add(l.get("id").getAsInt());
            return State.reply(0, "收藏成功", null);
        }));
        s.route("stu-center/collect_course/del", auth(st, (a, r) -> {
            if (r.get("play_ids").isBlank()) return State.reply(1, "请选择要删除的收藏", null);
            for (String id : r.get("play_ids").split(",")) a.list("favourites").remove((Object) num(id.trim()));
            return State.reply(0, "删除成功", null);
        }));
        s.route("czapp/student/note/add", auth(st, (a, r) -> {
            JsonObject l = lessonById(st, num(r.get("pyaclass_id")));
            if (l == null) return State.reply(1, "课程不存在", null);
            if (r.get("desc").isBlank()) return State.reply(1, "笔记内容不能为空", null);
            a.list("notes").add(map("id", NOTE_IDS.incrementAndGet(), "pyaclass_id", l.get("id").getAsInt(),
                    "pyaclass_name", l.get("title").getAsString(), "time_point", num(r.get("time_point")),
                    "desc", r.get("desc")));
            return State.reply(0, "保存成功", null);
        }));
        s.route("czapp/student/note/get", auth(st, (a, r) -> {
            // one lesson's notes, or (no pyaclass_id: my notes) every note grouped by lesson
            boolean all = r.get("pyaclass_id").isBlank();
            Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Object o : a.list("notes")) {
                Map<?, ?> n = (Map<?, ?>) o;
                if (!all && !n.get("pyaclass_id").equals(num(r.get("pyaclass_id")))) continue;
                groups.computeIfAbsent(n.get("pyaclass_id"), k -> map("name", n.get("pyaclass_name"), "list", new ArrayList<>()));
                @SuppressWarnings("unchecked") List<Object> list = (List<Object>) groups.get(n.get("pyaclass_id")).get("list");
                list.add(n);
            }
            for (Map<String, Object> g : groups.values()) {
                @SuppressWarnings("unchecked") List<Object> list = (List<Object>) g.get("list");
                list.sort(Comparator.comparingInt(o -> (Integer) ((Map<?, ?>) o).get("time_point")));
            }
            return State.reply(0, "成功", new ArrayList<>(groups.values()));
        }));
        s.route("czapp/student/note/del", auth(st, (a, r) -> {
            int id = num(r.get("id"));
            boolean gone = a.list("notes").removeIf(o -> ((Map<?, ?>) o).get("id").equals(id));
            return gone ? State.reply(0, "删除成功", null) : State.reply(1, "笔记不存在", null);
        }));
        s.route("stu-center/record/video_add", auth(st, (a, r) -> {
            JsonObject l = lessonById(st, num(r.get("play_id")));
            JsonObject c = l == null ? null : cls(st, l.get("subject_id").getAsInt());
            if (c == null || !a.bought(c.get("pid").getAsInt())) return State.reply(1, "您还未购买该课程", null);
            int at = Math.max(0, Math.min(num(r.get("lecture_at")), l.get("duration").getAsInt()));
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> rec = record(a, l.get("id").getAsInt());
            if (rec == null) {
                rec = map("play_id", l.get("id").getAsInt(), "subject_id", c.get("id").getAsInt(),
                        "type", l.get("type").getAsInt(), "lecture_at", 0, "studied", 0);
                a.list("records").add(rec);
            }
            int gain = Math.max(0, at - (Integer) rec.get("lecture_at"));
            rec.put("lecture_at", at);
            rec.put("studied", (Integer) rec.get("studied") + gain);
            rec.put("last_learn_at", (int) now);
            if (gain > 0) a.list("study_log").add(new long[]{now, gain});
            return State.reply(0, "成功", null);
        }));
    }

    /** The handler with the request's account; an unknown token gets the expired-login answer. */
    private static Function<StubServer.Req, Object> auth(State st, java.util.function.BiFunction<Account, StubServer.Req, Object> h) {
        return r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            synchronized (a) {
                return h.apply(a, r);
            }
        };
    }

    static JsonObject cls(State st, int id) {
        for (JsonElement e : st.array("study_classes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject lessonById(State st, int id) {
        for (JsonElement e : st.array("study_lessons")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static String subjectTypeName(State st, JsonObject c) {
        for (JsonElement p : st.array("projects")) {
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("subject_list")) {
                if (t.getAsJsonObject().get("s_id").getAsInt() == c.get("s_id").getAsInt()) {
                    return t.getAsJsonObject().get("s_name").getAsString();
                }
            }
        }
        return "";
    }

    /** The user's watch records, the latest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : a.list("records")) list.add((Map<String, Object>) o);
        list.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("last_learn_at")).reversed());
        return list;
    }

    private static Map<String, Object> record(Account a, int playId) {
        for (Map<String, Object> m : records(a)) {
            if (m.get("play_id").equals(playId)) return m;
        }
        return null;
    }

    /** A lesson as replay_list lists it (CourseTabBean). */
    private static Map<String, Object> lesson(JsonObject l, JsonObject c) {
        return map("id", l.get("id").getAsInt(), "subject_id", l.get("subject_id").getAsInt(),
                "title", l.get("title").getAsString(), "years", c.get("year").getAsInt(),
                "describe_url", c.get("course_url").getAsString(), "video_id", l.get("video_id").getAsString(),
                "duration", l.get("duration").getAsInt(), "platform", 1, "status", l.get("status").getAsInt(),
                "teacher", l.get("teacher").getAsString());
    }

    /** The fields history and track rows share. */
    private static Map<String, Object> row(State st, Map<String, Object> rec, JsonObject l, JsonObject c) {
        return map("last_learn_at", rec.get("last_learn_at"), "record_name", l.get("title").getAsString(),
                "subject_name", c.get("name").getAsString(), "subject_type_name", subjectTypeName(st, c),
                "years", c.get("year").getAsInt(), "is_live", l.get("type").getAsInt());
    }

    /** The last-studied card (ClassBean now_data). */
    private static Map<String, Object> lastStudied(State st, Account a, Map<String, Object> rec, JsonObject c) {
        JsonObject l = lessonById(st, (Integer) rec.get("play_id"));
        return map("cord_id", rec.get("play_id"), "cord_uid", a.id, "cord_s_id", c.get("id").getAsInt(),
                "cord_sid", c.get("s_id").getAsInt(), "cord_name", l.get("title").getAsString(),
                "cord_study_at", rec.get("last_learn_at"), "cord_lecture_at", rec.get("lecture_at"),
                "cord_total_at", l.get("duration").getAsInt(), "cord_url", l.get("video_id").getAsString(),
                "cord_cc_id", l.get("id").getAsInt(), "cord_dur", l.get("duration").getAsInt(),
                "cord_years", c.get("year").getAsInt(), "cord_typ", l.get("type").getAsInt(),
                "is_coll", a.list("favourites").contains(l.get("id").getAsInt()),
                "subject_list", List.of(map("subject_id", c.get("id").getAsInt(), "subject_name", c.get("name").getAsString(),
                        "describe_url", c.get("course_url").getAsString())));
    }

    /** The page the request asks for (page from 1, limit rows, def when none given). */
    private static List<Object> page(List<Object> all, StubServer.Req r, int def) {
        int limit = num(r.get("limit")) > 0 ? num(r.get("limit")) : def;
        int from = Math.max(0, (Math.max(1, num(r.get("page"))) - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
