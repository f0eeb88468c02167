/*
 * The replacement server's endpoints for live classes, replays, open classes and trial lessons (issue 12).
 * Seed "live_sessions" gives each live its subject (shared "subjects" id), the live class it belongs to (class_id,
 * the study class id that the class's live screen asks by), lecturer, CC room and its start as
 * seconds from the server's start (so a live is to come, on air or over whenever the server runs); a finished
 * live has its replay ready (replay 3, with video_id) or still being made (2). Classes with open 1 are free
 * open classes; the rest belong to a project's buyers. A user's bookings are kept in Account.list("live_marks"),
 * what the player reports for a replay (type 2) under the replay's id: its favourite mark in "favourites" (with the
 * lessons') and where it stopped in "replay_at" ({id, at}).
 * Trial lessons are filed under the project id that the home page sends (pid).
 */
package net.valmezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import net.valmezo.stub.State.Account;

final class Live {
    private final State st;
    private final long base;

    private Live(State st, long base) {
        this.st = st;
        this.base = base;
    }

    /** live_states / is_live: on air, to come, replay being made, replay ready. */
    private static final int ON_AIR = 0, TO_COME = 1;

    static void register(StubServer s) {
        State st = s.state;
        Live live = new Live(st, System.currentTimeMillis() / 1000);

        // a class's upcoming and running lives (LiveStreamingFragment), for the class's buyers
        s.route("stu-center/live_stream/list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            List<Object> rows = new ArrayList<>();
            for (JsonObject l : live.sessions(x -> !open(x) && classOf(x) == num(r.get("subject_id"))
                    && live.bought(a, x) && live.state(x) <= TO_COME)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("live_id", id(l));
                m.put("live_name", l.get("name").getAsString());
                m.put("live_lecturer", l.get("lecturer").getAsString());
                m.put("live_at_start", live.start(l));
                m.put("live_at_end", live.end(l));
                m.put("is_live", live.state(l));
                m.put("is_mark", a.list("live_marks").contains(id(l)) ? 1 : 0);
                m.put("client_url", room(l));
                m.put("cla_url", live.classUrl(l));
                rows.add(m);
            }
            return State.err(0, "", Map.of("list", page(rows, r.get("page"), r.get("limit"))));
        });
        s.route("stu-center/live_stream/mark_live", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            JsonObject l = live.find(num(r.get("live_id")));
            if (l == null || (!open(l) && !live.bought(a, l))) return State.reply(1, "直播不存在", null);
            if (live.state(l) != TO_COME) return State.reply(1, "直播已开始，无法预约", null);
            if (a.list("live_marks").contains(id(l))) return State.reply(1, "您已预约过该直播", null);
            a.list("live_marks").add(id(l));
            return State.reply(0, "预约成功", null);
        });
        // the player's reports on a live replay (type 2); lessons' go on to Study
        live.onReplay(s, "stu-center/record/video_add", "成功", (r, a, l) -> {
            Map<String, Object> w = watched(a, id(l));
            if (w == null) a.list("replay_at").add(w = new LinkedHashMap<>(Map.of("id", id(l))));
            w.put("at", Math.max(0, Math.min(num(r.get("lecture_at")), l.get("minutes").getAsInt() * 60)));
        });
        live.onReplay(s, "stu-center/collect_course/add", "收藏成功", (r, a, l) -> {
            if (!a.list("favourites").contains(id(l))) a.list("favourites").add(id(l));
        });
        // a live class's or a subject's live replays (type 2) in CourseTabBean's shape; other types are the study tab's recorded lessons
        Function<StubServer.Req, Object> recorded = s.handler("stu-center/live_stream/replay_list");
        s.route("stu-center/live_stream/replay_list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            if (!"2".equals(r.get("type"))) return recorded.apply(r);
            List<Object> rows = new ArrayList<>();
            int sid = num(r.get("subject_id"));
            for (JsonObject l : live.sessions(x -> (classOf(x) == sid || subjectOf(x) == sid) && live.state(x) > TO_COME
                    && (open(x) || live.bought(a, x)))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id(l));
                m.put("subject_id", subjectOf(l));
                m.put("title", l.get("name").getAsString());
                m.put("teacher", l.get("lecturer").getAsString());
                m.put("years", live.year(l));
                Map<String, Object> w = watched(a, id(l));
                m.put("watching_at", w == null ? 0 : w.get("at"));
                m.put("describe_url", live.classUrl(l));
                m.put("video_id", str(l, "video_id"));
                m.put("duration", l.get("minutes").getAsInt() * 60);
                m.put("is_coll", a.list("favourites").contains(id(l)));
                m.put("platform", 1);
                m.put("status", live.state(l));
                rows.add(m);
            }
            return State.reply(0, "", Map.of("count", rows.size(), "list", page(rows, r.get("page"), r.get("limit"))));
        });

        // the live centre: lives to come or on air across the user's bought projects, soonest first
        s.route("newclass/live_not", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            return live.centre(a, r, x -> !open(x) && live.bought(a, x) && live.state(x) <= TO_COME, false);
        });
        // finished lives of the user's bought projects, latest first
        s.route("newclass/playback", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            return live.centre(a, r, x -> !open(x) && live.bought(a, x) && live.state(x) > TO_COME, true);
        });
        // replays by course: the bought subjects grouped by subject type, with their ready replays counted
        s.route("newclass/curr_back", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
            for (JsonElement e : st.array("subjects")) {
                JsonObject sub = e.getAsJsonObject();
                int sid = id(sub, "id");
                List<JsonObject> ready = live.sessions(x -> !open(x) && subjectOf(x) == sid && live.bought(a, x) && live.state(x) == 3);
                if (ready.isEmpty()) continue;
                Map<String, Object> g = groups.computeIfAbsent(id(sub, "s_id"), k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("kname", live.typeName(k));
                    m.put("citems", new ArrayList<>());
                    return m;
                });
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cid", sid);
                c.put("kname", sub.get("name").getAsString());
                c.put("s_year", live.year(ready.get(0)));
                c.put("cscount", ready.size());
                c.put("teacher", ready.get(0).get("lecturer").getAsString());
                c.put("course_url", live.classUrl(ready.get(0)));
                @SuppressWarnings("unchecked") List<Object> items = (List<Object>) g.get("citems");
                items.add(c);
            }
            return State.err(0, "", new ArrayList<>(groups.values()));
        });
        // open classes (free) of the projects asked for: to come or on air (rule 1), over (review)
        for (String path : new String[]{"newclass/open_class", "newclass/review"}) {
            boolean over = path.endsWith("review");
            s.route(path, r -> {
                Account a = st.user(r);
                if (a == null) return State.expired();
                List<String> pids = Arrays.asList(r.get("pid").split(","));
                return live.centre(a, r, x -> open(x) && pids.contains("" + live.project(x)) && (live.state(x) > TO_COME) == over, over);
            });
        }
        // the finished open classes of one subject: the look-back playlist
        s.route("newclass/review_s", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            List<Object> rows = new ArrayList<>();
            for (JsonObject l : live.sessions(x -> open(x) && subjectOf(x) == num(r.get("s_id")) && live.state(x) > TO_COME)) {
                rows.add(live.row(a, l));
            }
            return State.err(0, "", Map.of("list", rows));
        });
        // the projects whose open classes a user sees: the bought ones, or all for a non-buyer
        s.route("person/c_list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            boolean buyer = "1".equals(a.isStu);
            List<Object> out = new ArrayList<>();
            for (JsonElement p : st.array("projects")) {
                if (!buyer || a.bought(id(p.getAsJsonObject(), "id"))) out.add(p);
            }
            return State.err(0, "", out);
        });
        // free trial lessons: the subjects that have some under the project asked for, then a subject's lessons
        s.route("czapp/student/trial_class/sid", r -> {
            if (st.user(r) == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.array("subjects")) {
                JsonObject sub = e.getAsJsonObject();
                boolean has = false;
                for (JsonElement t : st.array("trial_lessons")) {
                    has |= id(t.getAsJsonObject(), "subject_id") == id(sub, "id") && id(t.getAsJsonObject(), "pid") == num(r.get("pid"));
                }
                if (has) out.add(Map.of("sid", id(sub, "id"), "name", sub.get("name").getAsString()));
            }
            return State.reply(0, "", out);
        });
        s.route("czapp/student/trial_class/list", r -> {
            if (st.user(r) == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.array("trial_lessons")) {
                JsonObject t = e.getAsJsonObject();
                if (id(t, "subject_id") != num(r.get("sid")) || id(t, "pid") != num(r.get("pid"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id(t, "id"));
                m.put("name", t.get("name").getAsString());
                m.put("teacher", t.get("teacher").getAsString());
                m.put("video_id", t.get("video_id").getAsString());
                m.put("img_url", "");
                out.add(m);
            }
            return State.reply(0, "", out);
        });
    }

    /** A LiveStreamBean reply: the matching lives, ordered by start, paged by page/count. */
    private Map<String, Object> centre(Account a, StubServer.Req r, Predicate<JsonObject> which, boolean latestFirst) {
        List<JsonObject> ls = sessions(which);
        ls.sort(Comparator.comparingLong(this::start));
        if (latestFirst) Collections.reverse(ls);
        List<Object> rows = new ArrayList<>();
        for (JsonObject l : ls) rows.add(row(a, l));
        return State.err(0, "", Map.of("list", page(rows, r.get("page"), r.get("count"))));
    }

    /** One live as LiveStreamBean/OpenBackBean rows read it. */
    private Map<String, Object> row(Account a, JsonObject l) {
        int sid = subjectOf(l);
        JsonObject sub = subject(sid);
        int type = sub == null ? 0 : id(sub, "s_id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("live_id", id(l));
        m.put("live_pid", project(l));
        m.put("live_s_id", sid);
        m.put("s_name", sub == null ? "" : sub.get("name").getAsString());
        m.put("ss_id", type);
        m.put("ss_name", typeName(type));
        m.put("years", year(l));
        m.put("live_courseware", l.get("name").getAsString());
        m.put("live_instructor", l.get("lecturer").getAsString());
        m.put("live_lat", start(l));
        m.put("live_eat", end(l));
        m.put("live_duration", l.get("minutes").getAsInt() * 60);
        m.put("live_states", state(l));
        m.put("live_platform", 1);
        // 1 booked, 2 not (the rows offer booking and show it at once)
        m.put("is_msg", a != null && a.list("live_marks").contains(id(l)) ? 1 : 2);
        m.put("live_viewurl", room(l));
        m.put("live_revideo_id", str(l, "video_id"));
        m.put("cla_url", classUrl(l));
        m.put("is_coll", a != null && a.list("favourites").contains(id(l)));
        m.put("rect", new ArrayList<>());
        return m;
    }

    private List<JsonObject> sessions(Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.array("live_sessions")) {
            if (which.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject find(int liveId) {
        List<JsonObject> l = sessions(x -> id(x) == liveId);
        return l.isEmpty() ? null : l.get(0);
    }

    /** What a replay report does with the request, its user and the replay. */
    private interface Keep {
        void apply(StubServer.Req r, Account a, JsonObject l);
    }

    /**
     * The endpoint (one of Study's) with the player's reports on a replay (type 2) kept by keep, for a replay the user
     * may watch; other types go on to the endpoint's handler so far.
     */
    private void onReplay(StubServer s, String path, String done, Keep keep) {
        Function<StubServer.Req, Object> lessons = s.handler(path);
        s.route(path, r -> {
            Account a = st.user(r);
            if (a == null || num(r.get("type")) != 2) return lessons.apply(r);
            JsonObject l = replay(a, num(r.get("play_id")));
            if (l == null) return State.reply(1, "回放不存在", null);
            synchronized (a) {
                keep.apply(r, a, l);
            }
            return State.reply(0, done, null);
        });
    }

    /** A finished live whose replay is ready, that the user may watch (null when none). */
    private JsonObject replay(Account a, int liveId) {
        JsonObject l = find(liveId);
        return l != null && state(l) == 3 && (open(l) || bought(a, l)) ? l : null;
    }

    /** The user's {id, at} of a replay (null when never reported). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> watched(Account a, int liveId) {
        for (Object o : a.list("replay_at")) if (((Map<?, ?>) o).get("id").equals(liveId)) return (Map<String, Object>) o;
        return null;
    }

    /** The course_url of the live's class ("" for a live that belongs to none). */
    private String classUrl(JsonObject l) {
        JsonObject c = Study.cls(st, classOf(l));
        return c == null ? "" : c.get("course_url").getAsString();
    }

    private long start(JsonObject l) {
        return base + l.get("start_in").getAsLong();
    }

    private long end(JsonObject l) {
        return start(l) + l.get("minutes").getAsLong() * 60;
    }

    /** 1 to come, 0 on air, then the replay's state (2 being made, 3 ready). */
    private int state(JsonObject l) {
        long now = System.currentTimeMillis() / 1000;
        if (now < start(l)) return TO_COME;
        if (now < end(l)) return ON_AIR;
        return l.get("replay").getAsInt();
    }

    private int year(JsonObject l) {
        return java.time.Instant.ofEpochSecond(start(l)).atZone(java.time.ZoneId.systemDefault()).getYear();
    }

    private JsonObject subject(int id) {
        for (JsonElement e : st.array("subjects")) {
            if (id(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private int projectOfSubject(int sid) {
        JsonObject sub = subject(sid);
        return sub == null ? 0 : id(sub, "pid");
    }

    private int project(JsonObject l) {
        return projectOfSubject(subjectOf(l));
    }

    private String typeName(int typeId) {
        for (JsonElement p : st.array("projects")) {
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("subject_list")) {
                if (id(t.getAsJsonObject(), "s_id") == typeId) return t.getAsJsonObject().get("s_name").getAsString();
            }
        }
        return "";
    }

    /** A buyer (is_stu 1) who bought the live's project. */
    private boolean bought(Account a, JsonObject l) {
        return a.bought(project(l));
    }

    /** The CC room link: roomid, and userid carrying the viewer token after 「 密码:」. */
    private static String room(JsonObject l) {
        return "https://view.csslcloud.example/api/view/index?roomid=" + l.get("room").getAsString()
                + "&userid=CC9F20 密码:vt" + id(l);
    }

    private static boolean open(JsonObject l) {
        return l.get("open").getAsInt() == 1;
    }

    private static int id(JsonObject l) {
        return id(l, "live_id");
    }

    private static int subjectOf(JsonObject l) {
        return id(l, "subject_id");
    }

    /** The live class of a live (0 for one that belongs to none). */
    private static int classOf(JsonObject l) {
        return l.has("class_id") ? id(l, "class_id") : 0;
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int num(Object v) {
        try {
            return (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Page (1-based) of size limit; the whole list when either is missing. */
    private static List<Object> page(List<Object> rows, String page, String limit) {
        int p = num(page), n = num(limit);
        if (p < 1 || n < 1) return rows;
        int from = Math.min(rows.size(), (p - 1) * n);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + n)));
    }
}
