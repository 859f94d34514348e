/*
 * Binds GridBean items to grid cells that show a bitmap, a title in a bundled font and a green
 * tick, and turns a tap on a cell into navigation. The click handler takes the tapped row's view
 * id as its position and looks that position up in gas.getImagename(). It then starts the Video,
 * Quiz, Tutorial or FlashCard screen, using an unsuffixed action on tablets and a "_slab" action
 * otherwise. Before that it may gate the tap on network state, SecurePreferences flags,
 * GlobalApplicationClass counters and Global fields, and show a sign-in dialog, a purchase screen
 * or a network toast instead. Opening content or choosing Sign In finishes the activity held in
 * HalfCircleOuterActivity.activity.
 */
package com.vellanex.grade12english;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.securepreferences.SecurePreferences;

import java.util.ArrayList;

/**
 * An ArrayAdapter whose rows are GridBean items. getView builds or recycles each cell and binds
 * it, and the tap logic lives in a listener created with the cell. The state that listener reads
 * (preferences, editor, gas, loginDialog) is held in fields, so one adapter instance serves all
 * its rows.
 */
public class CustomGridAdapter extends ArrayAdapter<GridBean> {
    /**
     * Kept as the plain Context passed in, but getView and the purchase launches cast it to
     * Activity. An adapter built with an application or service context therefore fails with
     * ClassCastException on the first row it inflates.
     */
    private Context context;
    /**
     * Holds the most recently shown login prompt from the click handler. The Cancel buttons
     * dismiss whatever dialog this field refers to when they are tapped.
     */
    AlertDialog loginDialog;
    /**
     * The initial empty list is replaced in the constructor by the caller's list, which is the
     * same object handed to the ArrayAdapter superclass. getView reads data.get(position), so this
     * list must have an item at each position the adapter reports.
     */
    ArrayList<GridBean> data = new ArrayList<GridBean>();
    /**
     * Layout inflated for each new cell. It must contain views with the ids grid_imageId,
     * grid_textId and green_tick_image, which getView looks up once per inflation.
     */
    int layoutResourceId;
    /**
     * Application object cast from context.getApplicationContext(). The click handler reads and
     * writes most of its navigation state here: the tapped tag id, the module and sub tag ids, the
     * subject key, the image names, the network status and the tablet flag.
     */
    private GlobalApplicationClass gas;
    /**
     * Store opened in the constructor. The click handler reads GuestLogin, InappDoneornot and the
     * per-subject Inapp key from it on each tap, so values written elsewhere to the same file are
     * seen on the next click.
     */
    private SharedPreferences sharedPreferences;
    /**
     * One editor is created per adapter and reused by every write in the click handler and the
     * dialogs. Each batch of puts is followed by commit(), which writes synchronously on the
     * calling thread; its boolean result is not checked.
     */
    SharedPreferences.Editor editor;

    /**
     * Stores the layout, context and list, and opens the preferences and editor up front so that
     * taps do not open them again.
     */
    public CustomGridAdapter(Context context, int layoutResourceId, ArrayList<GridBean> data) {

        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        // The application object must be a GlobalApplicationClass, otherwise this cast throws
        // ClassCastException when the adapter is built.
        gas= (GlobalApplicationClass) context.getApplicationContext();
        // The preferences file is named "sharedPreferences_" plus the package name, for example
        // "sharedPreferences_com.vellanex.grade12english". Code that reads the "GuestLogin",
        // "Inapp…" or "user_key" values must open the same file through SecurePreferences to see
        // them.
        sharedPreferences = new SecurePreferences(context, "sharedPreferences_" + context.getPackageName());
        editor = sharedPreferences.edit();
    }

    /**
     * Uses the view-holder pattern. Inflation, the typeface and the click listener are set up only
     * when convertView is null. A recycled row gets its holder back from the tag, and only its row
     * id and the bound data below are refreshed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is non-null when the grid recycles a row that scrolled away. Reusing it
        // avoids inflating the layout and attaching a new listener again.
        View row = convertView;
        // Assigned in one of the two branches below before binding, so it is not null when the
        // item data is applied.
        GridData holder = null;

        if (row == null) {
            // Uses the Activity's own inflater, which is why context must be an Activity here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            // attachToRoot is false: the parent only supplies layout params for the inflated row,
            // and the grid attaches the returned view itself.
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new GridData();
            // findViewById runs only here, once per inflated row, and the holder caches the three
            // results for later binds.
            holder.imageItem = row.findViewById(R.id.grid_imageId);
            holder.txtTitle = row.findViewById(R.id.grid_textId);
            holder.green_tick_image = row.findViewById(R.id.green_tick_image);

            // The font is read from assets each time a row is inflated, not each time one is
            // bound. Recycled rows keep the typeface already set on their title.
            holder.txtTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/forumregular.ttf"));

            // The holder is stored on the row so that the recycle branch below can fetch the same
            // three views without searching the layout again.
            row.setTag(holder);

            // The click handler reads this id, not the position argument. It uses the id to index
            // gas.getImagename() and to compute the inner-circle tag id. The id is assigned here,
            // when the row is first inflated, and again whenever the row is recycled.
            row.setId(position);

            // One anonymous listener per inflated row. It reads v.getId() at tap time, so after
            // recycling it acts on the row's current position, not the position it was created
            // for.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                // Runs on every tap, before any gating and even offline. When InappDoneornot is
                // true, the per-subject flag is written as true; for example, a subject key of 7
                // gives the key Inapp7. A tap that reaches the later Inapp checks then opens
                // content rather than the purchase screen.
                if(sharedPreferences.getBoolean("InappDoneornot",false)){
                    editor.putBoolean("Inapp" + gas.getSubjectkey(), true);
                    editor.commit();
                }

                    // When Global.serversideornot is false, control goes to the final else. That
                    // branch sets the tag id and opens content with no network, guest, module or
                    // purchase check.
                    if (Global.serversideornot) {
                        // The string returned by this call is discarded. The connection test below
                        // reads gas.getNetworkStatus() instead.
                        NetworkStatus ns = new NetworkStatus();
                        ns.getConnectivityStatusString(context);
                        // Only the text "Not connected to Internet", compared ignoring case,
                        // blocks the tap; any other status string lets it through to the gating
                        // below.
                        if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {


                                // The stored tag id is one-based: tapping the cell at position 0
                                // stores 1, and position 3 stores 4. It is stored before any gate,
                                // so it is set even when a dialog or the purchase screen follows.
                                gas.setClickInnerCircleTagId((v.getId() + 1));
                                Log.d("id", "id" + v.getId());
                                // Two rule sets apply. When Global.winobj.appobj holds more than
                                // one entry, the module id from gas.getTagIdModule() takes part.
                                // With one entry or none, only the sub tag id and the guest flag
                                // decide, in the else branch further down.
                                if(Global.winobj.appobj.size()>1){
                                    // Guests are handled first. A guest may open content only in
                                    // module 0 with a sub tag id below 3; any other guest tap
                                    // shows the sign-in prompt.
                                    if (sharedPreferences.getBoolean("GuestLogin", false)) {
                                        if (gas.getTagIdModule() == 0) {
                                            // Sub tag ids 0, 1 and 2 pass this test. For example,
                                            // id 2 opens content and id 3 shows the prompt.
                                            if(gas.getClickSubInnerCircleTagId()<3){
                                                // Tablets use the unsuffixed actions, and other
                                                // devices use the same action with "_slab" appended.
                                                // Each action string is resolved against intent
                                                // filters, so a string with no matching activity
                                                // makes startActivity throw
                                                // ActivityNotFoundException.
                                                if (gas.isTablet()) {
                                                    {
                                                        // The name at the tapped position picks the screen,
                                                        // compared ignoring case, so "video" and "VIDEO"
                                                        // both match. gas.getImagename() must hold an entry
                                                        // for each row position. A name outside the four
                                                        // listed starts nothing, but the finish call after
                                                        // this block still runs.
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            // Only the Tutorial path assigns Global.type. The
                                                            // Video, Quiz and FlashCard paths leave its previous
                                                            // value unchanged.
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                        }



                                                    }
                                                } else {
                                                    // Mirrors the tablet block name for name, starting
                                                    // the "_slab" form of each action.
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                    }
                                                }

                                                // Runs after the launch whether or not a name
                                                // matched, and finishes the activity held in the
                                                // static HalfCircleOuterActivity.activity. That
                                                // reference must not be null when a tap reaches
                                                // here, or the call throws NullPointerException.
                                                HalfCircleOuterActivity.activity.finish();
                                            }
                                            else
                                            {
                                                // The dialog cannot be cancelled by back or an
                                                // outside touch, so only the two buttons close it.
                                                // It is kept in loginDialog so the Cancel listener
                                                // can reach it. Each new dialog replaces the
                                                // reference.
                                                loginDialog = new AlertDialog.Builder(context).setMessage("You need to login for further access!")
                                                        .setCancelable(false)
                                                        .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // Sign In ends the guest session before the sign-in
                                                                // screen opens: GuestLogin and GooglePlusLogin
                                                                // become false and user_key is overwritten with an
                                                                // empty string, all in one commit.
                                                                editor.putBoolean("GuestLogin", false);
                                                                editor.putString("user_key", "");
                                                                editor.putBoolean("GooglePlusLogin",false);
                                                                editor.commit();
                                                                // gas.setStatemanage(1) and Global.flag = 1 are set
                                                                // before the sign-in screen is started, so both
                                                                // values are already in place when it runs.
                                                                gas.setStatemanage(1);
                                                                Global.flag = 1;
                                                                // Tablets and other devices open different sign-in
                                                                // actions, following the same suffix rule as the
                                                                // content screens.
                                                                if (gas.isTablet())
                                                                {
                                                                    context.startActivity(new Intent("com.vellanex.grade12english.createAccountAndSignInActivity"));
                                                                }
                                                                else
                                                                {
                                                                    context.startActivity(new Intent("com.vellanex.grade12english.createAccountAndSignInActivity_slab"));
                                                                }
                                                                // The activity held in
                                                                // HalfCircleOuterActivity.activity is finished after
                                                                // sign-in starts, as on the content paths.
                                                                HalfCircleOuterActivity.activity.finish();
                                                            }
                                                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Uses the field rather than the dialog parameter.
                                                                // show() returns, and its result is stored in the
                                                                // field, before any button can be tapped, so the
                                                                // field already refers to this dialog when Cancel is
                                                                // pressed.
                                                                loginDialog.cancel();
                                                            }
                                                        }).show();
                                            }

                                        } else {
                                            // Reached by a guest whenever the module id is not 0,
                                            // whatever the sub tag id. It shows the same prompt
                                            // and runs the same Sign In steps as the dialog above.
                                            loginDialog = new AlertDialog.Builder(context).setMessage("You need to login for further access!")
                                                    .setCancelable(false)
                                                    .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            editor.putBoolean("GuestLogin", false);
                                                            editor.putString("user_key", "");
                                                            editor.putBoolean("GooglePlusLogin",false);
                                                            editor.commit();
                                                            gas.setStatemanage(1);
                                                            Global.flag = 1;
                                                            if (gas.isTablet())
                                                            {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.createAccountAndSignInActivity"));
                                                            }
                                                            else
                                                            {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.createAccountAndSignInActivity_slab"));
                                                            }
                                                            HalfCircleOuterActivity.activity.finish();
                                                        }
                                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            loginDialog.cancel();
                                                        }
                                                    }).show();
                                        }
                                    } else {
                                        // Signed-in users: modules 0 and 1 give free access to sub
                                        // tag ids below 3. Higher sub tag ids in those modules,
                                        // and any sub tag id in module 2 or above, need the
                                        // subject's Inapp flag or Global.mainsubject; otherwise
                                        // the purchase screen opens.
                                        if (gas.getTagIdModule() < 2) {
                                            // Example: module 1 with sub tag id 1 opens content
                                            // directly, while module 1 with sub tag id 4 falls
                                            // through to the purchase checks.
                                            if(gas.getClickSubInnerCircleTagId()<3) {
                                                if (gas.isTablet()) {
                                                    {
                                                        // Same name lookup and tablet actions as in the
                                                        // guest branch.
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                        }
                                                    }
                                                } else {
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                    }
                                                }

                                                // Finishes the outer activity after the free-access
                                                // launch, matched name or not.
                                                HalfCircleOuterActivity.activity.finish();
                                            }
                                            else{
                                                // Purchase check for this subject, keyed as "Inapp"
                                                // plus gas.getSubjectkey(). It is true if the
                                                // InappDoneornot step at the top of this handler
                                                // wrote it, or if other code stored it in the same
                                                // file.
                                                if (sharedPreferences.getBoolean("Inapp" + gas.getSubjectkey(), false)) {
                                                    if (gas.isTablet()) {
                                                        {
                                                            if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                            } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                            } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                                Global.type = "tutorial";
                                                                context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                            }
                                                            else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                            }
                                                        }
                                                    } else {
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                        }
                                                    }

                                                    // Closes the outer activity once the purchased
                                                    // content is started.
                                                    HalfCircleOuterActivity.activity.finish();
                                                }else if(Global.mainsubject){
                                                    if (gas.isTablet()) {
                                                        {
                                                            if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                            } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                            } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                                Global.type = "tutorial";
                                                                context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                            }
                                                            else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                            }
                                                        }
                                                    } else {
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                        }
                                                    }

                                                    HalfCircleOuterActivity.activity.finish();
                                                }
                                                else
                                                {
                                                    // With neither flag set, the purchase screen opens
                                                    // with request code 1. Its result goes to the
                                                    // hosting Activity's onActivityResult, not to this
                                                    // adapter, and the outer activity is not finished. A
                                                    // market value of "kindle", ignoring case, starts
                                                    // InAppActivity by class; any other value uses the
                                                    // MasterInAppClass action.
                                                    if(Global.market.equalsIgnoreCase("kindle"))
                                                    {
                                                        ((Activity) context).startActivityForResult(new Intent(context,
                                                                InAppActivity.class),1);
                                                    }
                                                    else {
                                                        ((Activity) context).startActivityForResult(new Intent("com.vellanex.grade12english.MasterInAppClass"),1);
                                                    }
                                                }
                                            }

                                        }





                                        else {
                                            // Module 2 and above has no free sub tag ids. Example:
                                            // module 2, sub tag id 0, Inapp flag false,
                                            // mainsubject false and market "play" start the
                                            // MasterInAppClass action for result.
                                            if (sharedPreferences.getBoolean("Inapp" + gas.getSubjectkey(), false)) {
                                                if (gas.isTablet()) {
                                                    {
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                        }
                                                    }
                                                } else {
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                    }
                                                }

                                                HalfCircleOuterActivity.activity.finish();
                                            }else if(Global.mainsubject){
                                                if (gas.isTablet()) {
                                                    {
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                        }
                                                    }
                                                } else {
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                    }
                                                }

                                                HalfCircleOuterActivity.activity.finish();
                                            }else
                                            {
                                                // Same market choice and request code 1 as the
                                                // purchase launch above.
                                                if(Global.market.equalsIgnoreCase("kindle"))
                                                {
                                                    ((Activity) context).startActivityForResult(new Intent(context,
                                                            InAppActivity.class),1);
                                                }
                                                else {
                                                    ((Activity) context).startActivityForResult(new Intent("com.vellanex.grade12english.MasterInAppClass"),1);
                                                }
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // Rules for guests when appobj holds one entry or none: only
                                    // sub tag id 1 opens content, and ids 0, 2 and above show the
                                    // sign-in prompt. This is narrower than the module 0 guest
                                    // rule above, which lets any id below 3 through.
                                    if (sharedPreferences.getBoolean("GuestLogin", false)) {
                                        if (gas.getClickSubInnerCircleTagId() == 1) {
                                            if (gas.isTablet()) {
                                                {
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                    }
                                                }
                                            } else {
                                                if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                }
                                                else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                }
                                            }

                                            HalfCircleOuterActivity.activity.finish();
                                        } else {
                                            // Guest prompt for any sub tag id other than 1. Sign
                                            // In clears the guest keys, sets the state flags and
                                            // opens the sign-in screen, as in the dialogs above.
                                            loginDialog = new AlertDialog.Builder(context).setMessage("You need to login for further access!")
                                                    .setCancelable(false)
                                                    .setPositiveButton("Sign In", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            editor.putBoolean("GuestLogin", false);
                                                            editor.putString("user_key", "");
                                                            editor.putBoolean("GooglePlusLogin",false);
                                                            editor.commit();
                                                            gas.setStatemanage(1);
                                                            Global.flag = 1;
                                                            if (gas.isTablet())
                                                            {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.createAccountAndSignInActivity"));
                                                            }
                                                            else
                                                            {
                                                                context.startActivity(new Intent("com.vellanex.grade12english.createAccountAndSignInActivity_slab"));
                                                            }
                                                            HalfCircleOuterActivity.activity.finish();
                                                        }
                                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            loginDialog.cancel();
                                                        }
                                                    }).show();
                                        }
                                    }else
                                    {
                                        // Signed-in users in this rule set: sub tag ids below 3
                                        // open freely with no module check at all, and higher ids
                                        // need the Inapp flag or Global.mainsubject.
                                        if(gas.getClickSubInnerCircleTagId()<3){
                                            if (gas.isTablet()) {
                                                {
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                    }
                                                }
                                            } else {
                                                if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                    context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                    context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                    Global.type = "tutorial";
                                                    context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                }
                                                else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                    context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                }
                                            }

                                            // Finishes the outer activity after a free launch in
                                            // this rule set.
                                            HalfCircleOuterActivity.activity.finish();
                                        }
                                        else{
                                            // For example, sub tag id 5 with the subject's Inapp
                                            // flag true opens content and then finishes the outer
                                            // activity.
                                            if (sharedPreferences.getBoolean("Inapp" + gas.getSubjectkey(), false)) {
                                                if (gas.isTablet()) {
                                                    {
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                        }                                                    }
                                                } else {
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                    }
                                                }

                                                HalfCircleOuterActivity.activity.finish();
                                            }else if(Global.mainsubject){
                                                if (gas.isTablet()) {
                                                    {
                                                        if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                                        } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                            Global.type = "tutorial";
                                                            context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                                        }
                                                        else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                            context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                                        }
                                                    }
                                                } else {
                                                    if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                                                    } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                                        Global.type = "tutorial";
                                                        context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                                                    }
                                                    else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                                        context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                                                    }
                                                }

                                                HalfCircleOuterActivity.activity.finish();
                                            }else
                                            {
                                                // No access: the purchase screen starts for result,
                                                // chosen by Global.market exactly as in the other
                                                // rule set.
                                                if(Global.market.equalsIgnoreCase("kindle"))
                                                {
                                                    ((Activity) context).startActivityForResult(new Intent(context,
                                                            InAppActivity.class),1);
                                                }
                                                else {
                                                    ((Activity) context).startActivityForResult(new Intent("com.vellanex.grade12english.MasterInAppClass"),1);
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                        else {
                            // Offline taps only show this toast. The tag id is not updated, no
                            // preference beyond the Inapp copy at the top changes, and the outer
                            // activity stays open.
                            Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show();
                        }

                    }
                    else
                    {
                        // Gating is off here. The one-based tag id is stored (3 for position 2),
                        // and content opens directly without checking network, guest status,
                        // module or purchase flags.
                        gas.setClickInnerCircleTagId((v.getId() + 1));
                        Log.d("id", "id" + v.getId());
                        if (gas.isTablet()) {
                            {
                                if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                    context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity"));
                                } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                    context.startActivity(new Intent("com.vellanex.grade12english.newQuiz"));
                                } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                    Global.type = "tutorial";
                                    context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity"));
                                }
                                else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                    context.startActivity(new Intent("com.vellanex.grade12english.flashcard"));
                                }
                            }
                        } else {
                            if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Video")) {
                                context.startActivity(new Intent("com.vellanex.grade12english.videoViewActivity_slab"));
                            } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Quiz")) {
                                context.startActivity(new Intent("com.vellanex.grade12english.newQuiz_slab"));
                            } else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("Tutorial")) {
                                Global.type = "tutorial";
                                context.startActivity(new Intent("com.vellanex.grade12english.tutorialActivity_slab"));
                            }
                            else if (gas.getImagename().get(v.getId()).equalsIgnoreCase("FlashCard")) {
                                context.startActivity(new Intent("com.vellanex.grade12english.flashcard_slab"));
                            }
                        }

                        // Finished here as on the gated content paths.
                        HalfCircleOuterActivity.activity.finish();
                    }
                }
            });
        } else {
            // Recycled row: the holder comes back from the tag, and the listener attached at
            // inflation is kept as it is.
            holder = (GridData) row.getTag();
            row.setId(position);
        }

        // Binding runs for new and recycled rows alike, so each of the holder's views is set on
        // every call. data.get(position) throws if position is beyond the end of the list.
        GridBean item = data.get(position);
        // Visibility is set in both branches because a recycled row keeps the tick state of the
        // item it showed before; without the INVISIBLE branch, ticks would remain on rows whose
        // item lacks one. Only a greenflag of 1 shows the tick, so 0 or 2 hide it. INVISIBLE keeps
        // the tick's layout space.
        if (item.getGreenflag() == 1)
        {
            holder.green_tick_image.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.green_tick_image.setVisibility(View.INVISIBLE);
        }
        // The bean supplies a ready Bitmap; the adapter does no image loading of its own.
        holder.imageItem.setImageBitmap(item.getImage());
        // The title is the bean's image text, the same value logged below.
        holder.txtTitle.setText(item.getImageText());

        // Logs each bound title under a fixed tag on every getView call, including calls for
        // recycled rows.
        Log.d("111111111", "" + item.getImageText());

        // Returns the view the grid passed in when recycling, or the newly inflated one.
        return row;

    }



    /**
     * Holder for one row's views, filled once at inflation and attached as the row's tag. It is
     * static, so it keeps no reference to the adapter.
     */
    static class GridData {
        /**
         * imageItem shows the bean's bitmap, and green_tick_image is shown or hidden per item by
         * greenflag.
         */
        ImageView imageItem,green_tick_image;
        TextView txtTitle;
    }

}
