/*
 * Runs the main screen against an RSS file served over HTTP and checks which advisories it lists,
 * in what order, and how its background advisory thread behaves. The first test writes the feed,
 * starts stubs/FeedServer.java in a child JVM on the http.proxyPort port, and polls alertItems. It
 * then uses advisoryList's monitor and the thread's states to check that a refetch waits for
 * readers and that the rows on screen survive a failed fetch.
 */
package com.pelrinex.njt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen's advisories, read through the feed stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AdvisoriesTest {

    static String item(String title, String description) {
        return "<item>\n<title>" + title + "</title>\n<description>" + description + "</description>\n</item>\n";
    }

    @Test
    public void mainScreenListsFreshAdvisoriesNewestFirstAndKeepsThemWhenTheFeedIsGone() throws Exception {
        // Titles carry their dates in this pattern in the JVM's default locale; the four items are
        // 2 h, 50 h, 10 min and 1 h old.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa");
        long now = System.currentTimeMillis();
        String hourAgo = format.format(new Date(now - 3600000L)), twoHoursAgo = format.format(new Date(now - 7200000L));
        File feed = File.createTempFile("advisories", ".xml");
        feed.deleteOnExit();
        Files.write(feed.toPath(), ("<?xml version=\"1.0\"?>\n<rss version=\"2.0\">\n<channel>\n"
                + "<title>Rail Advisories</title>\n<description>All lines</description>\n"
                + item(twoHoursAgo, "Gladstone Branch: buses replace trains.")
                + item(format.format(new Date(now - 50 * 3600000L)), "Old news.")
                + item(format.format(new Date(now - 600000L)), "Printable Timetables are out.")
                + item(hourAgo, "Morristown Line: 10 minute delays.")
                + "</channel>\n</rss>\n").getBytes("UTF-8"));
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/FeedServer.java",
                System.getProperty("http.proxyPort"), feed.getPath()).redirectErrorStream(true).start();
        try {
            // Reading the server's first output line means its port is listening before the screen
            // starts fetching.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            MainActivity main = JobsTest.startMain();
            // Up to 500 tries of 20 ms, idling the main looper so posted list updates run.
            for (int i = 0; i < 500 && main.alertItems.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The 50-hour-old and 10-minute-old items are expected to be left out, and the rest
            // come newest first though the file lists them oldest first.
            assertEquals(Arrays.asList(hourAgo + "\nMorristown Line: 10 minute delays.",
                    twoHoursAgo + "\nGladstone Branch: buses replace trains."), JobsTest.rows(main.alertList));

            // While the screen reads the advisories, a fetch waits and clears nothing under it.
            synchronized (main.advisoryList) {
                // With this test holding advisoryList's monitor, the woken thread blocks on that
                // monitor and must not have cleared the two items yet.
                main.alertThread.interrupt();
                waitFor(main.alertThread, Thread.State.BLOCKED);
                assertEquals(2, main.advisoryList.items.size());
            }
            waitFor(main.alertThread, Thread.State.TIMED_WAITING);

            server.destroy();
            server.waitFor();
            // Wake the thread for another fetch, then wait until it sleeps again.
            main.alertThread.interrupt();
            // The failed fetch empties advisoryList.items; this waits for that and for the thread
            // to sleep again, after which the shown list must still have both rows.
            for (int i = 0; i < 500 && !(main.advisoryList.items.isEmpty()
                    && main.alertThread.getState() == Thread.State.TIMED_WAITING); i++)
                Thread.sleep(20);
            assertTrue(main.advisoryList.items.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, JobsTest.rows(main.alertList).size());
        } finally {
            server.destroy();
        }
    }

    /**
     * Polls up to 500 × 20 ms, then asserts, so a timeout reports the state actually reached.
     */
    static void waitFor(Thread thread, Thread.State state) throws InterruptedException {
        for (int i = 0; i < 500 && thread.getState() != state; i++)
            Thread.sleep(20);
        assertEquals(state, thread.getState());
    }

    @Test
    public void recreatingTheMainScreenEndsItsAdvisoryThread() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Thread old = screen.get().alertThread;
        screen.recreate();
        // Waits up to 5 s for the old thread to end; the recreated activity must have started its
        // own.
        old.join(5000);
        assertFalse(old.isAlive());
        assertTrue(screen.get().alertThread.isAlive());
    }
}
