/*
 * Drives the chapter screen under Robolectric and checks the grid: how each cell renders, and
 * which screen a tap opens under each access rule. Each test starts from TestState.reset and opens
 * a chapter with open(module index, chapter number). It then taps a cell by 0-based position and
 * checks the action of the next started activity and whether the chapter screen is finishing. The
 * rules covered are guest and signed-in access to early chapters, purchase flags and store choice,
 * the main-subject bypass, the one-module limits, offline taps and local mode.
 */
package com.vellanex.grade12english;

import static com.vellanex.grade12english.TestState.gas;
import static com.vellanex.grade12english.TestState.goOffline;
import static com.vellanex.grade12english.TestState.item;
import static com.vellanex.grade12english.TestState.nextAction;
import static com.vellanex.grade12english.TestState.open;
import static com.vellanex.grade12english.TestState.securePrefs;
import static com.vellanex.grade12english.TestState.setFlag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

/** The grid: CustomGridAdapter's cells and taps on the chapter screen. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Before
    public void setUp() {
        // Tests change static Global fields such as market, mainsubject and serversideornot, so
        // shared state is reset before each one.
        TestState.reset();
    }

    private static void tap(HalfCircleOuterActivity activity, int position) {
        // Idling the main looper runs any work the click posted, so dialogs, toasts and started
        // activities exist before the asserts.
        item(activity, R.id.grid, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(HalfCircleOuterActivity activity, String action) {
        // Opening an item also finishes the chapter screen, so a test checks both the action and
        // isFinishing together.
        assertEquals("com.vellanex.grade12english." + action, nextAction(activity));
        assertTrue(activity.isFinishing());
    }

    private static void assertPurchaseScreen(HalfCircleOuterActivity activity, String action,
                                             String className) {
        // Purchases start for a result with request code 1, and, unlike opening an item, they
        // leave the chapter screen running.
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, purchase.requestCode);
        assertEquals(action, purchase.intent.getAction());
        // An intent that only names an action has no component, so a null class name here means
        // the purchase screen was started by action alone.
        assertEquals(className, purchase.intent.getComponent() == null ? null
                : purchase.intent.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cellsShowImageTitleInAssetFontAndTickWhenDone() {
        // Marks position 0 of module 1 done for the empty user key, so only the first cell should
        // show the tick.
        setFlag("ModuleDone_1_0_", true);
        // Module index 0, chapter 1 holds one item of each kind, in the order Video, Quiz,
        // Tutorial, FlashCard.
        HalfCircleOuterActivity activity = open(0, 1);
        GridView grid = activity.findViewById(R.id.grid);
        View done = item(activity, R.id.grid, 0);
        TextView title = done.findViewById(R.id.grid_textId);
        assertEquals("Video", title.getText().toString());
        // The title must use the bundled asset font; Robolectric's typeface shadow exposes the
        // font family it was built from.
        assertEquals("fonts/forumregular.ttf", ((ShadowLegacyTypeface) Shadow.extract(
                title.getTypeface())).getFontDescription().getFamilyName());
        ImageView image = done.findViewById(R.id.grid_imageId);
        // The cell must show the very bitmap the GridBean holds, not a copy of it.
        assertSame(((GridBean) grid.getAdapter().getItem(0)).getImage(),
                ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, done.findViewById(R.id.green_tick_image).getVisibility());

        // A recycled row keeps its holder and shows the new item.
        View recycled = grid.getAdapter().getView(1, done, grid);
        // Passing the first row as convertView must reuse it, so the same title view object now
        // reads Quiz.
        assertSame(done, recycled);
        assertEquals("Quiz", title.getText().toString());
        // Position 1 has no done flag, so a recycled row must hide the tick its previous item
        // showed.
        assertEquals(View.INVISIBLE, recycled.findViewById(R.id.green_tick_image).getVisibility());
        // A tap on it opens the item it now shows.
        recycled.performClick();
        // Tag ids are 1-based, so the cell now at position 1 stores 2.
        assertEquals(2, gas().getClickInnerCircleTagId());
        assertOpened(activity, "newQuiz_slab");
    }

    @Test
    public void signedInUserOpensFreeChaptersOfFirstTwoModules() {
        HalfCircleOuterActivity activity = open(0, 1);
        tap(activity, 2);
        assertEquals(3, gas().getClickInnerCircleTagId());
        assertOpened(activity, "tutorialActivity_slab");
        // Opening a tutorial also sets Global.type, which the tutorial screen can read.
        assertEquals("tutorial", Global.type);

        // Module index 1, chapter 2 is still free for a signed-in user, so the free rule covers
        // the first two modules.
        HalfCircleOuterActivity second = open(1, 2);
        tap(second, 0);
        assertOpened(second, "videoViewActivity_slab");
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletOpensPlainAction() {
        HalfCircleOuterActivity activity = open(0, 1);
        tap(activity, 1);
        assertOpened(activity, "newQuiz");
    }

    @Test
    public void guestOpensFirstTwoChaptersOfFirstModule() {
        // Guest login, module index 0, chapter 2: the last chapter a guest may open in that
        // module.
        setFlag("GuestLogin", true);
        HalfCircleOuterActivity activity = open(0, 2);
        tap(activity, 1);
        assertOpened(activity, "newQuiz_slab");
    }

    @Test
    public void guestElsewhereGetsSignInDialog() {
        setFlag("GuestLogin", true);
        // Gives the guest a non-empty user key, so that accepting sign-in later can be seen
        // clearing it.
        securePrefs().edit().putString("user_key", "guest7").commit();
        HalfCircleOuterActivity other = open(1, 1);
        tap(other, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to login for further access!", shadowOf(dialog).getMessage());
        // The negative button only closes the dialog: no screen opens and the chapter screen stays
        // open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(nextAction(other));
        assertFalse(other.isFinishing());

        // Chapter 3 of module index 0 is also past the guest limit, so the sign-in dialog shows
        // again.
        HalfCircleOuterActivity third = open(0, 3);
        tap(third, 0);
        // Accepting signs the guest out before sign-in opens: it clears GuestLogin, user_key and
        // GooglePlusLogin, and sets statemanage and Global.flag to 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = securePrefs();
        assertFalse(prefs.getBoolean("GuestLogin", true));
        assertEquals("", prefs.getString("user_key", null));
        assertFalse(prefs.getBoolean("GooglePlusLogin", true));
        assertEquals(1, gas().getStatemanage());
        assertEquals(1, Global.flag);
        assertOpened(third, "createAccountAndSignInActivity_slab");
    }

    @Test
    public void laterChaptersNeedPurchaseOrMainSubject() {
        // A signed-in user with no purchase flag on chapter 3 gets the purchase screen by action,
        // and the chapter screen stays open.
        HalfCircleOuterActivity unpaid = open(0, 3);
        tap(unpaid, 0);
        assertPurchaseScreen(unpaid, "com.vellanex.grade12english.MasterInAppClass", null);

        // With the market set to Kindle, the purchase screen is InAppActivity, opened by explicit
        // class instead of by action.
        Global.market = "Kindle";
        HalfCircleOuterActivity kindle = open(0, 3);
        tap(kindle, 0);
        assertPurchaseScreen(kindle, null, InAppActivity.class.getName());

        // mainsubject skips the purchase check; position 1 of chapter 3 is a flash card.
        Global.mainsubject = true;
        HalfCircleOuterActivity main = open(0, 3);
        tap(main, 1);
        assertOpened(main, "flashcard_slab");

        Global.mainsubject = false;
        // The InappENG12 flag unlocks the later chapters, with mainsubject off.
        setFlag("InappENG12", true);
        HalfCircleOuterActivity bought = open(0, 3);
        tap(bought, 0);
        assertOpened(bought, "tutorialActivity_slab");
    }

    @Test
    public void inappDoneMarksSubjectPurchasedBeforeTheGates() {
        // InappDoneornot alone is enough: the tap writes InappENG12 as true, so the purchase gate
        // then passes.
        setFlag("InappDoneornot", true);
        HalfCircleOuterActivity activity = open(0, 3);
        tap(activity, 1);
        assertTrue(securePrefs().getBoolean("InappENG12", false));
        assertOpened(activity, "flashcard_slab");
    }

    @Test
    public void oneModuleFreesChapterOneForGuestsAndTwoChaptersForUsers() {
        // With a single module left, the free limits become chapter 1 for guests and chapters 1
        // and 2 for signed-in users.
        Global.winobj.appobj.remove(1);
        setFlag("GuestLogin", true);
        HalfCircleOuterActivity guestFirst = open(0, 1);
        tap(guestFirst, 0);
        assertOpened(guestFirst, "videoViewActivity_slab");
        HalfCircleOuterActivity guestSecond = open(0, 2);
        tap(guestSecond, 0);
        // A guest on chapter 2 of the only module gets the sign-in dialog, and nothing opens.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(nextAction(guestSecond));

        setFlag("GuestLogin", false);
        HalfCircleOuterActivity userSecond = open(0, 2);
        tap(userSecond, 0);
        assertOpened(userSecond, "videoViewActivity_slab");
        HalfCircleOuterActivity userThird = open(0, 3);
        tap(userThird, 0);
        // Chapter 3 still needs a purchase when there is only one module.
        assertPurchaseScreen(userThird, "com.vellanex.grade12english.MasterInAppClass", null);
    }

    @Test
    public void offlineShowsNetworkErrorUnlessInLocalMode() {
        // Going offline before opening means the first tap meets the network check.
        goOffline();
        HalfCircleOuterActivity offline = open(0, 1);
        tap(offline, 0);
        assertEquals(gas().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // The tag stays 0 because the network check runs before the tapped position is recorded.
        assertEquals(0, gas().getClickInnerCircleTagId());
        assertNull(nextAction(offline));
        assertFalse(offline.isFinishing());

        // Local mode opens at once: no network, login or purchase check.
        Global.serversideornot = false;
        // Chapter 3 would need a purchase here, so opening it proves that local mode skips that
        // gate as well.
        HalfCircleOuterActivity local = open(0, 3);
        tap(local, 0);
        assertEquals(1, gas().getClickInnerCircleTagId());
        assertOpened(local, "tutorialActivity_slab");
    }
}
