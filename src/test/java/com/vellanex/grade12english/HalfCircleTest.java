/*
 * Drives the chapter screen under Robolectric with native graphics, so the tests can read real
 * pixels from the icons drawn on the strip. It checks the half-circle strip: the label, id, text
 * size and padding per device class, and the border colour that marks an item done. It also checks
 * which screen a tap opens. Strip taps are gated by a subscription flag held in plain shared
 * preferences, not by the grid's purchase flags. The tests also cover the completion slot and the
 * offline check.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The half circle: ScrollAdapter's items and taps on the chapter screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HalfCircleTest {
    /**
     * Expected ARGB colour of the border ring when an item counts as done.
     */
    private static final int GREEN = 0xFF008000;
    /**
     * Expected ARGB colour of the border ring when an item is not done.
     */
    private static final int GREY = 0xFF787374;

    @Before
    public void setUp() {
        // Done flags, subscription and Global fields carry over otherwise, so each test resets
        // them.
        TestState.reset();
    }

    private static Bitmap icon(MyView view) {
        // MyView.setIcon places the bitmap in the top compound drawable slot, which is index 1.
        return ((BitmapDrawable) view.getCompoundDrawables()[1]).getBitmap();
    }

    /** The colour of the border ring, at the top of the circle. */
    private static int border(MyView view) {
        Bitmap icon = icon(view);
        // Reads the centre column at row 4, so the ring drawn round the icon must cover that row.
        return icon.getPixel(icon.getWidth() / 2, 4);
    }

    @Test
    public void phoneItemsShowLabelIdAndBorderFromAnyDoneFlag() {
        HalfCircleOuterActivity activity = open(0, 1);
        MyView quiz = item(activity, R.id.gallery, 1);
        assertEquals("Quiz", quiz.getText().toString());
        // The view id equals the 0-based position, unlike the 1-based tag a tap stores.
        assertEquals(1, quiz.getId());
        assertEquals(GREY, border(quiz));

        // Done flags are read when the view is built, so fetching the item again after setting a
        // flag shows green without reopening the screen.
        setFlag("InnerCircleQuizDoneOrNot_12_1_2_", true);
        assertEquals(GREEN, border(item(activity, R.id.gallery, 1)));
        // The know-to-standards key has one underscore between module and position, as elsewhere.
        setFlag("InnerCircleKnowtoStandardsDoneOrNot_12_1_3_", true);
        assertEquals(GREEN, border(item(activity, R.id.gallery, 2)));
        // Position 3 has no flag set, so its ring stays grey.
        assertEquals(GREY, border(item(activity, R.id.gallery, 3)));
    }

    @Test
    public void phoneLayoutFollowsItemCount() {
        // Phone sizes are dp-based, so the expected values scale by density: 14 for text and 8 for
        // padding when the chapter has four items.
        float density = gas().getResources().getDisplayMetrics().density;
        MyView four = item(open(0, 1), R.id.gallery, 0);
        assertEquals(Math.round(14 * density), Math.round(four.getTextSize()));
        assertEquals(Math.round(8 * density), four.getPaddingLeft());

        // Module index 1, chapter 1 has a single item, which gets the wider padding of 32.
        MyView one = item(open(1, 1), R.id.gallery, 0);
        assertEquals(Math.round(32 * density), one.getPaddingLeft());
        assertEquals("Video", one.getText().toString());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-mdpi")
    public void largeTabletUsesTabletLayoutAndPlainActions() {
        // At mdpi one dp is one pixel, so the tablet sizes below are checked as raw numbers.
        assertTrue(gas().isTablet());
        // At 160 dpi, 1280 by 800 px is 8 by 5 inches, a diagonal of about 9.4 inches.
        assertTrue(gas().getScreenInches() >= 9);
        HalfCircleOuterActivity activity = open(0, 2);
        MyView video = item(activity, R.id.gallery, 0);
        assertEquals(22, Math.round(video.getTextSize()));
        assertEquals(16, video.getPaddingLeft());

        video.performClick();
        // Tablets open the plain action, without the _slab suffix.
        assertEquals("com.vellanex.grade12english.videoViewActivity", nextAction(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp-large-mdpi")
    public void smallTabletUsesSmallTabletLayout() {
        assertTrue(gas().isTablet());
        // At 160 dpi, 600 by 960 px is 3.75 by 6 inches, about 7.1 inches, so under 9.
        assertTrue(gas().getScreenInches() < 9);
        MyView item = item(open(0, 3), R.id.gallery, 0);
        assertEquals(18, Math.round(item.getTextSize()));
        assertEquals(24, item.getPaddingLeft());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-mdpi")
    public void tabletSingleItemShowsModuleIconAndNeedsVideoAndQuizDone() {
        // Module index 1, chapter 1 has one item; on a large tablet it shows the module's own
        // icon.
        HalfCircleOuterActivity activity = open(1, 1);
        MyView only = item(activity, R.id.gallery, 0);
        assertEquals("Video", only.getText().toString());
        Bitmap icon = icon(only);
        // sub_task_1_2, the second module's icon.
        assertEquals(0xFF5D4037, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        // With a single item on a tablet, the video flag alone leaves the ring grey; the quiz flag
        // must be set as well.
        setFlag("InnerCircleVideoDoneOrNot_2_1_", true);
        assertEquals(GREY, border(item(activity, R.id.gallery, 0)));
        setFlag("InnerCircleQuizDoneOrNot_2_1_", true);
        assertEquals(GREEN, border(item(activity, R.id.gallery, 0)));
    }

    @Test
    public void firstItemOfFirstModuleOpensWithoutSubscription() {
        HalfCircleOuterActivity activity = open(0, 1);
        item(activity, R.id.gallery, 0).performClick();
        // The tag is 1-based, so position 0 stores 1.
        assertEquals(1, gas().getClickInnerCircleTagId());
        assertEquals("com.vellanex.grade12english.videoViewActivity_slab", nextAction(activity));
        assertTrue(activity.isFinishing());

        // Chapter 3 starts with a tutorial, which is also free at position 0 and sets Global.type.
        HalfCircleOuterActivity tutorial = open(0, 3);
        item(tutorial, R.id.gallery, 0).performClick();
        assertEquals("com.vellanex.grade12english.tutorialActivity_slab", nextAction(tutorial));
        assertEquals("tutorial", Global.type);
    }

    @Test
    public void otherItemsNeedSubscriptionElsePurchaseScreenOpens() {
        HalfCircleOuterActivity activity = open(0, 1);
        // Without a subscription, position 1 opens MasterInAppClass by class, records this screen
        // as the caller and finishes it.
        item(activity, R.id.gallery, 1).performClick();
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterInAppClass.class.getName(), purchase.getComponent().getClassName());
        assertEquals("HalfCircleOuterActivity", gas().getFromWhereSubscriptionCall());
        assertTrue(activity.isFinishing());

        // The subscription lives in plain shared preferences named subscription, under the key
        // goslaes_subcription.
        gas().getSharedPreferences("subscription", Context.MODE_PRIVATE).edit()
                .putBoolean("goslaes_subcription", true).commit();
        HalfCircleOuterActivity subscribed = open(0, 1);
        item(subscribed, R.id.gallery, 2).performClick();
        assertEquals(3, gas().getClickInnerCircleTagId());
        assertEquals("com.vellanex.grade12english.tutorialActivity_slab", nextAction(subscribed));
        assertEquals("tutorial", Global.type);
        assertTrue(subscribed.isFinishing());
    }

    @Test
    public void completionSlotOpensCongratulationOnlyAtNinetyNinePercent() {
        gas().getSharedPreferences("subscription", Context.MODE_PRIVATE).edit()
                .putBoolean("goslaes_subcription", true).commit();
        HalfCircleOuterActivity activity = open(0, 1);
        MyView slot = item(activity, R.id.gallery, 0);
        // Giving a view the id item count plus one turns it into the completion slot.
        slot.setId(gas().getInnerlengthOfTextArrayforOuterHalfCircle() + 1);
        slot.performClick();
        assertEquals("Please complete all the levels", ShadowToast.getTextOfLatestToast());
        assertNull(nextAction(activity));
        assertFalse(activity.isFinishing());

        // With no stored percentage the slot shows a toast; once modulePercentage_1_ reaches 99,
        // the congratulation screen opens.
        securePrefs().edit().putFloat("modulePercentage_1_", 99f).commit();
        slot.performClick();
        assertEquals("com.vellanex.grade12english.congratulation_slab", nextAction(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTapShowsNetworkErrorAndOpensNothing() {
        HalfCircleOuterActivity activity = open(0, 1);
        // Going offline after the screen opened shows that the network check runs at tap time, not
        // at creation.
        goOffline();
        item(activity, R.id.gallery, 0).performClick();
        // Lets the toast posted by the click appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gas().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(nextAction(activity));
        assertFalse(activity.isFinishing());
    }
}
