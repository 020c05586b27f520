/*
 * Helpers for Robolectric tests that talk to a local StubServer and keep the main looper and the
 * shadowed clock moving. waitFor is the loop that every waiting helper builds on, and click and
 * runMainLooper drain posted work. login stores a session that the screens read. start and
 * closeAll share a static list of controllers so each test's @After can tear its screens down.
 * Tests call startServer and StubServer.reset before touching the network, and closeAll
 * afterwards.
 */
package com.peldevo.mvpcleanarchitecture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.requestBody.LogonBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.LogonResult;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Shared by the Robolectric tests: the backend stand-in, waiting for network results, clicks and
 * a stored login.
 */
public final class TestSupport {

    /**
     * The list is static, so it spans tests until closeAll empties it.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once, on the port of the server.url that the app calls.
     */
    public static void startServer() {
        // The server.url system property must be set; without it URI.create gets null and the test
        // fails here.
        StubServer.ensureStarted(URI.create(System.getProperty("server.url")).getPort());
    }

    /**
     * Runs the main looper until the condition holds, letting a frame's time pass at each step: a
     * network result reaches the main thread only through the looper, and animations and delayed
     * posts need the clock to move. Fails after 10 s, naming what was awaited.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The wait is bounded by wall-clock time, not the shadowed clock, since the loop itself
        // moves the shadowed clock on by 16 ms per step.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Pending tasks are drained before the check, so a condition they make true returns
            // without moving the clock.
            runMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The clock moves only after a failed check; a 1500 ms letTimePass takes about 94
            // steps of 16 ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            try {
                // The short real sleep gives network threads time to answer before the next drain.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks and runs the main looper: ButterKnife's click debounce is static and is reset by a
     * posted task, so a click without it would swallow the next one, even in another test.
     */
    public static void click(View view) {
        view.performClick();
        runMainLooper();
    }

    /**
     * Runs the tasks that are due. Unlike ShadowLooper.idle() it stops after a bounded number:
     * the pull-to-refresh scroller re-posts itself until its time has passed, which never happens
     * while the clock stands still.
     */
    public static void runMainLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 200 tasks run per call. A task that keeps reposting itself leaves the looper
        // busy, and the next call carries on from there.
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Logs in through the stand-in and stores the login as LoginActivity does: the JSON under
     * user_info and the user on the application.
     */
    public static UserInfo login(String account, String password) {
        LogonBody body = new LogonBody();
        body.setAccount(account);
        body.setPassword(password);
        body.setIdentity_type("1");
        LogonResult result = MvpCleanApplication.getApplicationComponent().getApiService()
                .logon(body).toBlocking().single();
        // Any non-zero status fails at once with the server's message, so a wrong seed account
        // shows up here and not later in a screen.
        if (result.getStatus() != 0) {
            throw new AssertionError("login of " + account + " refused: " + result.getMsg());
        }
        MvpCleanApplication app = (MvpCleanApplication) RuntimeEnvironment.getApplication();
        new SPUtils(app, Constants.SP_NAME).putString(Constants.USER_INFO, new Gson().toJson(result.getData()));
        app.setUserInfo(result.getData());
        return result.getData();
    }

    /**
     * Starts the main screen and switches at once to tab `index`, whose fragment it returns: the
     * home tab's pages are gone before their delayed first load (150 ms) comes due.
     */
    public static Fragment openTab(int index) {
        MainActivity main = start(MainActivity.class, null);
        // The tab is picked by its child position in the tab layout. The fragment is whatever the
        // content panel holds right after the click.
        click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(index));
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /** The Me tab, as openTab(3) opens it. */
    public static Fragment openMeTab() {
        return openTab(3);
    }

    /**
     * The profile of the stored login as the Me tab hands it to its screens under user_info: the
     * userMessage answer with the stored login's userType.
     */
    public static UserDetailInfo userDetail() {
        MvpCleanApplication app = (MvpCleanApplication) RuntimeEnvironment.getApplication();
        UserDetailInfo info = MvpCleanApplication.getApplicationComponent().getApiService()
                .userMessage().toBlocking().single().getData();
        // userType is copied from the stored login rather than the server answer, so login() must
        // have run first.
        info.setUserType(app.getUserInfo().getUserType());
        return info;
    }

    /**
     * Runs the main looper while the clock moves on by millis, as a user's pause would: a
     * pull-to-refresh header that closes after a load takes a moment before it refreshes again.
     */
    public static void letTimePass(long millis) {
        // The end time is taken on the shadowed uptime clock, which waitFor advances, so waiting
        // 1500 ms costs only loop steps, not 1.5 s of real time.
        final long end = SystemClock.uptimeMillis() + millis;
        waitFor(millis + " ms", () -> SystemClock.uptimeMillis() >= end);
    }

    /**
     * Starts an activity as the system would (created, started, resumed, visible); closeAll()
     * destroys it.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The controller is recorded before it is returned, so closeAll reaches it even if the
        // test fails later.
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Destroys the activities that start() opened, so that they leave the event bus: it outlives
     * a test, and a screen left on it would answer the next test's "update_info" or
     * "wxpay_result".
     */
    public static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The rows of a list that carries the load-more footer. */
    public static int rowCount(android.widget.ListView list) {
        // Assumes the footer has wrapped the adapter in a HeaderViewListAdapter; counting the
        // wrapped adapter leaves the footer out.
        return list.getAdapter() == null ? 0 : ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Taps the load-more footer under the rows and waits until more rows show. */
    public static void loadMore(final android.widget.ListView list) {
        final int before = rowCount(list);
        android.widget.ListAdapter adapter = list.getAdapter();
        // The footer is the last position of the outer adapter. A fresh view is built for it and
        // clicked, not the child on screen.
        click(adapter.getView(adapter.getCount() - 1, null, list));
        waitFor("the next page", () -> rowCount(list) > before);
    }

    /**
     * Has the stand-in refuse the next request under path, taps the load-more footer and waits
     * for the refusal's toast.
     */
    public static void refusedLoadMore(android.widget.ListView list, String path) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // Same footer tap as loadMore, but the only thing waited for is the refusal's toast, since
        // no rows arrive.
        refused(path, () -> adapter.getView(adapter.getCount() - 1, null, list).performClick());
    }

    /**
     * Once the header is back from the last refresh, has the stand-in refuse the next request
     * under path, pulls to refresh, waits for the refusal's toast and the time that the header
     * takes to close, and checks that the refresh has ended and pulling is enabled again.
     */
    public static void refusedRefresh(in.srain.cube.views.ptr.PtrFrameLayout pull, String path) {
        // A header still closing from the previous refresh would swallow this pull, so the content
        // must be back at the top first.
        waitFor("the header at rest", () -> !pull.isRefreshing() && pull.getContentView().getTop() == 0);
        refused(path, () -> pull.autoRefresh(false));
        // 1500 ms of shadowed time covers the header's closing before the checks below.
        letTimePass(1500);
        org.junit.Assert.assertTrue(pull.isEnabled());
        org.junit.Assert.assertFalse(pull.isRefreshing());
    }

    private static void refused(String path, Runnable request) {
        // Counting toasts before the request means an older toast with the same text from an
        // earlier refusal cannot end the wait.
        final int toasts = ShadowToast.shownToastCount();
        // The refusal is armed before the request goes out, so it is that request that gets
        // refused.
        StubServer.refuseNext(path);
        request.run();
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts
                && "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }
}
