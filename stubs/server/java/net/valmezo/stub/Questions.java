/*
 * The replacement server's endpoints for the question bank and the Q\&A tab (issue 13).
 * Papers, chapters, their questions (qb_questions, by paper or exam id "nid"), question types, mock
 * exams and answered Q&A come from the seed (qb_*). What a student did lives in the account's lists,
 * written by the topic web page (Topic): "qb_log" practice records {id, nid (paper), at, done, wrong,
 * answers}, "qb_done" each question's latest answer {q, nid, right}, "qb_coll" favourite questions
 * {q, nid}, "qb_exam_scores" {id (exam), score, at}. Question-bank content is for buyers (is_stu "1")
 * only; the bought projects are the account's "projects".
 */
package net.valmezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.valmezo.stub.State.Account;

final class Questions {
    private Questions() {
    }

    static final int[] TYPES = {1, 2, 3, 6, 7, 8};

    static void register(StubServer s) {
        State st = s.state;

        s.route("czapp/student/practice/record", bought(st, (r, a) -> {
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            int total = 0, wrong = 0;
            for (Map<String, Object> l : logs(a)) {
                if (num(l, "at") >= today) {
                    total += num(l, "done");
                    wrong += num(l, "wrong");
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("total", String.valueOf(total));
            d.put("err_count", String.valueOf(wrong));
            return State.reply(0, "成功", d);
        }));
        s.route("czapp/student/question/progress", bought(st, (r, a) -> {
            List<Object> out = new ArrayList<>();
            for (int type : TYPES) {
                int all = 0, done = 0;
                for (JsonObject p : papers(st, type, "sid", r.get("sid"))) {
                    all += total(st, p);
                    done += done(a, p);
                }
                if (all == 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type_id", type);
                m.put("rate", String.valueOf(Math.round(done * 100.0 / all)));
                out.add(m);
            }
            return State.reply(0, "成功", out);
        }));
        s.route("newtopic/t_first", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("fist_topic", "");
            d.put("tproj_list", "1".equals(a.isStu) ? a.list("projects") : new ArrayList<>());
            return State.err(0, "成功", d);
        });
        // a page of one list type: 历年真题 by project, the others by subject
        s.route("czapp/student/question/skilled", bought(st, (r, a) -> {
            String key = r.get("pid").isEmpty() ? "sid" : "pid";
            List<JsonObject> all = papers(st, Integer.parseInt(r.get("type_id")), key, r.get(key));
            List<Object> list = new ArrayList<>();
            for (JsonObject p : page(all, r.get("page"), r.get("limit"))) list.add(item(st, a, p));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("limit_count", all.size());
            d.put("list", list);
            return State.reply(0, "成功", d);
        }));
        // the high-frequency wrong papers with how many of their questions were cleared
        s.route("czapp/student/question/invalid", bought(st, (r, a) -> {
            List<Object> list = new ArrayList<>();
            int total = 0, dead = 0;
            for (JsonObject p : papers(st, 7, "sid", r.get("sid"))) {
                total += total(st, p);
                dead += total(st, p) - remain(st, a, p);
                list.add(item(st, a, p));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dead", dead);
            d.put("total", total);
            d.put("list", list);
            return State.reply(0, "成功", d);
        }));
        s.route("newtopic/t_s_typeReList", bought(st, (r, a) -> {
            JsonObject p = find(st, "tq_id", r.get("tq_id"));
            if (p == null) return State.err(1, "该章节不存在", null);
            List<Object> out = new ArrayList<>();
            for (JsonElement t : st.array("qb_types")) {
                if (types(st, p).containsKey(t.getAsJsonObject().get("s_type_re").getAsInt())) out.add(t);
            }
            return State.err(0, "成功", out);
        }));
        s.route("newtopic/t_type_num", bought(st, (r, a) -> {
            JsonObject p = find(st, "id", r.get("n_id"));
            if (p == null) return State.reply(1, "该试卷不存在", null);
            List<Object> out = new ArrayList<>();
            for (JsonElement t : st.array("qb_types")) {
                Integer n = types(st, p).get(t.getAsJsonObject().get("s_type_re").getAsInt());
                if (n == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", t.getAsJsonObject().get("name").getAsString());
                m.put("num", n);
                out.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("tq_type_list", out);
            return State.reply(0, "成功", d);
        }));
        // the papers of the subject with questions last answered wrong, grouped by list type
        s.route("czapp/student/question/errlog", bought(st, (r, a) -> State.reply(0, "成功", group(rows(st, r.get("sid"), a.list("qb_done"), false)))));
        s.route("czapp/student/question/collect_list", bought(st, (r, a) -> State.reply(0, "成功", group(rows(st, r.get("sid"), a.list("qb_coll"), null)))));
        // a favourite chapter's question set
        s.route("czapp/student/question/clt_preparatory", bought(st, (r, a) -> {
            JsonObject p = find(st, "id", r.get("nid"));
            if (p == null || !p.has("tq_id")) return State.reply(1, "该章节已下架", null);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("tq_id", p.get("tq_id").getAsInt());
            return State.reply(0, "成功", d);
        }));
        s.route("czapp/student/question/statistics", bought(st, (r, a) -> {
            int all = 0, done = 0, wrong = 0;
            for (JsonElement t : JsonParser.parseString(r.get("type_ids").isEmpty() ? "[]" : r.get("type_ids")).getAsJsonArray()) {
                for (JsonObject p : papers(st, t.getAsInt(), "sid", r.get("sid"))) {
                    all += total(st, p);
                    done += done(a, p);
                }
            }
            for (Map<String, Object> l : logs(a)) {
                JsonObject p = find(st, "id", String.valueOf(num(l, "nid")));
                if (p != null && r.get("sid").equals(p.get("sid").getAsString()) && r.get("type_ids").contains(p.get("n_type").getAsString())) {
                    wrong += num(l, "wrong");
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("all", all);
            d.put("doX", done);
            d.put("err", wrong);
            return State.err(0, "成功", d);
        }));
        // practice records of a subject (type_id "0" = all), newest first
        s.route("newtopic/t_examlog", bought(st, (r, a) -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> l : logs(a)) {
                JsonObject p = find(st, "id", String.valueOf(num(l, "nid")));
                if (p == null || !r.get("sid").equals(p.get("sid").getAsString())) continue;
                if (!"0".equals(r.get("type_id")) && !r.get("type_id").equals(p.get("n_type").getAsString())) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(l, "id"));
                m.put("type_id", p.get("n_type").getAsInt());
                m.put("at", num(l, "at"));
                m.put("sname", p.get("name").getAsString());
                found.add(0, m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("total", found.size());
            d.put("t_tnlog_list", page(found, r.get("page"), r.get("pnum")));
            return State.err(0, "成功", d);
        }));
        s.route("czapp/student/online_exam/get", bought(st, (r, a) -> {
            long now = System.currentTimeMillis() / 1000;
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.array("qb_exams")) {
                JsonObject x = e.getAsJsonObject();
                if (!r.get("p_id").equals(x.get("p_id").getAsString())) continue;
                JsonObject o = x.deepCopy();
                o.addProperty("now_status", now < x.get("s_at").getAsLong() ? 1 : now > x.get("e_at").getAsLong() ? 3 : 2);
                o.addProperty("has_score", score(a, x.get("id").getAsInt()) != null);
                out.add(o);
            }
            return State.reply(0, "成功", out);
        }));
        // the certificate of a taken exam
        s.route("czapp/student/online_exam/get_certify", bought(st, (r, a) -> {
            JsonObject x = null;
            for (JsonElement e : st.array("qb_exams")) {
                if (r.get("id").equals(e.getAsJsonObject().get("id").getAsString())) x = e.getAsJsonObject();
            }
            Map<String, Object> sc = x == null ? null : score(a, x.get("id").getAsInt());
            if (sc == null) return State.reply(1, "暂无考试成绩", null);
            boolean pass = num(sc, "score") >= x.get("pass_score").getAsInt();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("pass", pass ? "1" : "2");
            d.put("title", x.get("title").getAsString());
            d.put("content", a.name + "同学在" + x.get("title").getAsString() + "中取得" + num(sc, "score") + "分" + (pass ? "，成绩合格" : "，未达合格线"));
            d.put("date", java.time.Instant.ofEpochSecond(num(sc, "at")).atZone(ZoneId.systemDefault()).toLocalDate().toString());
            d.put("number", String.format("MK%d%06d", x.get("id").getAsInt(), a.id));
            return State.reply(0, "成功", d);
        }));
        // Q&A: the project's subjects, and its answered questions, paged
        s.route("stu-center/quest_answer_stu/subject", r -> {
            if (st.user(r) == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.array("projects")) {
                if (!r.get("p_id").equals(e.getAsJsonObject().get("id").getAsString())) continue;
                for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("subject_list")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("s_id", sub.getAsJsonObject().get("s_id").getAsInt());
                    m.put("s_name", sub.getAsJsonObject().get("s_name").getAsString());
                    out.add(m);
                }
            }
            return State.reply(0, "成功", out);
        });
        s.route("stu-center/quest_answer_stu/qa_list", r -> {
            if (st.user(r) == null) return State.expired();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : st.array("qb_qa")) {
                JsonObject q = e.getAsJsonObject();
                if (!r.get("p_id").equals(q.get("p_id").getAsString())) continue;
                if (!r.get("s_id").isEmpty() && !r.get("s_id").equals(q.get("s_id").getAsString())) continue;
                found.add(0, q);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", page(found, r.get("page"), r.get("limit")));
            return State.reply(0, "成功", d);
        });
    }

    interface Handler {
        Object apply(StubServer.Req r, Account a);
    }

    /** A question-bank endpoint: an unknown token gets the expired login, a non-buyer a refusal (code and err 1). */
    private static Function<StubServer.Req, Object> bought(State st, Handler h) {
        return r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            if (!"1".equals(a.isStu)) {
                Map<String, Object> m = State.reply(1, "题库仅对学员开放", null);
                m.put("err", 1);
                return m;
            }
            return h.apply(r, a);
        };
    }

    /** The seed papers of a list type whose key (pid or sid) has the value. */
    private static List<JsonObject> papers(State st, int type, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.array("qb_papers")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("n_type").getAsInt() == type && p.get(key).getAsString().equals(value)) out.add(p);
        }
        return out;
    }

    static JsonObject find(State st, String key, String value) {
        for (JsonElement e : st.array("qb_papers")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has(key) && p.get(key).getAsString().equals(value)) return p;
        }
        return null;
    }

    /** The seed questions of a paper or an exam. */
    static List<JsonObject> questions(State st, int nid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.array("qb_questions")) {
            if (e.getAsJsonObject().get("nid").getAsInt() == nid) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int total(State st, JsonObject p) {
        return questions(st, p.get("id").getAsInt()).size();
    }

    /** A paper's question count by type (s_type_re). */
    private static Map<Integer, Integer> types(State st, JsonObject p) {
        Map<Integer, Integer> m = new LinkedHashMap<>();
        for (JsonObject q : questions(st, p.get("id").getAsInt())) m.merge(q.get("type").getAsInt(), 1, Integer::sum);
        return m;
    }

    /** The question's entry {q, ...} in the account's list (null when absent). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> state(Account a, String list, JsonObject q) {
        for (Object o : a.list(list)) {
            if (num((Map<String, Object>) o, "q") == q.get("id").getAsInt()) return (Map<String, Object>) o;
        }
        return null;
    }

    /** The entries of the paper in a per-question list ({q, nid, right}), with right as given (null: any). */
    @SuppressWarnings("unchecked")
    private static int count(List<Object> entries, JsonObject p, Boolean right) {
        int n = 0;
        for (Object o : entries) {
            Map<String, Object> e = (Map<String, Object>) o;
            if (num(e, "nid") == p.get("id").getAsInt() && (right == null || right.equals(e.get("right")))) n++;
        }
        return n;
    }

    /** A row for each paper of the subject with entries in the list, its total their count. */
    private static List<Map<String, Object>> rows(State st, String sid, List<Object> entries, Boolean right) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : st.array("qb_papers")) {
            JsonObject p = e.getAsJsonObject();
            int n = count(entries, p, right);
            if (n == 0 || !sid.equals(p.get("sid").getAsString())) continue;
            Map<String, Object> row = row(p);
            row.put("total", n);
            rows.add(row);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> logs(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : a.list("qb_log")) out.add((Map<String, Object>) o);
        return out;
    }

    /** Questions of the paper the student has answered. */
    private static int done(Account a, JsonObject p) {
        return count(a.list("qb_done"), p, null);
    }

    /** Questions of the paper not last answered right. */
    private static int remain(State st, Account a, JsonObject p) {
        return total(st, p) - count(a.list("qb_done"), p, true);
    }

    private static Map<String, Object> item(State st, Account a, JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.get("id").getAsInt());
        m.put("n_type", p.get("n_type").getAsInt());
        m.put("name", p.get("name").getAsString());
        m.put("total", total(st, p));
        // 熟练度, 0-5 stars: the share of the paper's questions last answered right
        m.put("skill", Math.round(5f * count(a.list("qb_done"), p, true) / Math.max(1, total(st, p))));
        m.put("tq_id", p.has("tq_id") ? p.get("tq_id").getAsString() : "");
        m.put("remain", remain(st, a, p));
        return m;
    }

    /** A row of the wrong-answer book or the favourites: the paper, with total filled in by the caller. */
    private static Map<String, Object> row(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type_id", p.get("n_type").getAsInt());
        m.put("name", p.get("name").getAsString());
        m.put("total", 0);
        m.put("tq_id", p.has("tq_id") ? p.get("tq_id").getAsInt() : 0);
        m.put("nid", p.get("id").getAsInt());
        return m;
    }

    /** Rows grouped as [{type_id, list}] in list-type order. */
    private static List<Object> group(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (int type : TYPES) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> row : rows) if ((int) row.get("type_id") == type) list.add(row);
            if (list.isEmpty()) continue;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("type_id", type);
            g.put("list", list);
            out.add(g);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> score(Account a, int exam) {
        for (Object o : a.list("qb_exam_scores")) {
            if (num((Map<String, Object>) o, "id") == exam) return (Map<String, Object>) o;
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, String page, String limit) {
        int size = limit.isEmpty() ? 10 : Integer.parseInt(limit);
        int from = (Math.max(1, page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    static int num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Integer.parseInt(v.toString());
    }
}
