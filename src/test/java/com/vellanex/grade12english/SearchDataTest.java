/*
 * Each test resets the shared Global statics, runs one builder of GlobalSearchData on the
 * application object, and then reads the result back from Global.GlobalSearchList. The entries are
 * flattened into strings, so that a whole list compares in one assertion. Global.searchflag
 * records which builder ran last: 3 for modules, 1 for channels and 2 for subjects. A secure
 * preference, a screen-size qualifier or an edited module list changes the shape of the ids and
 * targets the builders produce.
 */
package com.vellanex.grade12english;

import static com.vellanex.grade12english.TestState.gas;
import static com.vellanex.grade12english.TestState.securePrefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The three search lists of GlobalSearchData, on content.json, and NetworkStatus. */
@RunWith(RobolectricTestRunner.class)
public class SearchDataTest {
    /**
     * Stripped from each target so that the expected strings don't depend on the package name.
     */
    private static final String PKG = "com.vellanex.grade12english.";

    @Before
    public void setUp() {
        // Robolectric keeps static fields between tests, so without this reset one test's search
        // list and flags would leak into the next.
        TestState.reset();
    }

    /** Each entry as "id title image target", the target without the package. */
    private static List<String> entries() {
        List<String> out = new ArrayList<String>();
        // Order is kept as the builder appended the entries, which is what the list assertions
        // depend on.
        for (SearchBean sb : Global.GlobalSearchList) {
            // The "_slab" ending of a target appears on default screens, and the tablet test shows
            // it is dropped under the "large" qualifier.
            out.add(sb.getId() + " " + sb.getTitle() + " " + sb.getImage() + " "
                    + sb.getTargetIntent().replace(PKG, ""));
        }
        return out;
    }

    private static List<String> ids() {
        List<String> out = new ArrayList<String>();
        for (SearchBean sb : Global.GlobalSearchList) {
            out.add(sb.getId());
        }
        return out;
    }

    @Test
    public void moduleListHoldsModulesFirstChaptersAndTheirContent() {
        // With no preference set, the module build gives one chapter per module here: 1 module
        // entry, 1 chapter entry and 4 content entries for module 1, then 3 entries for module 2.
        new GlobalSearchData(gas()).getDataForGlobalSearch();
        assertEquals(Arrays.asList(
                "1 Reading and Literature sub_task_1_1 halfCircleOuterActivityfirst_slab",
                "1&1 Short Stories sub_task_1_1 halfCircleOuterActivity_slab",
                "1&1&1&101&short_stories_hd.mp4 Short Stories video videoViewActivity_slab",
                "1&1&2&102&short_stories_quiz.html Short Stories quiz newQuiz_slab",
                "1&1&3&103&short_stories_tutorial.html Short Stories tutorial tutorialActivity_slab",
                "1&1&4&104&short_stories_cards.html Short Stories flashcard flashcard_slab",
                "2 Writing and Grammar sub_task_1_2 halfCircleOuterActivityfirst_slab",
                "2&1 Sentence Structure sub_task_1_2 halfCircleOuterActivity_slab",
                // The first source holding "hd" wins: here the mobile one.
                "2&1&1&201&sentences_mobile_hd.mp4 Sentence Structure video videoViewActivity_slab"),
                entries());
        // The module build sets 3 even when the list it leaves is empty or was already filled, as
        // later tests show.
        assertEquals(3, Global.searchflag);
    }

    @Test
    public void chapterCountComesFromPreferenceAndVideoFallsBackToSd() {
        // A chapter count of 2 for module 1 makes the build list its second chapter too.
        securePrefs().edit().putInt("totalsubmodule_ENG12_1__", 2).commit();
        new GlobalSearchData(gas()).getDataForGlobalSearch();
        List<String> ids = ids();
        // Indexes 0 to 5 are module 1, its first chapter and four contents, so the second chapter
        // starts at index 6. Its video id ends in the SD file, so the chapter has no "hd" source.
        assertEquals(Arrays.asList("1&2", "1&2&1&111&poetry_sd.mp4", "1&2&2&112&poetry_quiz.html",
                "1&2&3&113&poetry_tutorial.html", "2"), ids.subList(6, 11));
        // Counting: 6 + chapter 2 with 3 contents (4) + module 2, its chapter and video (3) = 13.
        assertEquals(13, ids.size());
    }

    @Test
    public void countPastTheChaptersEndsTheBuildWithAnEmptyList() {
        // A count of 5 is more chapters than module 1 holds, and the build then stops with nothing
        // listed, though it still sets the flag.
        securePrefs().edit().putInt("totalsubmodule_ENG12_1__", 5).commit();
        new GlobalSearchData(gas()).getDataForGlobalSearch();
        assertTrue(Global.GlobalSearchList.isEmpty());
        assertEquals(3, Global.searchflag);
    }

    @Test
    public void nonEmptyListIsKept() {
        // A blank bean is enough to make the list non-empty, and the build leaves such a list
        // untouched.
        SearchBean kept = new SearchBean();
        Global.GlobalSearchList.add(kept);
        new GlobalSearchData(gas()).getDataForGlobalSearch();
        assertEquals(Arrays.asList(kept), Global.GlobalSearchList);
        assertEquals(3, Global.searchflag);
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletsGetThePlainActions() {
        new GlobalSearchData(gas()).getDataForGlobalSearch();
        List<String> entries = entries();
        assertEquals("1 Reading and Literature sub_task_1_1 halfCircleOuterActivityfirst",
                entries.get(0));
        assertEquals("1&1 Short Stories sub_task_1_1 halfCircleOuterActivity", entries.get(1));
        assertEquals("1&1&1&101&short_stories_hd.mp4 Short Stories video videoViewActivity",
                entries.get(2));
    }

    @Test
    public void oneModuleListsItsChaptersWithFourFieldContentIds() {
        // Dropping the second module and making the module total equal the chapter count turns the
        // chapters into top-level entries. Ids then lose the module field: chapter, content index,
        // content id and file.
        Global.winobj.appobj.remove(1);
        gas().setTotalModule(Global.winobj.appobj.get(0).getChepterlist().size());
        new GlobalSearchData(gas()).getDataForGlobalSearch();
        List<String> entries = entries();
        // 5 entries for chapter 1 (itself and 4 contents), 4 for chapter 2 (3 contents), 3 for
        // chapter 3 (2 contents): 12 in total.
        assertEquals(12, entries.size());
        assertEquals("1 Short Stories sub_task_1_1 halfCircleOuterActivity_slab", entries.get(0));
        assertEquals("1&1&101&short_stories_hd.mp4 Short Stories video videoViewActivity_slab",
                entries.get(1));
        assertEquals("2&1&111&poetry_sd.mp4 Poetry video videoViewActivity_slab", entries.get(6));
        assertEquals("3&2&122&essays_cards.html Essays flashcard flashcard_slab", entries.get(11));
    }

    @Test
    public void channelListHoldsEachChannelFollowedByItsSubjects() {
        // Channel and subject ids are 0-based, unlike the 1-based module ids, and each subject id
        // is prefixed with its channel's id.
        new GlobalSearchData(gas()).getDataForGlobalSearchchannel();
        assertEquals(Arrays.asList(
                "0 Literature channel goSalesTrainActivity_slab",
                "0&0 Novels subject module_slab",
                "0&1 Drama subject module_slab",
                "0&2 Poetry subject module_slab",
                "1 Language channel goSalesTrainActivity_slab",
                "1&0 Grammar subject module_slab",
                "1&1 Vocabulary subject module_slab"), entries());
        assertEquals(1, Global.searchflag);
    }

    @Test
    public void subjectListHoldsTheSubjectsOfTheCurrentChannel() {
        // Selects the second channel. Its subjects are then numbered from 0 without the channel
        // prefix.
        Global.channelid = 1;
        new GlobalSearchData(gas()).getDataForGlobalSearchSubject();
        assertEquals(Arrays.asList("0 Grammar subject module_slab", "1 Vocabulary subject module_slab"),
                entries());
        assertEquals(2, Global.searchflag);
    }

    @Test
    public void networkStatusFollowsTheActiveNetworkAndIsStoredInGas() {
        ConnectivityManager cm = (ConnectivityManager) gas()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkStatus ns = new NetworkStatus();
        // Robolectric's shadow replaces the connectivity service's active network, so each call
        // below sees the network set just before it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        assertEquals("Wifi enabled", ns.getConnectivityStatusString(gas()));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED));
        assertEquals("Mobile data enabled", ns.getConnectivityStatusString(gas()));
        // The status string is also stored on the application object, so later reads there see the
        // last check.
        assertEquals("Mobile data enabled", gas().getNetworkStatus());
        // No active network at all gives the not-connected text rather than an error.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("Not connected to Internet", ns.getConnectivityStatusString(gas()));
        assertEquals("Not connected to Internet", gas().getNetworkStatus());
    }
}
