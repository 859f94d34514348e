/*
 * Runs once per process before any activity starts. It measures the device, then parses
 * assets/content.json with Gson into the static Global fields and its own subject key, and derives
 * the module count. After that it serves as a shared mutable store. The chapter screen writes the
 * current chapter's labels, image names and item count here, and NetworkStatus writes the network
 * text. The module index, chapter number and tapped-item tag are also kept here, and taps on the
 * chapter screen update the tag.
 */
package com.vellanex.grade12english;

import android.app.Application;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The application object. Holds the state the screens share: the device class, the current
 * module and chapter, the items of the current chapter and the last network status. Loads the
 * content from assets/content.json at start.
 */
public class GlobalApplicationClass extends Application {
    /**
     * True when the screen layout size class is large or above; set once in onCreate and never
     * changed.
     */
    private boolean tablet;
    /**
     * Physical diagonal in inches, set once in onCreate from pixel counts and the real dpi.
     */
    private double screenInches;
    private int totalModule;
    /**
     * Read from the subjectkey entry of content.json; a missing entry stops start-up.
     */
    private String subjectkey;
    // The current module, 0-based.
    private int tagIdModule = 0;
    // The current chapter, 1-based.
    private int clickSubInnerCircleTagId = 1;
    // The tapped item of the current chapter, 1-based.
    private int clickInnerCircleTagId;
    /**
     * Label per item of the current chapter, replaced wholesale by the chapter screen; index i
     * here matches index i of imagename.
     */
    private ArrayList<String> innerTextArrayforOuterHalfCircle = new ArrayList<String>();
    private ArrayList<String> imagename = new ArrayList<String>();
    /**
     * The chapter screen keeps this equal to the label count; the tests give a strip view the id
     * count plus one to make it the completion slot.
     */
    private int innerlengthOfTextArrayforOuterHalfCircle;
    /**
     * Empty until NetworkStatus stores one of its three status texts.
     */
    private String networkStatus = "";
    /**
     * Names the screen that opened the purchase screen; the strip tests expect
     * HalfCircleOuterActivity, and it is null until first set.
     */
    private String fromWhereSubscriptionCall;
    /**
     * Zero by default; the grid tests expect 1 after a guest accepts the sign-in dialog.
     */
    private int statemanage;

    @Override
    public void onCreate() {
        // Must run first, as Application.onCreate requires, before resources are read.
        super.onCreate();
        // The mask keeps only the size bits of screenLayout; LARGE and XLARGE compare at or above
        // LARGE, while SMALL and NORMAL fall below it.
        tablet = (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // xdpi is a float, so this is real division: for example, 1080 px at 420 dpi gives about
        // 2.57 inches.
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;
        // Pythagoras on width and height: 1080 by 2400 px at 420 dpi gives 2.57 and 5.71 inches,
        // so a diagonal of about 6.27.
        screenInches = Math.sqrt(x * x + y * y);
        // Runs before any activity is created, so screens can index Global.winobj as soon as they
        // start.
        loadContent();
    }

    private void loadContent() {
        Gson gson = new Gson();
        // try-with-resources closes the asset stream even when parsing throws; the stream is read
        // as UTF-8 whatever the platform default is.
        try (Reader reader = new InputStreamReader(getAssets().open("content.json"),
                StandardCharsets.UTF_8)) {
            // Parses the file once into a tree, so that the same object feeds the several typed
            // reads below.
            JsonObject content = gson.fromJson(reader, JsonObject.class);
            // Gson binds the top-level appobj array into WinBean and skips every other key of the
            // file.
            Global.winobj = gson.fromJson(content, WinBean.class);
            // The anonymous TypeToken keeps the List<RootBean> element type, which erasure would
            // otherwise drop, so the elements become RootBean objects.
            Global.rootarray = gson.fromJson(content.get("rootarray"),
                    new TypeToken<List<RootBean>>() { }.getType());
            // If appid or subjectkey is missing, get returns null and the call throws, which stops
            // the application from starting.
            Global.appid = content.get("appid").getAsString();
            subjectkey = content.get("subjectkey").getAsString();
        } catch (IOException e) {
            // Wraps the checked IOException so the app fails at start instead of running on with
            // empty content.
            throw new IllegalStateException("content.json cannot be read", e);
        }
        // With several modules the count is of modules, with one it is of that module's chapters.
        if (Global.winobj.appobj.size() > 1) {
            totalModule = Global.winobj.appobj.size();
        } else {
            totalModule = Global.winobj.appobj.get(0).getChepterlist().size();
        }
    }

    public boolean isTablet() {
        return tablet;
    }

    public double getScreenInches() {
        return screenInches;
    }

    public int getTotalModule() {
        return totalModule;
    }

    public void setTotalModule(int totalModule) {
        this.totalModule = totalModule;
    }

    public String getSubjectkey() {
        return subjectkey;
    }

    public int getTagIdModule() {
        return tagIdModule;
    }

    public void setTagIdModule(int tagIdModule) {
        this.tagIdModule = tagIdModule;
    }

    public int getClickSubInnerCircleTagId() {
        return clickSubInnerCircleTagId;
    }

    public void setClickSubInnerCircleTagId(int clickSubInnerCircleTagId) {
        this.clickSubInnerCircleTagId = clickSubInnerCircleTagId;
    }

    public int getClickInnerCircleTagId() {
        return clickInnerCircleTagId;
    }

    public void setClickInnerCircleTagId(int clickInnerCircleTagId) {
        this.clickInnerCircleTagId = clickInnerCircleTagId;
    }

    public ArrayList<String> getInnerTextArrayforOuterHalfCircle() {
        return innerTextArrayforOuterHalfCircle;
    }

    public void setInnerTextArrayforOuterHalfCircle(ArrayList<String> innerTextArrayforOuterHalfCircle) {
        this.innerTextArrayforOuterHalfCircle = innerTextArrayforOuterHalfCircle;
    }

    public ArrayList<String> getImagename() {
        return imagename;
    }

    public void setImagename(ArrayList<String> imagename) {
        this.imagename = imagename;
    }

    public int getInnerlengthOfTextArrayforOuterHalfCircle() {
        return innerlengthOfTextArrayforOuterHalfCircle;
    }

    public void setInnerlengthOfTextArrayforOuterHalfCircle(int innerlengthOfTextArrayforOuterHalfCircle) {
        this.innerlengthOfTextArrayforOuterHalfCircle = innerlengthOfTextArrayforOuterHalfCircle;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getFromWhereSubscriptionCall() {
        return fromWhereSubscriptionCall;
    }

    public void setFromWhereSubscriptionCall(String fromWhereSubscriptionCall) {
        this.fromWhereSubscriptionCall = fromWhereSubscriptionCall;
    }

    public int getStatemanage() {
        return statemanage;
    }

    public void setStatemanage(int statemanage) {
        this.statemanage = statemanage;
    }
}
