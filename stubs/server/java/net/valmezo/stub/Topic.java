/*
 * The topic web page (http://topic.example/), the school's web front end in which practice, redo and
 * mock exams are answered, part of the back end that can't be had: a plain HTML form over the seed's
 * questions (qb_questions), answered and checked here. It reads the query that DoExActivity and
 * DoSimulatedExamActivity build, and talks to the app through jsInterface.nativeShare({"name": ...}):
 * back, askTeacher, error, and submit once an exam's answers are stored. Posting the form writes the
 * account's lists that the question-bank endpoints read (see Questions).
 */
package net.valmezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.valmezo.stub.State.Account;

final class Topic {
    private Topic() {
    }

    private static final String LETTERS = "ABCD";

    static void register(StubServer s) {
        State st = s.state;
        s.route("", r -> {
            Account a = st.user(r);
            if (a == null || !"1".equals(a.isStu)) return page("数据加载失败", "<p>请重新登录</p>", "error");
            int style = num(r.get("style")), id = num(r.get("n_id"));
            if (style == 98) {
                JsonObject x = exam(st, id);
                Map<String, Object> sc = x == null ? null : Questions.score(a, id);
                // the result screen adds no jsInterface: no 返回 / 问老师 buttons here
                if (sc == null) return page("暂无考试成绩", "", null, false);
                return page(x.get("title").getAsString(), "<p>得分：" + sc.get("score") + " / 满分 "
                        + x.getAsJsonObject("topic_info").get("full_score").getAsInt() + "</p>", null, false);
            }
            if (style == 99) {
                JsonObject x = exam(st, id);
                if (x == null) return page("该考试不存在", "", null);
                return form(x.get("title").getAsString(), id, style, r.get("token"), Questions.questions(st, id), null, a)
                        + "<script>setTimeout(function(){document.forms[0].submit()}," + num(r.get("do_at")) * 1000L + ")</script>";
            }
            Map<String, Object> log = null;
            JsonObject p;
            if (num(r.get("t_dotype")) == 4) {
                for (Map<String, Object> l : Questions.logs(a)) if (Questions.num(l, "id") == id) log = l;
                p = log == null ? null : Questions.find(st, "id", String.valueOf(Questions.num(log, "nid")));
            } else {
                p = num(r.get("tq_id")) != 0 ? Questions.find(st, "tq_id", r.get("tq_id")) : Questions.find(st, "id", r.get("n_id"));
            }
            if (p == null) return page("该试卷不存在", "", null);
            List<String> types = Arrays.asList(r.get("s_type").replaceAll("[\\[\\] ]", "").split(","));
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : Questions.questions(st, p.get("id").getAsInt())) {
                String qid = q.get("id").getAsString();
                Map<String, Object> done = Questions.state(a, "qb_done", q);
                boolean keep = types.contains("-1") || types.contains(q.get("type").getAsString());
                if (log != null) keep = ((Map<?, ?>) log.get("answers")).containsKey(qid);
                else if (num(r.get("t_dotype")) == 3) keep &= done != null && !(Boolean) done.get("right");
                else if (num(r.get("t_dotype")) == 2) keep &= Questions.state(a, "qb_coll", q) != null;
                else if (p.get("n_type").getAsInt() == 7) keep &= done == null || !(Boolean) done.get("right");
                if (num(r.get("is_do")) == 1) keep &= done != null;
                if (num(r.get("is_do")) == 2) keep &= done == null;
                if (keep) qs.add(q);
            }
            if (qs.isEmpty()) return page(p.get("name").getAsString(), "<p>暂无题目</p>", null);
            return form(p.get("name").getAsString(), p.get("id").getAsInt(), style, r.get("token"), qs, log, a);
        });
        // the posted form: checks the answers and writes the account's lists
        s.route("topic/answer", r -> {
            Account a = st.user(r);
            if (a == null || !"1".equals(a.isStu)) return page("数据加载失败", "<p>请重新登录</p>", "error");
            Map<String, String> answers = answers(r.body);
            int id = num(r.get("n_id"));
            long now = System.currentTimeMillis() / 1000;
            JsonObject x = num(r.get("style")) == 99 ? exam(st, id) : null;
            int done = 0, wrong = 0, score = 0;
            for (JsonObject q : Questions.questions(st, id)) {
                String qid = q.get("id").getAsString();
                if (!("," + r.get("qs") + ",").contains("," + qid + ",")) continue;
                boolean right = q.get("answer").getAsString().equals(answers.getOrDefault(qid, ""));
                if (x != null) {
                    if (right) score += points(st, x, q);
                    continue;
                }
                List<Object> favs = a.list("qb_coll");
                favs.remove(Questions.state(a, "qb_coll", q));
                if (answers.containsKey("fav" + qid)) favs.add(entry(q, null));
                if (!answers.containsKey(qid)) continue;
                a.list("qb_done").remove(Questions.state(a, "qb_done", q));
                a.list("qb_done").add(entry(q, right));
                done++;
                if (!right) wrong++;
            }
            if (x != null) {
                a.list("qb_exam_scores").remove(Questions.score(a, id));
                Map<String, Object> sc = new LinkedHashMap<>();
                sc.put("id", id);
                sc.put("score", score);
                sc.put("at", now);
                a.list("qb_exam_scores").add(sc);
                return page("交卷成功", "<p>得分：" + score + "</p>", "submit");
            }
            if (done > 0) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("id", a.list("qb_log").size() + 1);
                l.put("nid", id);
                l.put("at", now);
                l.put("done", done);
                l.put("wrong", wrong);
                l.put("answers", answers);
                a.list("qb_log").add(l);
            }
            return page("提交成功", "<p>本次答题 " + done + " 道，答错 " + wrong + " 道</p>", null);
        });
    }

    /** The questions as a form: a radio (single choice) or checkboxes (the rest) each, a favourite box. */
    private static String form(String title, int id, int style, String token, List<JsonObject> qs, Map<String, Object> log, Account a) {
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"/topic/answer\">");
        b.append(hidden("token", token)).append(hidden("n_id", "" + id)).append(hidden("style", "" + style));
        List<String> ids = new ArrayList<>();
        for (JsonObject q : qs) {
            String qid = q.get("id").getAsString();
            ids.add(qid);
            Object given = log == null ? null : ((Map<?, ?>) log.get("answers")).get(qid);
            b.append("<fieldset><p>").append(esc(q.get("stem").getAsString())).append("</p>");
            String kind = q.get("type").getAsInt() == 1 ? "radio" : "checkbox";
            for (int i = 0; i < q.getAsJsonArray("options").size(); i++) {
                String l = LETTERS.substring(i, i + 1);
                b.append("<label><input type=\"").append(kind).append("\" name=\"").append(qid).append("\" value=\"").append(l).append('"')
                        .append(given != null && given.toString().contains(l) ? " checked" : "").append("> ").append(l).append(". ")
                        .append(esc(q.getAsJsonArray("options").get(i).getAsString())).append("</label><br>");
            }
            if (given != null) b.append("<p>你的答案：").append(given).append("　正确答案：").append(q.get("answer").getAsString()).append("</p>");
            if (style != 99) {
                b.append("<label><input type=\"checkbox\" name=\"fav").append(qid).append("\" value=\"1\"")
                        .append(Questions.state(a, "qb_coll", q) != null ? " checked" : "").append("> 收藏</label>");
            }
            b.append("</fieldset>");
        }
        b.append(hidden("qs", String.join(",", ids))).append("<button type=\"submit\">").append(style == 99 ? "交卷" : "提交").append("</button></form>");
        return page(title, b.toString(), null);
    }

    /** The page: a title, the body, 返回 and 问老师 buttons, and the message sent on load (none when null). */
    private static String page(String title, String body, String onLoad) {
        return page(title, body, onLoad, true);
    }

    private static String page(String title, String body, String onLoad, boolean buttons) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>"
                + body + (buttons ? "<button type=\"button\" data-name=\"back\">返回</button> <button type=\"button\" data-name=\"askTeacher\">问老师</button>" : "")
                + "<script>function send(n){jsInterface.nativeShare(JSON.stringify({name:n}))}"
                + "document.querySelectorAll('[data-name]').forEach(function(b){b.onclick=function(){send(b.dataset.name)}});"
                + (onLoad == null ? "" : "send('" + onLoad + "');") + "</script></body></html>";
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The form's answers by question id (the letters ticked, in order), "fav<id>" for a ticked favourite. */
    private static Map<String, String> answers(byte[] body) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] p = kv.split("=", 2);
            String k = URLDecoder.decode(p[0], StandardCharsets.UTF_8);
            if (p.length < 2 || !k.matches("(fav)?\\d+")) continue;
            String v = URLDecoder.decode(p[1], StandardCharsets.UTF_8);
            String old = m.getOrDefault(k, "");
            char[] letters = (old + v).toCharArray();
            Arrays.sort(letters);
            m.put(k, k.startsWith("fav") ? v : new String(letters));
        }
        return m;
    }

    /** A per-question entry of the account: {q, nid} (favourite) or {q, nid, right} (latest answer). */
    private static Map<String, Object> entry(JsonObject q, Boolean right) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("q", q.get("id").getAsInt());
        m.put("nid", q.get("nid").getAsInt());
        if (right != null) m.put("right", right);
        return m;
    }

    /** The points a right answer of the exam earns: its type's score in the exam's topic_info. */
    private static int points(State st, JsonObject x, JsonObject q) {
        for (JsonElement t : st.array("qb_types")) {
            if (t.getAsJsonObject().get("s_type_re").getAsInt() != q.get("type").getAsInt()) continue;
            for (JsonElement topic : x.getAsJsonObject("topic_info").getAsJsonArray("topics")) {
                if (topic.getAsJsonObject().get("type_name").getAsString().equals(t.getAsJsonObject().get("name").getAsString())) {
                    return topic.getAsJsonObject().get("score").getAsInt();
                }
            }
        }
        return 0;
    }

    private static JsonObject exam(State st, int id) {
        for (JsonElement e : st.array("qb_exams")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static int num(String s) {
        return s.matches("-?\\d+") ? Integer.parseInt(s) : 0;
    }
}
