package net.valmezo.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.valmezo.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part. Brings up the replacement server, creates BaseApp and the launcher
 * MainActivity under Robolectric, follows every screen the app starts, clicks the views named by
 * -Dclick=id[,id...] (in the showing dialog or the screen; id=text types text into it instead), and
 * after each step prints the view tree
 * (class, #id, "text") and, where native graphics load (-Drobolectric.graphicsMode=NATIVE), writes
 * target/start/screen-N.png. Not a test: surefire's default includes don't match it.
 */
@RunWith(AppRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a = settle(a);
        report(a, 0);
        int step = 1;
        for (String action : System.getProperty("click", "").split(",")) {
            if (action.isBlank()) continue;
            String name = action.split("=")[0].trim();
            int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
            Dialog d = ShadowDialog.getLatestDialog();
            View v = d != null && d.isShowing() && d.findViewById(id) != null ? d.findViewById(id) : a.findViewById(id);
            System.out.println(">>> " + action);
            if (action.contains("=")) {
                ((TextView) v).setText(action.substring(action.indexOf('=') + 1));
            } else {
                v.performClick();
            }
            a = settle(a);
            report(a, step++);
        }
    }

    /** Runs the main looper and its clock for a while (background calls finish meanwhile), then opens the screen the app started. */
    private static Activity settle(Activity a) throws Exception {
        for (int i = 0; i < Integer.getInteger("settle.steps", 30); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return a;
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println(">>> " + a.getClass().getSimpleName() + " started " + cls.getSimpleName());
        return settle(Robolectric.buildActivity(cls, next).setup().get());
    }

    private static void report(Activity a, int step) throws Exception {
        System.out.println("=== screen " + step + ": " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        dump(root, "");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("=== dialog " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "");
        }
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/start/screen-" + step + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== png " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id made at run time
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        boolean shown = !id.isEmpty() || !text.isEmpty();
        if (shown) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), shown ? indent + "  " : indent);
        }
    }
}
