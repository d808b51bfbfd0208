/*
 * Checks the feed reader's rules on its own: FeedParser reads a file URL and hands titles and
 * descriptions to a FeedCollector, which builds each item's text. The default locale is German for
 * the whole class, while titles are written in US English, so date reading must not depend on the
 * device locale.
 */
package com.pelrinex.njt.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FeedRulesTest {

    static final Locale DEVICE = Locale.getDefault();

    /** The feed's titles are English on a device in any language; FeedCollector is first loaded here. */
    @BeforeClass
    public static void germanDevice() {
        // Set before any test, so FeedCollector is first loaded with a German default locale;
        // restored after the class.
        Locale.setDefault(Locale.GERMANY);
    }

    @AfterClass
    public static void restoreLocale() {
        Locale.setDefault(DEVICE);
    }

    static String title(long millisAgo) {
        // Formats a time this many milliseconds ago with US month and AM/PM names.
        return new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.US).format(new Date(System.currentTimeMillis() - millisAgo));
    }

    static FeedCollector parse(String rss) throws Exception {
        File feed = File.createTempFile("feed", ".xml");
        feed.deleteOnExit();
        Files.write(feed.toPath(), rss.getBytes("UTF-8"));
        FeedCollector collector = new FeedCollector();
        // The feed is read from a temp file through its file: URI, and parseUrl must report
        // success.
        assertTrue(new FeedParser(collector).parseUrl(feed.toURI().toString()));
        return collector;
    }

    @Test
    public void textOverSeveralLinesArrivesWhole() throws Exception {
        String when = title(60000);
        FeedCollector collector = parse("<rss><channel>\n<item>\n<title>\n" + when + "\n</title>\n"
                + "<description>Trains are\n  running late\nafter a signal fault.</description>\n</item>\n</channel></rss>\n");
        assertEquals(1, collector.items.size());
        // Surrounding newlines are dropped from the title, and the description's line breaks and
        // indentation collapse to single spaces; the text is the bold title, a break, then the
        // description.
        assertEquals("<b>" + when + "</b><br>Trains are running late after a signal fault.", collector.items.get(0).text);
    }

    @Test
    public void duplicatesAndUndatedItemsAreLeftOut() throws Exception {
        String when = title(60000), earlier = title(120000);
        FeedCollector collector = new FeedCollector();
        // The collector is fed directly: a title, then its description, four times, with one title
        // that is not a date.
        collector.onTitle(when);
        collector.onDescription("Delays.");
        collector.onTitle("Service notice");
        collector.onDescription("No date, so not listed.");
        collector.onTitle(earlier);
        collector.onDescription("Earlier.");
        collector.onTitle(when);
        collector.onDescription("Delays.");
        // A second description under one title adds nothing.
        collector.onDescription("Stray text.");
        // The undated item and the repeat of the first item are dropped, leaving two, newest
        // first.
        assertEquals(2, collector.items.size());
        assertEquals("<b>" + when + "</b><br>Delays.", collector.items.get(0).text);
        assertEquals("<b>" + earlier + "</b><br>Earlier.", collector.items.get(1).text);
    }
}
