/*
 * The launcher entry of the manifest is checked to be HalfCircleOuterActivity before that activity
 * is built with the launch intent. Once built, the screen's gallery and grid labels are read back
 * and printed together with the size of the search list. The assertions check that module 1,
 * chapter 1 is shown and that opening the screen filled Global.GlobalSearchList. The decor view is
 * then drawn into a bitmap, which relies on native graphics mode for real pixels.
 */
package com.vellanex.grade12english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the app through its launcher intent, prints what the chapter screen shows
 * and writes a screenshot of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void launcherOpensCurrentChapterInBothViewsAndBuildsSearchList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HalfCircleOuterActivity.class.getName(), launch.getComponent().getClassName());

        HalfCircleOuterActivity activity = Robolectric
                .buildActivity(HalfCircleOuterActivity.class, launch).setup().get();
        // Idling the main looper runs work the activity posted during setup before any child views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        Gallery gallery = activity.findViewById(R.id.gallery);
        GridView grid = activity.findViewById(R.id.grid);
        StringBuilder halfCircle = new StringBuilder();
        // getChildCount counts only the item views attached to the gallery, whereas the adapter
        // count checked below counts all items.
        for (int i = 0; i < gallery.getChildCount(); i++) {
            halfCircle.append(((TextView) gallery.getChildAt(i)).getText()).append(' ');
        }
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.append(((TextView) grid.getChildAt(i).findViewById(R.id.grid_textId)).getText())
                    .append(' ');
        }
        System.out.println("Half circle: " + halfCircle);
        System.out.println("Grid: " + cells);
        System.out.println("Search entries: " + Global.GlobalSearchList.size());

        // Module 1, chapter 1 of content.json: a video, a quiz, a tutorial and a flash card.
        assertEquals(4, gallery.getAdapter().getCount());
        assertEquals("Video Quiz Tutorial FlashCard ", cells.toString());
        assertEquals("Video", ((TextView) gallery.getChildAt(0)).getText().toString());
        assertFalse(Global.GlobalSearchList.isEmpty());

        View root = activity.getWindow().getDecorView();
        // The width and height come from the laid-out decor view, which is why the capture follows
        // setup and idling.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A relative path resolves against the working directory, and the target directory must
        // already exist, otherwise opening the stream throws.
        File file = new File("target/start-screen.png");
        // The stream is closed by try-with-resources even if compressing fails. The quality value
        // of 100 has no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
