/*
 * Drives each feature from the main screen as a rider would, under Robolectric, against the app's
 * loaded schedule. Tests start with startMain, set stations and dates through the real widgets
 * with choose and chooseDate, press buttons, and follow the Intent each click starts into the next
 * activity with follow. Lists are read back either as adapter items or, with rows, as the text
 * each row's view shows. MainActivity.dataLoaded is static, so it carries across screens and
 * tests; the one test that clears it sets it back before asserting.
 */
package com.pelrinex.njt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ricksoft.njt.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each job, run from the main screen as a rider would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Builds and resumes a fresh MainActivity, then polls the static dataLoaded flag up to 1000 ×
     * 20 ms, so a schedule already loaded returns at once.
     */
    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 1000 && !MainActivity.dataLoaded; i++)
            Thread.sleep(20);
        assertTrue("schedule loaded", MainActivity.dataLoaded);
        return main;
    }

    /**
     * Uses each item's toString, which for spinners is the text they show.
     */
    static List<String> items(Adapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++)
            out.add(adapter.getItem(i).toString());
        return out;
    }

    @Test
    public void startListsSortedStationsWithDefaultsAndToday() throws Exception {
        // The stations come sorted by name, with New York Penn Station and Summit chosen at start
        // and today's date in the default date format.
        MainActivity main = startMain();
        String[] sorted = { "Berkeley Heights", "Dover", "Gladstone", "Morristown", "New Providence",
                "New York Penn Station", "Newark Broad Street", "Secaucus", "Summit" };
        Spinner from = main.findViewById(R.id.spFrom), to = main.findViewById(R.id.spTo);
        assertArrayEquals(sorted, items(from.getAdapter()).toArray());
        assertArrayEquals(sorted, items(to.getAdapter()).toArray());
        assertEquals("New York Penn Station", from.getSelectedItem());
        assertEquals("Summit", to.getSelectedItem());
        assertEquals(SimpleDateFormat.getDateInstance().format(Calendar.getInstance().getTime()),
                ((TextView) main.findViewById(R.id.tvDateText)).getText().toString());
    }

    /**
     * Takes the next Intent the shadow recorded from the given activity, checks it targets the
     * expected class, and builds and resumes that activity with it; a click that started nothing
     * makes getNextStartedActivity return null and the call fails.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text each row of a list shows, through the list's own adapter. */
    static List<String> rows(ListView list) {
        // Calls getView with no view to reuse, so each row is a freshly built TextView.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        return out;
    }

    static void choose(Spinner spinner, String item) {
        // Selects by the item's position in the adapter's text list.
        spinner.setSelection(items(spinner.getAdapter()).indexOf(item));
    }

    static void chooseDate(MainActivity main, int year, int month, int day) {
        // Opens the date dialog, sets the date and presses OK; the idle lets the posted date
        // handling run before the caller asserts. Months are zero-based Calendar values.
        main.findViewById(R.id.btnDateChooser).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TrainList findTrains(MainActivity main, String from, String to) {
        // Stations are set before the button press, which opens TrainList.
        choose(main.fromSpinner, from);
        choose(main.toSpinner, to);
        main.findViewById(R.id.btnRoutes).performClick();
        return follow(main, TrainList.class);
    }

    static RouteList viewLine(ViewSchedules schedules, String line) {
        choose(schedules.linesSpinner, line);
        schedules.viewButton.performClick();
        return follow(schedules, RouteList.class);
    }

    @Test
    public void aSearchIsRememberedForTheNextLaunch() throws Exception {
        // Trains run between these two every day of the schedule.
        findTrains(startMain(), "Summit", "Morristown");
        // A second MainActivity must restore the stations used in the last search.
        MainActivity next = startMain();
        assertEquals("Summit", next.fromSpinner.getSelectedItem());
        assertEquals("Morristown", next.toSpinner.getSelectedItem());
    }

    @Test
    public void dateInsideTheScheduleIsKeptAndOneOutsideMovesToItsFirstDay() throws Exception {
        MainActivity main = startMain();
        // dateKey is yyyymmdd: 12 Jan 2027 gives 20270112.
        chooseDate(main, 2027, Calendar.JANUARY, 12);
        assertEquals(20270112, main.dateKey);
        assertEquals(DateFormat.getDateInstance().format(new GregorianCalendar(2027, 0, 12).getTime()),
                main.dateText.getText().toString());
        // May 2028 lies outside the schedule, so the date moves to its first day, 1 Dec 2026, key
        // 20261201, with a toast that says so.
        chooseDate(main, 2028, Calendar.MAY, 2);
        assertEquals(20261201, main.dateKey);
        assertEquals(DateFormat.getDateInstance().format(new GregorianCalendar(2026, 11, 1).getTime()),
                main.dateText.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("starting on 12/1/2026"));
    }

    @Test
    public void swapExchangesTheStations() throws Exception {
        MainActivity main = startMain();
        choose(main.fromSpinner, "Dover");
        choose(main.toSpinner, "Gladstone");
        main.findViewById(R.id.btnSwap).performClick();
        assertEquals("Gladstone", main.fromSpinner.getSelectedItem());
        assertEquals("Dover", main.toSpinner.getSelectedItem());
    }

    /** A short screen, so that the list has to scroll to show the next departure. */
    @Test
    @Config(qualifiers = "w320dp-h120dp")
    public void findTrainsListsDirectAndChangeConnectionsByArrival() throws Exception {
        MainActivity main = startMain();
        chooseDate(main, 2027, Calendar.JANUARY, 12);
        Calendar now = Calendar.getInstance();
        // now is read before the search; the scroll check below compares it against departure
        // times.
        TrainList list = findTrains(main, "New York Penn Station", "Berkeley Heights");
        List<String> rows = rows(list.trainList);
        assertEquals(3, rows.size());
        // A change at Summit: 401 leaves at 7:00, 421 reaches Berkeley Heights at 8:15, so the
        // trip takes 1:15.
        assertEquals("Depart New York Penn Station, Train 401 at 7:00am\n- Arrive Summit at 7:50am\n"
                + "Depart Summit, Train 421 at 8:00am\n- Arrive Berkeley Heights at 8:15am\nTrip length: 1:15",
                rows.get(0));
        // 403 then 423 arrives with 405 then 423, and leaves earlier, so only 405 is listed.
        assertTrue(rows.get(1).startsWith("Depart New York Penn Station, Train 405 at 8:30am"));
        assertTrue(rows.get(1).endsWith("Arrive Berkeley Heights at 9:35am\nTrip length: 1:05"));
        assertEquals("Depart New York Penn Station, Train 431 at 4:40pm\n- Arrive Berkeley Heights at 6:05pm\n"
                + "Trip length: 1:25", rows.get(2));
        assertTrue(list.trains.get(1).startsWith("<font color=#008800>"));
        assertTrue(list.trains.get(2).startsWith("<font color=#AA0000>"));
        // Scrolled to the first train that leaves after now, or left at the top when all have left.
        int[] departures = { 700, 830, 1640 };
        int expected = 0;
        for (int i = departures.length - 1; i >= 0; i--)
            if (departures[i] > now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE))
                expected = i;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, list.trainList.getFirstVisiblePosition());
    }

    @Test
    public void findTrainsIsRefusedWhileLoadingForOneStationAndWhenNoTrainRuns() throws Exception {
        MainActivity main = startMain();
        // Cleared only around this click, so the refusal toast appears and later steps see the
        // data loaded again.
        MainActivity.dataLoaded = false;
        main.findViewById(R.id.btnRoutes).performClick();
        MainActivity.dataLoaded = true;
        assertEquals("Route data still loading, wait 10 seconds...", ShadowToast.getTextOfLatestToast());
        choose(main.fromSpinner, "Summit");
        choose(main.toSpinner, "Summit");
        main.findViewById(R.id.btnRoutes).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Begin and End stations are the same"));
        // 16 Jan 2027 is a Saturday; no train runs between Summit and Berkeley Heights, so no
        // activity may start.
        chooseDate(main, 2027, Calendar.JANUARY, 16);
        choose(main.toSpinner, "Berkeley Heights");
        main.findViewById(R.id.btnRoutes).performClick();
        assertEquals("No routes found, check your stations or date!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void connectionStopsShowBothTrainsAndTheChange() throws Exception {
        MainActivity main = startMain();
        chooseDate(main, 2027, Calendar.JANUARY, 12);
        TrainList list = findTrains(main, "New York Penn Station", "Berkeley Heights");
        // Row 0 is the 401-then-421 trip; its details list the 401 stops, a change row, then the
        // 421 stops from Summit.
        list.trainList.performItemClick(null, 0, 0);
        TripDetails details = follow(list, TripDetails.class);
        assertEquals(Arrays.asList("Train: 401 ", "New York Penn Station at 7:00am", "Secaucus at 7:10am",
                "Newark Broad Street at 7:25am", "Summit at 7:50am", "Change to train: 421", "Summit at 8:00am",
                "New Providence at 8:08am", "Berkeley Heights at 8:15am"), rows(details.tripList));
    }

    @Test
    public void lineScheduleListsEachLineAndItsTrainsThatDay() throws Exception {
        MainActivity main = startMain();
        chooseDate(main, 2027, Calendar.JANUARY, 12);
        main.findViewById(R.id.btnViewSchedules).performClick();
        ViewSchedules schedules = follow(main, ViewSchedules.class);
        // Lines come in name order and the schedule screen shows the main screen's date string.
        assertEquals(Arrays.asList("Gladstone Branch", "Morristown Line"), items(schedules.linesSpinner.getAdapter()));
        assertEquals(main.dateString, schedules.dateView.getText().toString());
        RouteList list = viewLine(schedules, "Gladstone Branch");
        List<String> rows = rows(list.routeList);
        assertEquals(5, rows.size());
        // Trains of both directions come sorted by departure, each row with its number, time,
        // first and last stop.
        assertEquals("Train: 422 Departs: 6:30am\nFrom: Gladstone\nTo: Summit", rows.get(0));
        assertTrue(rows.get(1).startsWith("Train: 421 Departs: 8:00am"));
        assertTrue(rows.get(2).startsWith("Train: 423 Departs: 9:20am"));
        assertTrue(rows.get(3).startsWith("Train: 424 Departs: 4:30pm"));
        assertEquals("Train: 431 Departs: 4:40pm\nFrom: New York Penn Station\nTo: Gladstone", rows.get(4));
        // The Gladstone Branch runs no weekend trains.
        chooseDate(main, 2027, Calendar.JANUARY, 16);
        schedules.viewButton.performClick();
        assertEquals("No routes found, check your date!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(schedules).getNextStartedActivity());
    }

    @Test
    public void trainStopsListEachStopWithItsTime() throws Exception {
        MainActivity main = startMain();
        chooseDate(main, 2027, Calendar.JANUARY, 16);
        main.findViewById(R.id.btnViewSchedules).performClick();
        ViewSchedules schedules = follow(main, ViewSchedules.class);
        RouteList list = viewLine(schedules, "Morristown Line");
        // Position 1 on the Saturday Morristown Line is train 6402; its stop rows follow the call
        // order with each time.
        list.routeList.performItemClick(null, 1, 1);
        RouteDetails details = follow(list, RouteDetails.class);
        assertEquals(Arrays.asList("Train: 6402 ", "Morristown at 12:00pm", "Summit at 12:20pm",
                "Newark Broad Street at 12:45pm", "Secaucus at 12:55pm", "New York Penn Station at 1:10pm"),
                rows(details.routeList));
    }

    @Test
    public void quietCarResizesCyclesAndSpeaksOnceTheEngineIsReady() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.btnQuiet).performClick();
        QuietText quiet = follow(main, QuietText.class);
        assertEquals(quiet.quotes[0], quiet.quoteText.getText().toString());
        float size = quiet.quoteText.getTextSize();
        // Bigger multiplies the size by 1.1; smaller must bring it back within 0.01.
        quiet.biggerButton.performClick();
        assertEquals(size * 1.1f, quiet.quoteText.getTextSize(), 0.01f);
        quiet.smallerButton.performClick();
        assertEquals(size, quiet.quoteText.getTextSize(), 0.01f);
        quiet.nextButton.performClick();
        assertEquals(quiet.quotes[1], quiet.quoteText.getText().toString());
        // From quote 1, length − 1 more clicks wrap the index back to 0; the click after leaves
        // quote 1 showing for the speech check.
        for (int i = 1; i < quiet.quotes.length; i++)
            quiet.nextButton.performClick();
        assertEquals(quiet.quotes[0], quiet.quoteText.getText().toString());
        quiet.nextButton.performClick();

        quiet.speakButton.performClick();
        // Before onInit runs, speaking is refused with a toast and nothing reaches the engine.
        assertEquals("TextToSpeech is still loading, wait 10 seconds...", ShadowToast.getTextOfLatestToast());
        ShadowTextToSpeech engine = shadowOf(quiet.tts);
        assertNull(engine.getLastSpokenText());
        // US must be listed as available before the SUCCESS callback is delivered by hand.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(quiet.speakButton.isEnabled());
        quiet.pitchButton.performClick();
        quiet.speakButton.performClick();
        assertEquals(quiet.quotes[1], engine.getLastSpokenText());
        // The pitch sent to the engine is read from TextToSpeech's private parameter bundle; one
        // press of pitch gives 120.
        Bundle params = ReflectionHelpers.getField(quiet.tts, "mParams");
        assertEquals(120, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
    }
}
