/*
 * The replacement server's endpoints for the mine tab and its screens (issue 14): study time, uploads
 * (stored and served back by their URL), the profile, changing the bound phone, the learning manager,
 * contracts (the e-sign service is an outside service: its PDFs and sign URLs are served plainly),
 * feedback, shipping addresses, my questions, orders and their pay strings (nothing reports an order
 * paid: the billing hosts behind the pay SDKs are not here), QR-code login, notes and account
 * cancellation. What a user changes lives in the account's lists.
 */
package net.valmezo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.valmezo.stub.State.Account;

final class Mine {
    private Mine() {
    }

    private static final Random RANDOM = new Random();
    /** Phones whose owner has just proved the old number (verify_code) and may now change it. */
    private static final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    /** QR login sessions of the web page: code to the phone that scanned it ("" not yet), and their tokens. */
    private static final Map<String, String> qrScans = new ConcurrentHashMap<>();
    private static final Map<String, String> qrTokens = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        State st = s.state;
        verified.clear();
        qrScans.clear();
        qrTokens.clear();

        // ---- uploads: stores the multipart part "file", answers its URL and serves it there ----
        s.route("stu-center/public/upload_qiniu", r -> {
            if (st.user(r) == null) return State.expired();
            byte[][] file = filePart(r);
            if (file == null || file[1].length == 0) return State.reply(1, "请选择文件", null);
            String name = "uploads/" + System.nanoTime() + ext(new String(file[0], StandardCharsets.UTF_8));
            byte[] bytes = file[1];
            s.route(name, q -> bytes);
            return State.reply(0, "上传成功", "http://api.example/" + name);
        });

        // ---- profile ----
        s.route("stu-center/student_info/set_base_info", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            String name = r.get("name").trim();
            String email = r.get("email").trim();
            if (name.isEmpty() || name.length() > 15) return State.reply(1, "昵称格式不正确", null);
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+")) return State.reply(1, "邮箱格式不正确", null);
            a.name = name;
            a.email = email;
            String avatar = r.get("avatar").isEmpty() ? r.get("file") : r.get("avatar");
            if (!avatar.isEmpty()) a.avatar = avatar;
            if (r.params.containsKey("address")) {
                List<Object> addr = a.list("base_address");
                addr.clear();
                addr.add(r.get("address"));
            }
            return State.reply(0, "修改成功", null);
        });

        // ---- changing the bound phone: the old number's code, then the new one's ----
        s.route("stu-center/account/verify_code", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            if (!st.checkCode(a.phone, "phone", r.get("code"))) return State.reply(1, "验证码错误", null);
            verified.put(a.phone, true);
            return State.reply(0, "验证成功", new LinkedHashMap<>());
        });
        s.route("stu-center/account/change_phone", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            String phone = r.get("new_phone");
            if (!verified.containsKey(a.phone)) return State.reply(1, "请先验证原手机号", null);
            if (st.accounts.containsKey(phone)) return State.reply(1, "该手机号已注册", null);
            if (!st.checkCode(phone, "phone", r.get("code"))) return State.reply(1, "验证码错误", null);
            verified.remove(a.phone);
            st.accounts.remove(a.phone);
            st.tokens.values().removeIf(a.phone::equals);
            a.phone = phone;
            st.accounts.put(phone, a);
            return State.reply(0, "修改成功", null);
        });

        // ---- learning manager: enrolled students (is_stu 1) have one ----
        s.route("stu-center/learn_helper/get", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            JsonElement t = helper(st, a);
            return t == null ? State.reply(1, "暂无学管师", null) : State.reply(0, "成功", t);
        });
        s.route("stu-center/learn_helper/submit_review", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            JsonElement t = helper(st, a);
            if (t == null || !r.get("teacher_id").equals(t.getAsJsonObject().get("userid").getAsString())) {
                return State.reply(1, "只能评价您的学管师", null);
            }
            int score = parse(r.get("score_type"));
            if (score < 1 || score > 5) return State.reply(1, "请选择评分", null);
            Map<String, Object> review = new LinkedHashMap<>(r.params);
            review.put("at", now());
            a.list("reviews").add(review);
            return State.reply(0, "评价成功", null);
        });

        // ---- contracts (e-sign service): one per bought project of an enrolled student ----
        s.route("ca/student/self/sign_state_list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", contracts(s, a));
            return State.reply(0, "成功", data);
        });
        s.route("ca/student/self/query_file_url_by_fileid", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> c = contract(s, a, r.get("sign_flow_id"));
            if (c == null || !c.get("filled_file_id").equals(r.get("file_id"))) return State.err(1, "合同不存在", null);
            return State.err(0, "成功", "https://contract.signing.example/ca/files/" + c.get("filled_file_id") + ".pdf");
        });
        s.route("ca/student/self/sign_url", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> c = contract(s, a, r.get("sign_flow_id"));
            if (c == null) return State.reply(1, "合同不存在", null);
            return State.reply(0, "https://contract.signing.example/ca/sign/" + c.get("flow_id"), null);
        });
        s.route("ca/student/self/sign", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> c = contract(s, a, r.get("sign_flow_id"));
            if (c == null) return State.reply(1, "合同不存在", null);
            if (((Number) c.get("sign_state")).intValue() == 2) return State.reply(1, "合同已签署", null);
            c.put("sign_state", 2);
            return State.reply(0, "签署成功", null);
        });

        // ---- feedback ----
        s.route("stu-center/feed_back/commit", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            if (r.get("content").trim().isEmpty()) return State.reply(1, "请输入反馈内容", null);
            if (r.get("type").isEmpty()) return State.reply(1, "请选择反馈类型", null);
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("content", r.get("content").trim());
            f.put("at", now());
            f.put("type", r.get("type"));
            List<String> urls = new ArrayList<>();
            if (r.get("urls").startsWith("[")) {
                JsonParser.parseString(r.get("urls")).getAsJsonArray().forEach(u -> urls.add(u.getAsString()));
            }
            f.put("urls", urls);
            a.list("feedback").add(0, f);
            return State.reply(0, "提交成功", null);
        });
        s.route("stu-center/feed_back/list", r -> {
            Account a = st.user(r);
            return a == null ? State.expired() : State.reply(0, "成功", a.list("feedback"));
        });

        // ---- shipping addresses ----
        s.route("stu-center/student_info/list_addr", r -> {
            Account a = st.user(r);
            return a == null ? State.expired() : State.reply(0, "成功", a.list("addresses"));
        });
        s.route("stu-center/student_info/add_addr", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            String bad = badAddress(r);
            if (bad != null) return State.reply(1, bad, null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", nextId());
            a.list("addresses").add(fill(m, r));
            return State.reply(0, "添加成功", null);
        });
        s.route("stu-center/student_info/edit_addr", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> m = byId(a.list("addresses"), r.get("id"));
            if (m == null) return State.reply(1, "地址不存在", null);
            String bad = badAddress(r);
            if (bad != null) return State.reply(1, bad, null);
            fill(m, r);
            return State.reply(0, "修改成功", null);
        });
        s.route("stu-center/student_info/del_addr", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> m = byId(a.list("addresses"), r.get("id"));
            if (m == null) return State.reply(1, "地址不存在", null);
            a.list("addresses").remove(m);
            return State.reply(0, "删除成功", null);
        });

        // ---- my questions ----
        s.route("stu-center/quest_answer_stu/type_list", r -> {
            if (st.user(r) == null) return State.expired();
            return State.reply(0, "成功", st.array("question_types"));
        });
        s.route("stu-center/quest_answer_stu/qa_commit", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            boolean known = false;
            for (JsonElement t : st.array("question_types")) known |= t.getAsJsonObject().get("id").getAsString().equals(r.get("typ"));
            if (!known || r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty()) return State.reply(1003, "参数错误", null);
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("id", nextId());
            q.put("title", r.get("title").trim());
            q.put("content", r.get("content").trim());
            q.put("at", now());
            q.put("pid", r.get("pid"));
            q.put("type", r.get("typ"));
            List<String> images = new ArrayList<>();
            for (String k : new String[]{"pic_url1", "pic_url2", "pic_url3"}) if (!r.get(k).isEmpty()) images.add(r.get(k));
            q.put("images", images);
            q.put("reps", new ArrayList<>());
            a.list("questions").add(0, q);
            return State.reply(0, "提交成功", null);
        });
        s.route("stu-center/quest_answer_stu/qa_self_list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(a.list("questions"), r));
            data.put("total", a.list("questions").size());
            return State.reply(0, "成功", data);
        });
        s.route("stu-center/quest_answer_stu/add_question", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<String, Object> q = byId(a.list("questions"), r.get("id"));
            if (q == null) return State.reply(1003, "参数错误", null);
            if (r.get("content").trim().isEmpty()) return State.reply(1, "请输入内容", null);
            Map<String, Object> rep = new LinkedHashMap<>();
            rep.put("qa_type", 2);
            rep.put("content", r.get("content").trim());
            rep.put("at", now());
            rep.put("images", new ArrayList<>());
            @SuppressWarnings("unchecked") List<Object> reps = (List<Object>) q.get("reps");
            reps.add(rep);
            return State.reply(0, "提交成功", null);
        });

        // ---- orders: state 0 unpaid, 1 paid; the pay endpoints only make order strings ----
        s.route("stu-center/my_order/list", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            List<Object> out = new ArrayList<>();
            for (Object o : a.list("orders")) {
                if (String.valueOf(((Map<?, ?>) o).get("state")).equals(r.get("state"))) out.add(o);
            }
            return State.reply(0, "成功", out);
        });
        s.route("sale_pay_student/self_ali_m_v2", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<?, ?> o = unpaid(a, r.get("order_id"));
            // the app shows a refusal's data (NewPayBean), so the message goes there too
            if (o == null) return State.reply(1, "订单不存在或已支付", "订单不存在或已支付");
            return State.reply(0, "成功", Base64.getEncoder().encodeToString(aliOrder(o).getBytes(StandardCharsets.UTF_8)));
        });
        s.route("order/apppay_order", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<?, ?> o = unpaid(a, r.get("order_id"));
            if (o == null) return State.err(1, "订单不存在或已支付", null);
            return State.err(0, Base64.getEncoder().encodeToString(aliOrder(o).getBytes(StandardCharsets.UTF_8)), null);
        });
        s.route("sale_pay_student/self_wx_m_v2", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<?, ?> o = unpaid(a, r.get("order_id"));
            if (o == null) return State.reply(1, "订单不存在或已支付", null);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appid", "wx_school_app");
            d.put("partnerid", "1801");
            d.put("prepayid", "wx" + o.get("order_num"));
            d.put("noncestr", Long.toHexString(RANDOM.nextLong()));
            d.put("timestamp", String.valueOf(now()));
            // WeChat Pay expects the app payment sign to be a digest of the other parameters
            // computed with the merchant's API key. Here the sign is only the hex of Java's
            // Map.hashCode over the entries above, so the WeChat SDK or WeChat's servers would
            // refuse this request.
            d.put("sign", Integer.toHexString(d.hashCode()));
            return State.reply(0, "成功", d);
        });
        s.route("order/appwxpay_order", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            Map<?, ?> o = unpaid(a, r.get("order_id"));
            Map<String, Object> m = State.reply(o == null ? 1 : 0, o == null ? "订单不存在或已支付" : "成功", null);
            m.put("err", o == null ? 1 : 0);
            if (o == null) return m;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appId", "wx_school_app");
            d.put("mchId", "1801");
            d.put("prepayId", "wx" + o.get("order_num"));
            d.put("nonceStr", Long.toHexString(RANDOM.nextLong()));
            d.put("timeStamp", String.valueOf(now()));
            // paySign is likewise the hex of Map.hashCode over the entries above rather than
            // WeChat Pay's keyed digest, so WeChat would not accept it.
            d.put("paySign", Integer.toHexString(d.hashCode()));
            m.put("data", d);
            return m;
        });

        // ---- QR-code login: the web page gets a code, the app scans and confirms it ----
        s.route("stu-center/account/qr_code_new", r -> {
            String code = "qr" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            qrScans.put(code, "");
            return State.reply(0, "成功", code);
        });
        s.route("stu-center/account/qr_code_scan", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            String by = qrScans.get(r.get("qr_code"));
            if (by == null || qrTokens.containsKey(r.get("qr_code"))) return State.reply(1, "二维码已失效", null);
            if (!by.isEmpty() && !by.equals(a.phone)) return State.reply(1, "二维码已被扫描", null);
            qrScans.put(r.get("qr_code"), a.phone);
            return State.reply(0, "扫描成功", null);
        });
        s.route("stu-center/account/qr_code_confirm", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            if (!a.phone.equals(qrScans.get(r.get("qr_code"))) || qrTokens.containsKey(r.get("qr_code"))) {
                return State.reply(1, "二维码已失效", null);
            }
            qrTokens.put(r.get("qr_code"), st.login(a));
            return State.reply(0, "登录成功", null);
        });
        // the web page's poll: the token once the app has confirmed
        s.route("stu-center/account/qr_code_state", r -> {
            String token = qrTokens.get(r.get("qr_code"));
            return token == null ? State.reply(1, "等待确认", null) : State.reply(0, "登录成功", token);
        });

        // ---- cancelling the account: it and its tokens are gone ----
        s.route("stu-center/account/cancel_account", r -> {
            Account a = st.user(r);
            if (a == null) return State.expired();
            st.accounts.remove(a.phone);
            st.tokens.values().removeIf(a.phone::equals);
            return State.reply(0, "注销成功", null);
        });
    }

    /** The change-phone codes (send_code_registed with a token): four digits, to the log in place of an SMS. */
    static Map<String, Object> phoneCode(State st, String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        st.codes.put(phone + "/phone", code);
        System.out.println("[stub] SMS to " + phone + " (phone): " + code);
        return State.reply(0, "发送成功", null);
    }

    private static JsonElement helper(State st, Account a) {
        if (!"1".equals(a.isStu) || st.array("learn_helpers").size() == 0) return null;
        return st.array("learn_helpers").get(a.id % st.array("learn_helpers").size());
    }

    /** The account's contracts, made on first sight for each bought project (sign_state 1: to sign). */
    @SuppressWarnings("unchecked")
    private static List<Object> contracts(StubServer s, Account a) {
        List<Object> list = a.list("contracts");
        if (!"1".equals(a.isStu)) return new ArrayList<>();
        for (Object p : a.list("projects")) {
            String pid = String.valueOf(((Map<?, ?>) p).get("id"));
            String name = String.valueOf(((Map<?, ?>) p).get("name"));
            String flow = "flow" + a.id + "_" + pid;
            if (contract(list, flow) != null) continue;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("flow_id", flow);
            c.put("filled_file_id", "file" + a.id + "_" + pid);
            c.put("class_name", name + "协议");
            c.put("sign_state", 1);
            list.add(c);
            byte[] pdf = pdf(name + " agreement " + flow);
            s.route("ca/files/" + c.get("filled_file_id") + ".pdf", q -> pdf);
            s.route("ca/sign/" + flow, q -> "<html><body>" + c.get("class_name") + "</body></html>");
        }
        return list;
    }

    private static Map<String, Object> contract(StubServer s, Account a, String flow) {
        return contract(contracts(s, a), flow);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> contract(List<Object> list, String flow) {
        for (Object o : list) if (((Map<String, Object>) o).get("flow_id").equals(flow)) return (Map<String, Object>) o;
        return null;
    }

    /** A one-page PDF with the given line of text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replaceAll("[^ -~]", "?").replace("(", "").replace(")", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : at) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Map<?, ?> unpaid(Account a, String orderId) {
        for (Object o : a.list("orders")) {
            Map<?, ?> m = (Map<?, ?>) o;
            if (String.valueOf(m.get("order_num")).equals(orderId)) return "0".equals(String.valueOf(m.get("state"))) ? m : null;
        }
        return null;
    }

    /**
     * Alipay's app payment order string must carry charset, version, sign_type and a sign computed
     * over its parameters. This string has only app_id, method, biz_content and timestamp, so the
     * Alipay SDK would reject it.
     */
    private static String aliOrder(Map<?, ?> o) {
        long fen = 0;
        for (Object sub : (List<?>) o.get("sub_order_list")) fen += ((Number) ((Map<?, ?>) sub).get("price")).longValue();
        return "app_id=1801&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + o.get("order_num")
                + "\",\"total_amount\":\"" + String.format("%d.%02d", fen / 100, fen % 100) + "\"}&timestamp=" + now();
    }

    private static String badAddress(StubServer.Req r) {
        if (r.get("name").trim().isEmpty()) return "请输入收货人";
        if (!r.get("phone").matches("1\\d{10}")) return "请输入正确手机号";
        if (r.get("address").trim().isEmpty()) return "请输入详细地址";
        return null;
    }

    private static Map<String, Object> fill(Map<String, Object> m, StubServer.Req r) {
        m.put("name", r.get("name").trim());
        m.put("phone", r.get("phone"));
        m.put("address", r.get("address").trim());
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> byId(List<Object> list, String id) {
        for (Object o : list) if (String.valueOf(((Map<String, Object>) o).get("id")).equals(id)) return (Map<String, Object>) o;
        return null;
    }

    /** One page (query page from 1, limit) of the list. */
    private static List<Object> page(List<Object> list, StubServer.Req r) {
        int limit = Math.max(1, parse(r.get("limit")) == 0 ? 20 : parse(r.get("limit")));
        int from = (Math.max(1, parse(r.get("page"))) - 1) * limit;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
    }

    /** The "file" part of a multipart body: {file name, content}, or null. */
    private static byte[][] filePart(StubServer.Req r) {
        String type = r.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] sep = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        for (int start = indexOf(body, sep, 0); start >= 0; ) {
            int next = indexOf(body, sep, start + sep.length);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int fn = headers.indexOf("filename=\"");
                String name = fn < 0 ? "" : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                byte[] content = java.util.Arrays.copyOfRange(body, head + 4, next - 2);
                return new byte[][]{name.getBytes(StandardCharsets.UTF_8), content};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    private static int parse(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int nextId = 1;

    private static synchronized int nextId() {
        return nextId++;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
