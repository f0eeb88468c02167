package net.valmezo.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.base.Constants;
import net.valmezo.app.model.ApiServiceManager;
import net.valmezo.app.util.SharedPreferencesUtil;
import net.valmezo.stub.StubServer;
import net.valmezo.stub.State.Account;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/** Shared steps of the job tests: the replacement server, the paused main looper, a logged-in user. */
public final class Jobs {
    private Jobs() {
    }

    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until cond holds, while background calls finish; fails after 10 s. */
    public static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Runs the main looper for a short while (lets replies that should not change anything arrive). */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
    }

    /**
     * Empties the app's HTTP cache (ApiServiceManager keeps GET replies for 1 s of the paused clock,
     * which restarts with each test), so the next GET reaches the server.
     */
    public static void cacheExpires() {
        try {
            Field f = ApiServiceManager.class.getDeclaredField("mRetrofit");
            f.setAccessible(true);
            ((OkHttpClient) ((Retrofit) f.get(ApiServiceManager.getManagerInstance())).callFactory()).cache().evictAll();
        } catch (IOException | IllegalStateException e) {
            // the store of an earlier test's device is gone: nothing to reuse
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A new account on the server (not a buyer), logged in on this device as the app stores it. */
    public static Account login(String phone) {
        StubServer s = server();
        Account a = s.state.accounts.get(phone);
        if (a == null) a = s.state.newAccount(phone, "e10adc3949ba59abbe56e057f20f883e");
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(c);
        sp.putSP(Constants.yinsi, 1);
        sp.putSP(Constants.token, s.state.login(a));
        sp.putSP(Constants.is_stu, a.isStu);
        sp.putSP(Constants.stu_id, a.id + "");
        sp.putSP(Constants.userphone, a.phone);
        sp.putSP(Constants.nickname, a.name);
        return a;
    }

    /** Test code alone makes a buyer: the server never does. */
    public static Account buyer(String phone) {
        Account a = login(phone);
        a.isStu = "1";
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP(Constants.is_stu, "1");
        return a;
    }

    /** A buyer who bought the seed projects with these ids (kept as plain maps: the server's Gson is another class loader's). */
    public static Account buyer(String phone, int... projectIds) {
        Account a = buyer(phone);
        for (int id : projectIds) {
            for (JsonElement e : seed("projects")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) a.list("projects").add(plain(e));
            }
        }
        return a;
    }

    /** The seed file's array by name, read afresh (the server's own copy lies outside the sandbox). */
    public static JsonArray seed(String name) {
        try {
            String seed = new String(Files.readAllBytes(Paths.get(StubServer.DIR, "seed.json")), StandardCharsets.UTF_8);
            return JsonParser.parseString(seed).getAsJsonObject().getAsJsonArray(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object plain(JsonElement e) {
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        return e.getAsJsonPrimitive().isNumber() ? (Object) e.getAsInt() : e.getAsString();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        cacheExpires();
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /** Taps the home screen's tab i (0-based) and gives that tab's page once it is built. */
    public static ViewGroup homeTab(HomeActivity home, int i) {
        click((View) ((TabLayout) home.findViewById(R.id.tb_home)).getTabAt(i).getCustomView().getParent());
        RecyclerView pages = (RecyclerView) ((ViewPager2) home.findViewById(R.id.vp_home)).getChildAt(0);
        until(() -> pages.findViewHolderForAdapterPosition(i) != null
                && ((ViewGroup) pages.findViewHolderForAdapterPosition(i).itemView).getChildCount() > 0);
        return (ViewGroup) pages.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks the view and lets the click's post run. */
    public static void click(View v) {
        assertTrue("not clickable: " + v, v.performClick());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The screen the activity started last (null when none). */
    public static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
