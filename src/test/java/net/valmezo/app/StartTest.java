package net.valmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.valmezo.app.activity.home.HomeActivity;
import net.valmezo.app.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1 (issue 8): first start. */
@RunWith(AppRunner.class)
public class StartTest {
    @Test
    public void savedTokenLeadsHomeThroughStuInfo() {
        Jobs.login("13900000101");
        MainActivity a = Jobs.open(MainActivity.class);
        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            Jobs.settle();
            next = Jobs.started(a);
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
