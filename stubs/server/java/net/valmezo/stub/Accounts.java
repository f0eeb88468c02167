/*
 * The replacement server's account endpoints: codes, registration, the three logins (password,
 * SMS code, WeChat with phone binding), password reset, the profile behind a token, and the
 * school's settings and Android version (with its apk). WeChat's sign-in service is not
 * rebuilt: a WeChat code stands plainly for the WeChat identity "wx_" + code.
 */
package net.valmezo.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.valmezo.stub.State.Account;

final class Accounts {
    private Accounts() {
    }

    static void register(StubServer s) {
        State st = s.state;
        /* WeChat tokens of identities not bound to an account yet: token to open id */
        Map<String, String> wxTokens = new ConcurrentHashMap<>();

        // case 0: login or reset (phone must exist); case 1: register (phone must be new)
        s.route("stu-center/account/send_code_registed", r -> {
            String phone = r.get("phone");
            if (phone.length() != 11) return State.reply(1, "请输入正确手机号", null);
            boolean known = st.accounts.containsKey(phone);
            boolean forRegister = "1".equals(r.get("case"));
            if (known == forRegister) return State.reply(999, known ? "该账号已注册" : "该账号未注册", null);
            if (st.user(r) != null) return Mine.phoneCode(st, phone); // changing the bound phone (issue 14)
            st.issueCode(phone, "sms");
            return State.reply(0, "发送成功", null);
        });
        s.route("stu-center/account/acc_login", r -> {
            Account a = st.accounts.get(r.get("phone"));
            if (a == null) return State.reply(1, "该账号未注册，请先注册", null);
            if (!a.passMd5.equalsIgnoreCase(r.get("password"))) return State.reply(1, "账号或密码错误", null);
            return State.reply(0, "登录成功", profile(st, a, st.login(a)));
        });
        s.route("stu-center/account/sms_login", r -> {
            Account a = st.accounts.get(r.get("phone"));
            if (a == null) return State.reply(1, "该账号未注册，请先注册", null);
            if (!st.checkCode(a.phone, "sms", r.get("code"))) return State.reply(1, "验证码错误", null);
            return State.reply(0, "登录成功", profile(st, a, st.login(a)));
        });
        s.route("stu-center/account/register", r -> {
            String phone = r.get("phone");
            if (st.accounts.containsKey(phone)) return State.reply(1, "该账号已注册", null);
            if (r.get("pass").isEmpty() || !r.get("pass").equals(r.get("pass1"))) return State.reply(1, "两次密码不一致", null);
            if (!st.checkCode(phone, "sms", r.get("code"))) return State.reply(1, "验证码错误", null);
            Account a = st.newAccount(phone, r.get("pass"));
            return State.reply(0, "注册成功", profile(st, a, st.login(a)));
        });
        s.route("stu-center/account/retrieve_pwd", r -> {
            Account a = st.accounts.get(r.get("phone"));
            if (a == null) return State.reply(1, "该账号未注册", null);
            if (r.get("pass").isEmpty() || !r.get("pass").equals(r.get("pass1"))) return State.reply(1, "两次密码不一致", null);
            if (!st.checkCode(a.phone, "sms", r.get("code"))) return State.reply(1, "验证码错误", null);
            a.passMd5 = r.get("pass");
            return State.reply(0, "密码修改成功", profile(st, a, st.login(a)));
        });
        s.route("stu-center/index/stu_info", r -> {
            Account a = st.user(r);
            return a == null ? State.expired() : State.err(0, "成功", profile(st, a, null));
        });
        s.route("czapp/student/account/wechat", r -> {
            if (r.get("code").isEmpty()) return State.reply(1, "微信授权失败", null);
            String openId = "wx_" + r.get("code");
            Account a = st.accounts.values().stream().filter(x -> openId.equals(x.wechat)).findFirst().orElse(null);
            if (a == null) {
                String token = "wx" + openId.hashCode() + System.nanoTime();
                wxTokens.put(token, openId);
                return State.reply(0, "请绑定手机号", wechat(st, null, openId, token));
            }
            return State.reply(0, "登录成功", wechat(st, a, openId, st.login(a)));
        });
        s.route("write_token", r -> State.reply(st.tokens.containsKey(r.get("token")) ? 0 : 1, "", null));
        s.route("czapp/student/user/check_phone_exist", r -> {
            if (!wxTokens.containsKey(r.header("Authorization"))) return State.expired();
            return State.reply(st.accounts.containsKey(r.get("phone")) ? 0 : 1, "", null);
        });
        s.route("czapp/student/account/send_code", r -> {
            if (!st.accounts.containsKey(r.get("phone"))) return State.reply(1, "该账号未注册", null);
            st.issueCode(r.get("phone"), "wx");
            return State.reply(0, "发送成功", null);
        });
        s.route("czapp/student/user/bind_phone", r -> {
            String openId = wxTokens.get(r.header("Authorization"));
            if (openId == null) return State.expired();
            Account a = st.accounts.get(r.get("phone"));
            if (a == null || !st.checkCode(a.phone, "wx", r.get("mask"))) return State.reply(1, "验证码错误", null);
            a.wechat = openId;
            wxTokens.remove(r.header("Authorization"));
            return State.reply(0, "绑定成功", wechat(st, a, openId, st.login(a)));
        });
        s.route("stu-center/basic_set/info", r -> State.reply(0, "", st.array("settings")));
        s.route("stu-center/basic_set/android_version", r -> State.reply(0, "", st.seed.get("android_version")));
        // the apk at android_version's url, which the update dialog saves and hands to the installer:
        // no build of the app can be had here, so a placeholder (a zip with an empty manifest)
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.route("app/app-release.apk", r -> apk.toByteArray());
    }

    /** The student as UserDataBean reads it (token only where the reply hands one out). */
    static Map<String, Object> profile(State st, Account a, String token) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("stu_phone", a.phone);
        user.put("stu_id", a.id);
        user.put("stu_file", a.avatar);
        user.put("stu_name", a.name);
        user.put("stu_email", a.email);
        Map<String, Object> m = new LinkedHashMap<>();
        if (token != null) m.put("token", token);
        m.put("is_stu", Integer.parseInt(a.isStu));
        m.put("is_select", 0);
        m.put("is_help", 0);
        m.put("like_pid", "");
        m.put("user", user);
        m.put("count_order", a.list("orders").size());
        m.put("fagliv", 0);
        List<Object> bought = "1".equals(a.isStu) ? a.list("projects") : new ArrayList<>();
        m.put("p_list", bought);
        m.put("pro_list", bought);
        return m;
    }

    private static Map<String, Object> wechat(State st, Account a, String openId, String token) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("student_id", a == null ? 0 : a.id);
        login.put("wc_open_id", openId);
        login.put("wc_nick_name", "微信用户");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("login", login);
        if (a != null) m.put("user_info", profile(st, a, null));
        return m;
    }
}
