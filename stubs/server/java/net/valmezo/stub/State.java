/*
 * The replacement server's in-memory state: the seed content (seed.json), the accounts with their
 * tokens, and the verification codes it has issued. Every area keeps what a user changes in
 * Account.lists, keyed by the list's name.
 */
package net.valmezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class State {
    public final JsonObject seed;
    /** Accounts by phone. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Issued tokens: token to phone. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Issued codes: "phone/purpose" to code. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    State(String seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = newAccount(o.get("phone").getAsString(), o.get("password_md5").getAsString());
            a.name = o.get("name").getAsString();
            if (o.has("wechat")) a.wechat = o.get("wechat").getAsString();
        }
    }

    public synchronized Account newAccount(String phone, String passMd5) {
        Account a = new Account(nextId++, phone, passMd5);
        accounts.put(phone, a);
        return a;
    }

    /** A fresh token for the account; older ones stay valid. */
    public String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.phone);
        return token;
    }

    /** The account of the request's Authorization header (or token parameter); null when unknown. */
    public Account user(StubServer.Req r) {
        String t = r.header("Authorization");
        if (t.isEmpty()) t = r.get("token");
        String phone = tokens.get(t);
        return phone == null ? null : accounts.get(phone);
    }

    /** Issues a six-digit code for phone and purpose; it goes to the log in place of an SMS. */
    public String issueCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + purpose, code);
        System.out.println("[stub] SMS to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** True once when the code matches the last one issued for phone and purpose. */
    public boolean checkCode(String phone, String purpose, String code) {
        return !code.isEmpty() && codes.remove(phone + "/" + purpose, code);
    }

    /** The seed's array by name (empty when absent). */
    public JsonArray array(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    /** The answer the app takes as an expired login (ErrorCodeUtill.judgeCode). */
    public static Map<String, Object> expired() {
        Map<String, Object> m = reply(-5, "登录已过期，请重新登录", null);
        m.put("err", -5);
        return m;
    }

    /** {code, msg, data}. */
    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    /** {err, msg, data}. */
    public static Map<String, Object> err(int err, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err", err);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    public static final class Account {
        public final int id;
        public String phone;
        public String passMd5;
        public String name;
        public String avatar = "";
        public String email = "";
        public String wechat;
        /** "1" bought (student), "2" not: the server makes nobody a buyer. */
        public String isStu = "2";
        public final Map<String, List<Object>> lists = new ConcurrentHashMap<>();

        Account(int id, String phone, String passMd5) {
            this.id = id;
            this.phone = phone;
            this.passMd5 = passMd5;
            this.name = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        }

        /** True for a buyer whose bought projects (list "projects", entries with an "id") hold pid. */
        public boolean bought(int pid) {
            if (!"1".equals(isStu)) return false;
            for (Object p : list("projects")) {
                if (((Number) ((Map<?, ?>) p).get("id")).intValue() == pid) return true;
            }
            return false;
        }

        /** The user's list by name, made empty on first use. */
        public List<Object> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }
    }
}
