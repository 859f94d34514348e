package com.vellanex.grade12english;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.securepreferences.SecurePreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test set-up: Robolectric keeps static fields between tests, so they are put back here. */
final class TestState {
    static void reset() {
        Global.GlobalSearchList.clear();
        Global.searchflag = 0;
        Global.rootid = 0;
        Global.channelid = 0;
        Global.serversideornot = true;
        Global.type = "";
        Global.flag = 0;
        Global.mainsubject = false;
        Global.market = "google";
        HalfCircleOuterActivity.activity = null;
    }

    static GlobalApplicationClass gas() {
        return (GlobalApplicationClass) RuntimeEnvironment.getApplication();
    }

    /** The secure preference file the app reads. */
    static SharedPreferences securePrefs() {
        return new SecurePreferences(gas(), "sharedPreferences_" + gas().getPackageName());
    }

    /** Opens the chapter screen on the given module (0-based) and chapter (1-based). */
    static HalfCircleOuterActivity open(int module, int chapter) {
        gas().setTagIdModule(module);
        gas().setClickSubInnerCircleTagId(chapter);
        return Robolectric.buildActivity(HalfCircleOuterActivity.class).setup().get();
    }

    /** The view the screen's adapter makes for a position of the given list view. */
    static <T extends View> T item(HalfCircleOuterActivity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        @SuppressWarnings("unchecked")
        T view = (T) list.getAdapter().getView(position, null, list);
        return view;
    }
}
