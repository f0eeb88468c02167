/*
 * Stand-in for the CC live demo's player screen com.bokecc.dwlivedemo.activity.LivePlayActivity
 * (vendor module, served by no registry). The live player is a streaming renderer and is not
 * rebuilt: this screen only shows what it was started for (the extras the app sends).
 */
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class LivePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        text.setText("直播：" + intent.getStringExtra("class_type")
                + "\n讲师：" + intent.getStringExtra("name")
                + "\n头像：" + intent.getStringExtra("headurl")
                + "\n课程地址：" + intent.getStringExtra("class_url"));
        setContentView(text);
    }
}
