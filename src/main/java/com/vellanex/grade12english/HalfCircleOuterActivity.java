/*
 * Builds the chapter screen from shared state. It picks the current chapter out of Global.winobj
 * using the 0-based module index and 1-based chapter number held in GlobalApplicationClass. It
 * then flattens the chapter's items into parallel label and image-name lists and publishes them to
 * gas, where ScrollAdapter reads them. Next it reads a done flag per position from encrypted
 * preferences to build the grid cells. Last, it wires the strip and the grid to their adapters and
 * rebuilds the search list.
 */
package com.vellanex.grade12english;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.GridView;

import com.securepreferences.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter screen and launcher. Shows the items of the current chapter (module
 * gas.getTagIdModule(), chapter gas.getClickSubInnerCircleTagId()) as a half-circle strip and as a
 * grid, and builds the search list.
 */
public class HalfCircleOuterActivity extends Activity {
    /** The open chapter screen, which the adapters finish when they open another screen. */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so the adapters can finish this instance; each newer chapter
        // screen overwrites it.
        activity = this;
        setContentView(R.layout.half_circle_outer);
        GlobalApplicationClass gas = (GlobalApplicationClass) getApplicationContext();

        // The module index is 0-based but the chapter tag is 1-based, hence the minus one: chapter
        // 3 reads list index 2. A chapter number of 0 or past the end throws here.
        ChepterBean chepter = Global.winobj.appobj.get(gas.getTagIdModule()).getChepterlist()
                .get(gas.getClickSubInnerCircleTagId() - 1);
        ArrayList<String> texts = new ArrayList<String>();
        ArrayList<String> imagenames = new ArrayList<String>();
        // Call order fixes positions: with one video, one quiz, one tutorial and one card,
        // position 0 is Video, 1 is Quiz, 2 is Tutorial and 3 is FlashCard.
        addItems(texts, imagenames, chepter.isVideobool(), chepter.getVideolist(), "Video", "video");
        addItems(texts, imagenames, chepter.isQuizbool(), chepter.getQuizlist(), "Quiz", "quiz");
        addItems(texts, imagenames, chepter.isTutorialbool(), chepter.getTutoriallist(), "Tutorial", "tutorial");
        addItems(texts, imagenames, chepter.isCardbool(), chepter.getFlashcardlist(), "FlashCard", "flashcard");
        // These three must be stored before the Gallery adapter is set, because the strip takes
        // its labels and count from gas, not from MyBean.
        gas.setInnerTextArrayforOuterHalfCircle(texts);
        gas.setImagename(imagenames);
        gas.setInnerlengthOfTextArrayforOuterHalfCircle(texts.size());

        // Encrypted preferences file named after the package; a missing user_key reads as empty,
        // which then ends every done key below.
        SharedPreferences sharedPreferences = new SecurePreferences(this,
                "sharedPreferences_" + getPackageName());
        String userKey = sharedPreferences.getString("user_key", "");
        ArrayList<MyBean> scrollViews = new ArrayList<MyBean>();
        ArrayList<GridBean> cells = new ArrayList<GridBean>();
        for (int position = 0; position < texts.size(); position++) {
            scrollViews.add(new MyBean());
            // Done key example: module index 0, position 2 and an empty user key give
            // ModuleDone_1_2_, so the module part is 1-based but the position part is 0-based.
            boolean done = sharedPreferences.getBoolean("ModuleDone_" + (gas.getTagIdModule() + 1)
                    + "_" + position + "_" + userKey, false);
            // Looks up the drawable id by name at run time from the image names added above:
            // video, quiz, tutorial or flashcard.
            int imageId = getResources().getIdentifier(imagenames.get(position), "drawable",
                    getPackageName());
            cells.add(new GridBean(BitmapFactory.decodeResource(getResources(), imageId),
                    texts.get(position), done ? 1 : 0));
        }

        // One adapter is the data source and also the click and selection listener for the strip.
        ScrollAdapter scrollAdapter = new ScrollAdapter(scrollViews, this);
        Gallery gallery = findViewById(R.id.gallery);
        gallery.setAdapter(scrollAdapter);
        gallery.setOnItemClickListener(scrollAdapter);
        gallery.setOnItemSelectedListener(scrollAdapter);
        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new CustomGridAdapter(this, R.layout.grid_cell, cells));

        // Runs on every creation of this screen, after the item lists are in gas.
        new GlobalSearchData(this).getDataForGlobalSearch();
    }

    /**
     * Adds one copy of the label and image name per list element, so the two lists stay the same
     * length. When present is false the list is not touched and may be null.
     */
    private static void addItems(ArrayList<String> texts, ArrayList<String> imagenames,
                                 boolean present, List<?> items, String text, String imagename) {
        if (present) {
            for (int i = 0; i < items.size(); i++) {
                texts.add(text);
                imagenames.add(imagename);
            }
        }
    }
}
