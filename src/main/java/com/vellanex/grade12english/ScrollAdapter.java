/*
 * Shows a list of items as circular activity icons and sends a tap to the matching lesson screen.
 * The layout choice, labels, drawable names and current module index come from the
 * GlobalApplicationClass instance. Completion flags, module percentages and the user key come from
 * an encrypted SecurePreferences store, and the subscription flag comes from a plain preferences
 * file named "subscription". getView inflates a new layout for each position, uses the position as
 * the view id, draws a ring around the icon in one of two colours from the stored done-flags, and
 * attaches a click listener. That listener checks connectivity and requires the subscription flag
 * for every item except the first item of the first module. It then starts a content activity, a
 * congratulation screen or the purchase screen, and finishes HalfCircleOuterActivity.activity on
 * each of those paths.
 */
package com.vellanex.grade12english;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Both listener interfaces are implemented with empty bodies. All tap handling goes through the
 * OnClickListener that getView attaches to each view it builds.
 */
public class ScrollAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener,
        AdapterView.OnItemClickListener {
    /**
     * Backing list; only its size and positional lookup are used. getCount can therefore be larger
     * than the inner item count that getView fills with text, icon and id.
     */
    private List<MyBean> scrollViews;
    Context cont;
    SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private String userKey;
    /**
     * Drawable names per position, captured once in the constructor and used for icons. The click
     * routing reads gas.getImagename() again at tap time instead of this copy.
     */
    private ArrayList<String> imagenamelocal;
    private static final String TAG = ScrollAdapter.class.getSimpleName();
    int requestCode = 1001;
    /**
     * Static so the static getRoundedCornerBitmap can read it. Every constructor call overwrites
     * it, so all adapters share the value from the most recently built one. Before any adapter
     * exists it is false, which gives the thicker phone ring.
     */
    private static boolean istablet;
    private GlobalApplicationClass gas;
    /**
     * Labels per position captured at construction. They are used both as view text and to choose
     * Quiz, Tutorial or FlashCard routing in the click listener.
     */
    private ArrayList<String> TextArrayforOuterHalfCircleLocal;
    SharedPreferences.Editor subscriptionEditor;
    /**
     * Plain preferences named "subscription", read in the click listener for the flag that gates
     * every item other than the free first one.
     */
    private SharedPreferences sp;

    /**
     * The context's application object must be a GlobalApplicationClass, or the cast throws
     * ClassCastException. Labels and image names are read once here, while layout counts, the
     * module index and the tablet check are read from gas again on every getView and tap.
     */
    public ScrollAdapter(List<MyBean> scrollViews, Context context) {
        this.scrollViews = scrollViews;
        this.cont = context;
        gas = ((GlobalApplicationClass) context
                .getApplicationContext());
        istablet = gas.isTablet();
        Log.e("Tag.." , "gas.getInnerlengthOfTextArrayforOuterHalfCircle() scrollViews " + gas.getInnerlengthOfTextArrayforOuterHalfCircle() + " " + scrollViews.size());
        TextArrayforOuterHalfCircleLocal = gas
                .getInnerTextArrayforOuterHalfCircle();
        imagenamelocal = gas.getImagename();
        // Encrypted store named after the package. Completion flags and module percentages are
        // looked up here, each key ending in the user key so progress is kept per user.
        sharedPreferences = new SecurePreferences(cont,
                "sharedPreferences_" + cont.getPackageName());
        editor = sharedPreferences.edit();
        // Read once at construction. A user change after this point is not seen by this adapter,
        // so keys keep the old suffix.
        userKey = sharedPreferences.getString("user_key", "");

        // Separate from the encrypted store; the subscription flag is kept here in plain
        // preferences.
        sp = cont.getSharedPreferences("subscription", Context.MODE_PRIVATE);
        subscriptionEditor = sp.edit();
    }

    @Override
    public int getCount() {
        // Counts every entry in the backing list, including positions beyond the inner item count
        // that getView leaves without a label or icon.
        return scrollViews.size();
    }

    @Override
    public MyBean getItem(int pos) {
        return scrollViews.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids shift if the list changes.
        return pos;
    }

    /**
     * Ignores the recycled view argument and inflates a new layout on every call. Each call
     * therefore returns a new MyView with its own bitmap and click listener. The layout, label,
     * drawable and ring colour all depend on gas state read at call time.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) cont
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        MyView currentView = null;
        // layout depends on device type, screen size and number of items in the half circle
        if (gas.isTablet()) {
            // Tablets under 9 inches use the smalltab layout variants; larger tablets use the
            // plain variants of the same three shapes.
            if (gas.getScreenInches() < 9) {
                // More than 3 items, and the fallback case of 0 or 1, use the general layout with
                // view id myv. Exactly 3 and exactly 2 use dedicated layouts whose MyView has id
                // myv3 or myv2.
                if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() > 3) {
                    currentView = inflater.inflate(
                            R.layout.custom_smalltab, parent, false).findViewById(
                            R.id.myv);
                } else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 3) {
                    currentView = inflater.inflate(
                            R.layout.customforthree_smalltab, parent, false)
                            .findViewById(R.id.myv3);
                } else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {
                    currentView = inflater.inflate(
                            R.layout.customfortwo_smalltab, parent, false)
                            .findViewById(R.id.myv2);
                } else {
                    currentView = inflater.inflate(
                            R.layout.custom_smalltab, parent, false).findViewById(
                            R.id.myv);
                }
            } else {
                if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() > 3) {
                    currentView = inflater.inflate(R.layout.custom,
                            parent, false).findViewById(R.id.myv);
                } else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 3) {
                    currentView = inflater.inflate(
                            R.layout.customforthree, parent, false).findViewById(
                            R.id.myv3);
                } else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {
                    currentView = inflater.inflate(
                            R.layout.customfortwo, parent, false).findViewById(
                            R.id.myv2);
                } else {
                    currentView = inflater.inflate(R.layout.custom,
                            parent, false).findViewById(R.id.myv);
                }
            }
        } else {

            // Phones use the _slab layouts and add a dedicated layout for a single item. Its
            // MyView is looked up with the same myv2 id as the two-item layout.
            if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() > 3) {
                currentView = inflater.inflate(R.layout.custom_slab,
                        parent, false).findViewById(R.id.myv);
            } else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 3) {
                currentView = inflater.inflate(
                        R.layout.customforthree_slab, parent, false).findViewById(
                        R.id.myv3);
            } else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {
                currentView = inflater
                        .inflate(R.layout.customfortwo_slab, parent, false)
                        .findViewById(R.id.myv2);
            } else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
                currentView = inflater
                        .inflate(R.layout.customforone_slab, parent, false)
                        .findViewById(R.id.myv2);
            } else {
                currentView = inflater.inflate(R.layout.custom_slab,
                        parent, false).findViewById(R.id.myv);
            }
        }
        Log.e("devlog" , "userKey " + userKey);
        // The listener reads gas, the preference stores and the view's own id at tap time, not at
        // bind time. State changed after getView, such as the module index, therefore affects
        // routing.
        currentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The returned status string is discarded; the check below relies only on the
                // status string held in gas.
                NetworkStatus ns = new NetworkStatus();
                ns.getConnectivityStatusString(cont);

                // Case-insensitive comparison against this one exact phrase; any other status
                // counts as connected and lets the tap proceed.
                if (!gas.getNetworkStatus().equalsIgnoreCase(
                        "Not connected to Internet")) {

                    // Stores the tapped item as a one-based index. For example, view id 2 is
                    // stored as 3.
                    gas.setClickInnerCircleTagId(v.getId() + 1);

                    Log.e("gas.getTagIdModule() ", "currentView " + gas.getTagIdModule() + " " + v.getId() + " " + gas.getInnerlengthOfTextArrayforOuterHalfCircle() + " " + sharedPreferences
                            .getBoolean(
                                    "ModuleDone_"
                                            + (gas.getTagIdModule() + 1)
                                            + "_"+v.getId()+"_" + userKey, false) + "Per " + sharedPreferences
                            .getFloat(
                                    "modulePercentage_"
                                            + (gas.getTagIdModule() + 1)
                                            + "_" + userKey, 0));
                    int currentTagId = 0;
                    if (gas.getTagIdModule() != 0) {

                        for (int x = 0; x <= (gas.getTagIdModule()); x++) {
                            Log.e("", "Each module has : " + sharedPreferences.getInt("TextArrayforOuterHalfCircleLength_" + x, 0));
                            currentTagId = currentTagId + (sharedPreferences.getInt("TextArrayforOuterHalfCircleLength_" + x, 0));
                        }
                        currentTagId = currentTagId + (v.getId());

                        Log.e("", "currentTagId has : " + currentTagId);
                    } else {
                        Log.e("", "v.getId() : " + v.getId());
                    }
                    {
                        // The first item of the first module takes this branch and reaches content
                        // without any subscription check.
                        if (v.getId() == 0 && (gas.getTagIdModule()) == 0) {
                            if (v.getId() != 0) {
                                if (v.getId() == (gas.getInnerlengthOfTextArrayforOuterHalfCircle() + 1)) {
                                    Log.e("", "if");
                                    if (sharedPreferences
                                            .getFloat(
                                                    "modulePercentage_"
                                                            + (gas.getTagIdModule() + 1)
                                                            + "_" + userKey, 0) >= 99) {
                                        if (gas.isTablet()) {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.congratulation"));
                                        } else {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.congratulation_slab"));
                                        }
                                        HalfCircleOuterActivity.activity.finish();
                                    } else {
                                        Toast.makeText(cont, "Please complete all the levels", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Log.e("", "else ");
                                    if (v.getId() == 1 && gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
                                        if (sharedPreferences
                                                .getFloat(
                                                        "modulePercentage_"
                                                                + (gas.getTagIdModule() + 1)
                                                                + "_" + userKey, 0) >= 99) {
                                            if (gas.isTablet()) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.congratulation"));
                                            } else {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.congratulation_slab"));
                                            }
                                            HalfCircleOuterActivity.activity.finish();
                                        }
                                    } else {
                                        if (gas.isTablet()) {
                                            if (gas.getImagename().get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.videoViewActivity"));
                                            } else if (TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.newQuiz"));
                                            } else if (TextArrayforOuterHalfCircleLocal.get(
                                                    v.getId()).equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.tutorialActivity"));
                                            } else if (TextArrayforOuterHalfCircleLocal.get(
                                                    v.getId()).equalsIgnoreCase("FlashCard")) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.flashcard"));
                                            } else if (gas.getImagename().get(v.getId())
                                                    .equalsIgnoreCase("knowstatnder")) {
                                                Global.type = "knowstanderd";
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.tutorialActivity"));
                                            }
                                        } else {

                                            if (gas.getImagename().get(v.getId())
                                                    .equalsIgnoreCase("Video")) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.videoViewActivity_slab"));
                                            } else if (TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.newQuiz_slab"));
                                            } else if (TextArrayforOuterHalfCircleLocal.get(
                                                    v.getId()).equalsIgnoreCase("Tutorial")) {
                                                Global.type = "tutorial";
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.tutorialActivity_slab"));
                                            } else if (TextArrayforOuterHalfCircleLocal.get(
                                                    v.getId()).equalsIgnoreCase("FlashCard")) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.flashcard_slab"));
                                            } else if (gas.getImagename().get(v.getId())
                                                    .equalsIgnoreCase("knowstatnder")) {
                                                Global.type = "knowstanderd";
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.tutorialActivity_slab"));
                                            }
                                        }
                                        HalfCircleOuterActivity.activity.finish();
                                    }
                                }
                            } else {
                                // Content routing. The image name Video is checked first, then the
                                // label for Quiz, Tutorial or FlashCard, then the image name
                                // knowstatnder. Tablets launch the plain action names and phones
                                // the _slab ones. If nothing matches, no activity starts but the
                                // outer activity is still finished below.
                                if (gas.isTablet()) {
                                    if (gas.getImagename().get(v.getId())
                                            .equalsIgnoreCase("Video")) {
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.videoViewActivity"));
                                    } else if (TextArrayforOuterHalfCircleLocal.get(
                                            v.getId()).equalsIgnoreCase("Quiz")) {
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.newQuiz"));
                                    } else if (TextArrayforOuterHalfCircleLocal.get(
                                            v.getId()).equalsIgnoreCase("Tutorial")) {
                                        // Tutorial and knowstatnder entries launch the same
                                        // tutorial action. Global.type, set just before the
                                        // launch, is the only thing that tells the two apart, so
                                        // it must be assigned before startActivity.
                                        Global.type = "tutorial";
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.tutorialActivity"));
                                    } else if (TextArrayforOuterHalfCircleLocal.get(
                                            v.getId()).equalsIgnoreCase("FlashCard")) {
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.flashcard"));
                                    } else if (gas.getImagename().get(v.getId())
                                            .equalsIgnoreCase("knowstatnder")) {
                                        Global.type = "knowstanderd";
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.tutorialActivity"));
                                    }
                                } else {

                                    if (gas.getImagename().get(v.getId())
                                            .equalsIgnoreCase("Video")) {
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.videoViewActivity_slab"));
                                    } else if (TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase("Quiz")) {
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.newQuiz_slab"));
                                    } else if (TextArrayforOuterHalfCircleLocal.get(
                                            v.getId()).equalsIgnoreCase("Tutorial")) {
                                        Global.type = "tutorial";
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.tutorialActivity_slab"));
                                    } else if (TextArrayforOuterHalfCircleLocal.get(
                                            v.getId()).equalsIgnoreCase("FlashCard")) {
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.flashcard_slab"));
                                    } else if (gas.getImagename().get(v.getId())
                                            .equalsIgnoreCase("knowstatnder")) {
                                        Global.type = "knowstanderd";
                                        cont.startActivity(new Intent(
                                                "com.vellanex.grade12english.tutorialActivity_slab"));
                                    }
                                }
                                // Runs whether or not a routing branch matched, closing the
                                // half-circle screen once the tap has been handled.
                                HalfCircleOuterActivity.activity.finish();
                            }

                        } else {
                            sp.getString("status", "");
                            // Every item other than the free first one needs this flag. A missing
                            // flag reads as false and leads to the purchase screen in the final
                            // else.
                            boolean flag = sp.getBoolean("goslaes_subcription", false);
                            if (flag) {
                                // Within a subscribed module, item 0 skips the completion checks
                                // and goes straight to content routing in the else branch further
                                // down.
                                if (v.getId() != 0) {
                                    // An id one past the module's item count is treated as the
                                    // finish item. The congratulation screen opens only when the
                                    // stored module percentage is at least 99; 98.5, for example,
                                    // shows the toast and leaves the screen open.
                                    if (v.getId() == (gas.getInnerlengthOfTextArrayforOuterHalfCircle() + 1)) {
                                        Log.e("", "if");
                                        // Key is modulePercentage_, then the one-based module
                                        // number, then an underscore and the user key. Module
                                        // index 2 reads modulePercentage_3_ followed by the user
                                        // key, and a missing value reads as 0.
                                        if (sharedPreferences
                                                .getFloat(
                                                        "modulePercentage_"
                                                                + (gas.getTagIdModule() + 1)
                                                                + "_" + userKey, 0) >= 99) {
                                            // Tablets open the plain congratulation action and
                                            // phones the _slab one, followed by finishing the
                                            // half-circle screen.
                                            if (gas.isTablet()) {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.congratulation"));
                                            } else {
                                                cont.startActivity(new Intent(
                                                        "com.vellanex.grade12english.congratulation_slab"));
                                            }
                                            HalfCircleOuterActivity.activity.finish();
                                        } else {
                                            // The toast path leaves the half-circle screen open,
                                            // so the user can pick another item.
                                            Toast.makeText(cont, "Please complete all the levels", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Log.e("", "else ");
                                        // In a module with exactly one item, tapping id 1 gets the
                                        // same treatment as the finish item, with the same 99
                                        // percent threshold and the same toast below it.
                                        if (v.getId() == 1 && gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
                                            if (sharedPreferences
                                                    .getFloat(
                                                            "modulePercentage_"
                                                                    + (gas.getTagIdModule() + 1)
                                                                    + "_" + userKey, 0) >= 99) {
                                                Log.e("", "else 99");
                                                if (gas.isTablet()) {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.congratulation"));
                                                } else {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.congratulation_slab"));
                                                }
                                                HalfCircleOuterActivity.activity.finish();
                                            } else {
                                                Log.e("", "else else");
                                                Toast.makeText(cont, "Please complete all the levels", Toast.LENGTH_LONG).show();

                                            }
                                        } else {
                                            Log.e("", "else else else");
                                            // Same routing order and action names as the free
                                            // first item: Video by image name, then Quiz, Tutorial
                                            // and FlashCard by label, then knowstatnder by image
                                            // name.
                                            if (gas.isTablet()) {
                                                if (gas.getImagename().get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.videoViewActivity"));
                                                } else if (TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.newQuiz"));
                                                } else if (TextArrayforOuterHalfCircleLocal.get(
                                                        v.getId()).equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.tutorialActivity"));
                                                } else if (TextArrayforOuterHalfCircleLocal.get(
                                                        v.getId()).equalsIgnoreCase("FlashCard")) {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.flashcard"));
                                                } else if (gas.getImagename().get(v.getId())
                                                        .equalsIgnoreCase("knowstatnder")) {
                                                    Global.type = "knowstanderd";
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.tutorialActivity"));
                                                }
                                            } else {

                                                if (gas.getImagename().get(v.getId())
                                                        .equalsIgnoreCase("Video")) {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.videoViewActivity_slab"));
                                                } else if (TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.newQuiz_slab"));
                                                } else if (TextArrayforOuterHalfCircleLocal.get(
                                                        v.getId()).equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.tutorialActivity_slab"));
                                                } else if (TextArrayforOuterHalfCircleLocal.get(
                                                        v.getId()).equalsIgnoreCase("FlashCard")) {
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.flashcard_slab"));
                                                } else if (gas.getImagename().get(v.getId())
                                                        .equalsIgnoreCase("knowstatnder")) {
                                                    Global.type = "knowstanderd";
                                                    cont.startActivity(new Intent(
                                                            "com.vellanex.grade12english.tutorialActivity_slab"));
                                                }
                                            }
                                            // The finish runs after routing even if no content
                                            // type matched, as in the free-item path.
                                            HalfCircleOuterActivity.activity.finish();
                                        }
                                    }
                                } else {
                                    // Id 0 in a subscribed module goes to content directly, with
                                    // no percentage check.
                                    if (gas.isTablet()) {
                                        if (gas.getImagename().get(v.getId())
                                                .equalsIgnoreCase("Video")) {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.videoViewActivity"));
                                        } else if (TextArrayforOuterHalfCircleLocal.get(
                                                v.getId()).equalsIgnoreCase("Quiz")) {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.newQuiz"));
                                        } else if (TextArrayforOuterHalfCircleLocal.get(
                                                v.getId()).equalsIgnoreCase("Tutorial")) {
                                            Global.type = "tutorial";
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.tutorialActivity"));
                                        } else if (TextArrayforOuterHalfCircleLocal.get(
                                                v.getId()).equalsIgnoreCase("FlashCard")) {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.flashcard"));
                                        } else if (gas.getImagename().get(v.getId())
                                                .equalsIgnoreCase("knowstatnder")) {
                                            Global.type = "knowstanderd";
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.tutorialActivity"));
                                        }
                                    } else {

                                        if (gas.getImagename().get(v.getId())
                                                .equalsIgnoreCase("Video")) {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.videoViewActivity_slab"));
                                        } else if (TextArrayforOuterHalfCircleLocal.get(v.getId()).equalsIgnoreCase("Quiz")) {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.newQuiz_slab"));
                                        } else if (TextArrayforOuterHalfCircleLocal.get(
                                                v.getId()).equalsIgnoreCase("Tutorial")) {
                                            Global.type = "tutorial";
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.tutorialActivity_slab"));
                                        } else if (TextArrayforOuterHalfCircleLocal.get(
                                                v.getId()).equalsIgnoreCase("FlashCard")) {
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.flashcard_slab"));
                                        } else if (gas.getImagename().get(v.getId())
                                                .equalsIgnoreCase("knowstatnder")) {
                                            Global.type = "knowstanderd";
                                            cont.startActivity(new Intent(
                                                    "com.vellanex.grade12english.tutorialActivity_slab"));
                                        }
                                    }
                                    HalfCircleOuterActivity.activity.finish();
                                }
                            } else {
                                // Records which screen started the purchase flow before launching
                                // MasterInAppClass by explicit class, then closes the half-circle
                                // screen.
                                gas.setFromWhereSubscriptionCall("HalfCircleOuterActivity");
                                cont.startActivity(new Intent(cont, MasterInAppClass.class));
                                HalfCircleOuterActivity.activity.finish();
                            }
                        }
                    }
                } else {
                    // When offline, the tap only shows the network error string; no activity is
                    // started or finished and no tag id is stored.
                    Toast.makeText(cont, cont.getString(R.string.network_error), Toast.LENGTH_LONG)
                            .show();
                }
            }
        });

        Log.e("Tag", position + " " + gas.getTagIdModule() + "  " + TextArrayforOuterHalfCircleLocal + " " + sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_" + (gas.getTagIdModule() + 1) + "_" + userKey, false));
        // Label, id and icon are set only for positions below the inner item count. Later
        // positions keep the id from the layout and show no icon.
        if (gas.isTablet()) {
            // On tablets, a module with a single item always shows the strVideo label. Its
            // drawable is named from the position and module instead of from the image-name list.
            if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
                if (position < gas.getInnerlengthOfTextArrayforOuterHalfCircle()) {
                    currentView.setText(cont.getResources()
                            .getString(R.string.strVideo));
                    currentView.setId(position);
                    // Both parts are one-based: position 0 in module index 2 loads sub_task_1_3.
                    // That name must exist as a drawable in this package, since getIdentifier
                    // returns 0 when it does not.
                    int imageId = cont.getResources().getIdentifier(
                            "sub_task_" + (position + 1) + "_"
                                    + (gas.getTagIdModule() + 1),
                            "drawable", cont.getPackageName());// @drawable/sub_task_7_1
                    Bitmap icon = BitmapFactory.decodeResource(
                            cont.getResources(), imageId);
                    // Ring colour #008000 only when both the video flag and the quiz flag are
                    // true, otherwise #787374. These keys have no Global.appid segment, for
                    // example InnerCircleVideoDoneOrNot_3_1_ followed by the user key.
                    if (sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"
                            + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        if (sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"
                                + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                            icon = getRoundedCornerBitmap(icon,
                                    Color.parseColor("#008000"));
                        } else {
                            icon = getRoundedCornerBitmap(icon,
                                    Color.parseColor("#787374"));
                        }
                    } else {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#787374"));
                    }
                    currentView.setIcon(icon);
                }
            } else {
                // Multi-item tablet modules take the label and drawable name from the lists
                // captured in the constructor, both indexed by position.
                if (position < gas.getInnerlengthOfTextArrayforOuterHalfCircle()) {
                    currentView.setText(TextArrayforOuterHalfCircleLocal
                            .get(position));
                    currentView.setId(position);
                    // The stored name must match a drawable in this package; getIdentifier returns
                    // 0 when nothing matches.
                    int imageId = cont.getResources().getIdentifier(
                            imagenamelocal.get(position), "drawable",
                            cont.getPackageName());
                    Bitmap icon = BitmapFactory.decodeResource(
                            cont.getResources(), imageId);
                    // Any one of the five done flags (video, quiz, tutorial, know-to-standards,
                    // flashcard) gives the #008000 ring. The checks run in this order and stop at
                    // the first true flag. Keys include Global.appid, the one-based module and the
                    // one-based position, so position 2 in module index 0 uses module 1 and item
                    // 3.
                    if (sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else {
                        // No done flag was found, so the ring uses the #787374 colour.
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#787374"));
                    }
                    // The icon passed here is the new bitmap from getRoundedCornerBitmap, with the
                    // 8-pixel margin, not the decoded resource.
                    currentView.setIcon(icon);
                }
            }
        } else {

            // Phones show the strVideo label for a single item. Unlike tablets, they take the
            // drawable from the image-name list and use the five appid-keyed done flags.
            if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
                if (position < gas.getInnerlengthOfTextArrayforOuterHalfCircle()) {
                    currentView.setText(cont.getResources()
                            .getString(R.string.strVideo));
                    currentView.setId(position);
                    int imageId = cont.getResources().getIdentifier(
                            imagenamelocal.get(position), "drawable",
                            cont.getPackageName());
                    Bitmap icon = BitmapFactory.decodeResource(
                            cont.getResources(), imageId);
                    if (sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#787374"));
                    }
                    currentView.setIcon(icon);
                }
            } else {
                // Multi-item phone modules follow the same rules as multi-item tablet modules;
                // only the layout and the ring width differ.
                if (position < gas.getInnerlengthOfTextArrayforOuterHalfCircle()) {
                    currentView.setText(TextArrayforOuterHalfCircleLocal
                            .get(position));
                    currentView.setId(position);
                    int imageId = cont.getResources().getIdentifier(
                            imagenamelocal.get(position),
                            "drawable", cont.getPackageName());
                    Bitmap icon = BitmapFactory.decodeResource(
                            cont.getResources(), imageId);
                    if (sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else if (sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_"
                            + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + (position + 1) + "_" + userKey, false)) {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#008000"));
                    } else {
                        icon = getRoundedCornerBitmap(icon,
                                Color.parseColor("#787374"));
                    }
                    currentView.setIcon(icon);
                }
            }
        }
        // Positions at or past the inner item count come back as the bare layout view, still
        // carrying the click listener.
        return currentView;
    }

    /**
     * Returns a new bitmap 8 pixels wider and taller than the input. The image is cropped to a
     * centred circle and a ring of the given colour is drawn on its edge. The ring width comes
     * from the static istablet flag, so it follows the most recently built adapter. The input
     * bitmap must not be null, since its width is read first.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Radius is half the shorter side; for a 100x80 input it is 40, so a non-square image is
        // cropped to its shorter dimension.
        int radius = Math.min(height / 2, width / 2);

        // A 4-pixel margin on every side leaves room for the stroke, which extends half its width
        // outside the radius: 3 of the 6 phone pixels, or 1.5 of the 3 tablet pixels.
        Bitmap output = Bitmap.createBitmap(width + 8, height + 8,
                Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setAntiAlias(true);
        Canvas c = new Canvas(output);
        c.drawARGB(0, 0, 0, 0);
        p.setStyle(Paint.Style.FILL);
        // Fills an opaque circle as a mask, centred at half the size plus the margin. For a 100x80
        // input the centre is (54, 44).
        c.drawCircle((width / 2) + 4, (height / 2) + 4, radius, p);
        // SRC_IN keeps source pixels only where the destination already has alpha, so the image
        // survives only inside the mask circle.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawn at offset 4 so that its centre lines up with the mask circle drawn at half size
        // plus 4.
        c.drawBitmap(bitmap, 4, 4, p);
        // The transfer mode must be cleared before drawing the ring. Otherwise SRC_IN would drop
        // the part of the stroke that falls outside the already painted circle.
        p.setXfermode(null);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(color);
        // Tablets get a 3-pixel ring and phones a 6-pixel one. Both fit within the 4-pixel margin.
        if (istablet) {
            p.setStrokeWidth(3);
        } else {
            p.setStrokeWidth(6);
        }
        // Same centre and radius as the mask, so the ring sits on the cropped edge and covers its
        // rim.
        c.drawCircle((width / 2) + 4, (height / 2) + 4, radius, p);
        return output;
    }

    /**
     * Required by OnItemClickListener. Item taps are handled by the listener on each view built in
     * getView, so this body is empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Required by OnItemSelectedListener; selection has no effect on this adapter.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Required by OnItemSelectedListener; selecting an item changes no state and launches nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
    }

}
