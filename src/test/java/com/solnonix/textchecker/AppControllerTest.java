/*
 * Checks the AppController application object under Robolectric: its language lists, that requests
 * added to its queue are answered on the main looper, that a missing tag becomes
 * AppController.TAG, and that cancelling by tag stops the answer from arriving. request() starts a
 * local HttpServer the first time it is called in a test, and every request in that test shares
 * it; stopServer shuts it down after each test. Answers reach the test only when the main looper
 * is idled, which awaitOnMainLooper does while polling.
 */
package com.solnonix.textchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    private HttpServer server;
    private final List<String> answers = new ArrayList<>();

    /** A request to a server on this machine that answers "checked"; answers are recorded. */
    private StringRequest request() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port, so the real port is read back when the
            // URL is built below.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = "checked".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        // The answer listener adds " on main" only when it runs on the main looper, so the
        // recorded text shows which thread delivered it; an error is recorded with an "error "
        // prefix, so a failed request shows up as an unexpected entry.
        return new StringRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/",
                answer -> answers.add(answer + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : "")),
                error -> answers.add("error " + error));
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds, and idles the main looper on
     * each pass so answers posted to it can run; the final assert makes a timeout fail the test.
     */
    private static void awaitOnMainLooper(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Stopping with a delay of 0 frees the port and threads before the next test starts its own
     * server.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startGivesLanguageLists() {
        AppController app = AppController.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        List<String> languages = app.getLanguagesList();
        // The list has 53 names, and the checks pin its first entry at index 0 and its last at
        // index 52.
        assertEquals(53, languages.size());
        assertEquals("Afrikaans", languages.get(0));
        assertEquals("Yucatec Maya", languages.get(52));
        Map<String, String> codes = app.getLanguagesWithCountryCode();
        // Comparing sets means the map's keys are exactly the listed names, with none missing and
        // none extra.
        assertEquals(new HashSet<>(languages), codes.keySet());
        assertEquals("otq", codes.get("Quer\u00e9taro Otomi"));
        assertEquals("sr-Latn", codes.get("Serbian (Latin)"));
        assertEquals(21, app.getLanguagesSupportedByLanguagetool().size());
        assertTrue(codes.keySet().containsAll(app.getLanguagesSupportedByLanguagetool()));
    }

    @Test
    public void requestGetsItsAnswerOnMainThread() throws Exception {
        AppController.getInstance().addToRequestQueue(request(), "check");
        awaitOnMainLooper(() -> !answers.isEmpty());
        assertEquals(Arrays.asList("checked on main"), answers);
    }

    @Test
    public void missingTagBecomesAppTag() throws Exception {
        AppController app = AppController.getInstance();
        StringRequest nullTag = request(), emptyTag = request(), noTag = request();
        app.addToRequestQueue(nullTag, null);
        app.addToRequestQueue(emptyTag, "");
        app.addToRequestQueue(noTag);
        // All three ways of adding a request, null tag, empty tag and no tag, must end up tagged
        // with TAG.
        assertEquals(AppController.TAG, nullTag.getTag());
        assertEquals(AppController.TAG, emptyTag.getTag());
        assertEquals(AppController.TAG, noTag.getTag());
    }

    @Test
    public void cancelledRequestIsNotAnswered() throws Exception {
        AppController app = AppController.getInstance();
        // Cancelling while nothing with this tag is queued must not fail.
        app.cancelPendingRequests("check");

        // A copy-on-write list is used because the finished listener can run on a queue thread
        // while the test thread polls the list.
        List<Object> finished = new CopyOnWriteArrayList<>();
        app.getRequestQueue().addRequestFinishedListener(request -> finished.add(request));
        app.addToRequestQueue(request(), "check");
        app.cancelPendingRequests("check");
        // After the queue reports the request finished, one more idle runs anything it posted to
        // the main looper, so an answer from a request that was not cancelled would show up in
        // answers.
        awaitOnMainLooper(() -> !finished.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers.size());
    }
}
