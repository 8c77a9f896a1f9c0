/*
 * Launches UlkeActivity under Robolectric with native drawing on a 360 by 640 dp mdpi screen. It
 * prints each tab's text and the baslik text of each laid-out list row. It then draws the whole
 * window into a bitmap saved as a PNG.
 */
package com.vallevex.heliaca_tv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the phone does, with Robolectric as its host: prints what the main screen
 * shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Host.serve runs before the activity is created, so whatever it sets up is in place when
        // setup starts.
        Host.serve();
        UlkeActivity activity = Robolectric.setupActivity(UlkeActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        Host.waitForItems(list);

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        // getChildCount counts only rows the RecyclerView has laid out, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Item: " + ((TextView) list.getChildAt(i).findViewById(R.id.baslik)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, and createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no folders, so this fails unless target already exists.
        FileOutputStream out = new FileOutputStream(new File("target/start.png"));
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/start.png");
    }
}
