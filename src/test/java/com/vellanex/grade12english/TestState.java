package com.vellanex.grade12english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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

    static void setFlag(String key, boolean value) {
        securePrefs().edit().putBoolean(key, value).commit();
    }

    /** Takes the active network away. */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) gas()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The action of the next screen the activity started, or null. */
    static String nextAction(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getAction();
    }

    /** Opens the chapter screen on the given module (0-based) and chapter (1-based). */
    static HalfCircleOuterActivity open(int module, int chapter) {
        gas().setTagIdModule(module);
        gas().setClickSubInnerCircleTagId(chapter);
        return Robolectric.buildActivity(HalfCircleOuterActivity.class).setup().get();
    }

    /** The view the screen's adapter makes for a position of the given list view. */
    static <T extends View> T item(HalfCircleOuterActivity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        @SuppressWarnings("unchecked")
        T view = (T) list.getAdapter().getView(position, null, list);
        return view;
    }
}
