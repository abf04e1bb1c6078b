/*
 * Drives the whole app on Robolectric by taps: the rate button, the settings screen, the path from
 * start through collections, levels and the crossword to a quiz and back, and failed ad loads.
 * Each test starts a fresh app through AppTestSupport, and screens are told apart by their back
 * stack names such as START, COL, LEVEL, CROSS, QUIZ and SET. MaxInterstitialAd.loadError is a
 * static that makes ad loads fail when set.
 */
package com.mostore.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.CollectionFragment;
import detail.CollectionDetailFragment;
import gamedb.tasks.QuizFragment;
import level.LevelFragment;
import ui.start.StartFragment;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest extends AppTestSupport {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        // Without clearing it, every later test in the same run would see its ad loads fail.
        MaxInterstitialAd.loadError = null;
    }

    @Test
    public void rateButtonOpensTheMarketAndFallsBackToTheWebStore() {
        tap(R.id.rateBtn);
        // Activity checks are still off here, so the market intent is recorded as started without
        // any app to resolve it.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.mostore.message", market.getDataString());

        // With no app for market:// links, the web store page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mostore.message"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, an intent no app resolves cannot start, so the second tap's
        // market link fails and the app falls back to the web link, which the browser entry above
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.rateBtn);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsGoBackToggleSoundOpenThePageAndReset() {
        tap(R.id.setting_btn);
        assertEquals("SET", screenTag());

        Button sound = view(R.id.sound_on_of);
        assertEquals("Sound: on", sound.getText().toString());
        tap(R.id.sound_on_of);
        assertEquals("Sound: off", sound.getText().toString());
        // The choice is stored under "sound" in soundPrefs, read with true as the default.
        assertFalse(App.getInstance().soundPrefs.getBoolean("sound", true));

        tap(R.id.pp);
        assertEquals("https://www.google.com", shadowOf(activity).getNextStartedActivity().getDataString());

        tap(R.id.reset);
        // Reset schedules the data clear two seconds later, so it has not happened until the main
        // looper is moved on by that much.
        assertEquals("The app will be closed after 2s", ShadowToast.getTextOfLatestToast());
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(shadowOf(manager).isApplicationUserDataCleared());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());

        tap(R.id.back_btn);
        assertEquals("START", screenTag());
    }

    @Test
    public void startLeadsByTapsToCollectionsLevelsCrosswordAndQuiz() {
        // countDisplays wraps the start screen's interstitial listener; shown[0] counts
        // onAdDisplayed calls from here on.
        int[] shown = countDisplays(((StartFragment) screen()).interstitialAd);
        tap(R.id.btn_start); // the interstitial, then the collections
        assertEquals(1, shown[0]);
        assertEquals("COL", screenTag());
        RecyclerView collections = view(R.id.list_collection);
        // Two collections are shipped, and the score view shows 0 stars before any play.
        assertEquals(2, collections.getAdapter().getItemCount());
        assertEquals("0", ((TextView) view(R.id.score)).getText().toString());

        tapRow(R.id.list_collection, 1); // the second collection is closed
        assertEquals("COL", screenTag());
        tapRow(R.id.list_collection, 0);
        assertEquals("LEVEL", screenTag());
        // The level list reuses the list_collection id; the first collection has two levels.
        assertEquals(2, ((RecyclerView) view(R.id.list_collection)).getAdapter().getItemCount());
        assertEquals("0", ((TextView) view(R.id.score)).getText().toString());

        tapRow(R.id.list_collection, 1); // the second level is closed
        assertEquals("LEVEL", screenTag());
        tapRow(R.id.list_collection, 0);
        assertEquals("CROSS", screenTag());
        LevelFragment level = (LevelFragment) screen();
        GridView grid = view(R.id.grid_cross);
        assertEquals(81, grid.getAdapter().getCount());

        // letters maps a cell index, as a string, to the ids of the words through it; the first
        // key picks any lettered cell.
        int cell = Integer.parseInt(level.letters.keySet().iterator().next());
        tapCell(R.id.grid_cross, cell);
        assertEquals("QUIZ", screenTag());
        QuizFragment quiz = (QuizFragment) screen();
        // The quiz opens the first word listed for the tapped cell.
        assertEquals(level.letters.get(String.valueOf(cell)).get(0), quiz.wordId);
        assertEquals(quiz.question.title, ((TextView) view(R.id.title)).getText().toString());

        // The banner stand-in sits at the bottom of the activity.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the content view's last child while the quiz shows, and leaving the quiz
        // removes it.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof MaxAdView);

        tap(R.id.back_btn);
        assertEquals("CROSS", screenTag());
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof MaxAdView); // the banner goes with the quiz
        // Each back tap from CROSS, LEVEL and COL shows that screen's interstitial once before
        // moving back a screen.
        shown = countDisplays(((LevelFragment) screen()).interstitialAd);
        tap(R.id.back_btn); // interstitial stand-in, then the level list
        assertEquals(1, shown[0]);
        assertEquals("LEVEL", screenTag());
        shown = countDisplays(((CollectionDetailFragment) screen()).interstitialAd);
        tap(R.id.back_btn);
        assertEquals(1, shown[0]);
        assertEquals("COL", screenTag());
        shown = countDisplays(((CollectionFragment) screen()).interstitialAd);
        tap(R.id.back_btn);
        assertEquals(1, shown[0]);
        assertEquals("START", screenTag());
        // Back on the start screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAdLoadsLeaveEachScreenOnceAndStopRetryingWithIt() {
        // Every interstitial load now fails; the app is started again so the start screen loads
        // with the error in place.
        MaxInterstitialAd.loadError = new MaxError() {};
        startApp();
        // Ten seconds give failed loads time to retry, and the screen must still be START.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("START", screenTag()); // a failed load alone leads nowhere

        tap(R.id.btn_start); // no ad ready: straight on
        // Two minutes pass with no ad ready; the back stack then holds START and COL only, so the
        // start tap moved one screen and no more.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals("COL", screenTag());
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        CollectionFragment collections = (CollectionFragment) screen();
        tap(R.id.back_btn);
        assertEquals("START", screenTag());
        // After its screen is left, the collection screen's retry count must not grow, so its
        // retries stop with the screen.
        int failures = collections.retryCount;
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals(failures, collections.retryCount);

        StartFragment start = (StartFragment) screen();
        controller.pause().stop().destroy(); // the start screen's retries end with it
        // Once the activity is destroyed the start screen's failure count must stay fixed.
        failures = start.failedLoadCount;
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals(failures, start.failedLoadCount);
    }
}
