/*
 * Robolectric tests of the About page, reached by swiping the main screen's pager to its last
 * page. Mail checks go through a registered fake mail app and mailOffered, which also expects the
 * report screen to finish once the chooser returns. Diagnostic tests drive the logo's long-press
 * dialog and check the status text, the diagIsOn preference and the written log.
 */
package com.ralvevia.mojopro.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.aboutUs.ReportActivity;
import com.ralvevia.mojopro.utils.SharedPref;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The About page: feedback mail, diagnostic session and its log mail, versions (J59-J62). */
public class AboutTest extends AppTest {

    /**
     * One day in milliseconds, used to age the seeded log files: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private MainActivity main;
    private View page;

    /** Starts the app and swipes the pager from the Live page to the last one, About. */
    private void openAbout() throws Exception {
        haveConnexion();
        main = (MainActivity) launch(true).get();
        idle(500);
        ViewPager pager = main.getViewPageLand();
        // At most 8 swipes are made, and the loop stops early once the current item is the
        // adapter's last index. The assertion after the loop fails if 8 were not enough.
        for (int i = 0; i < 8 && pager.getCurrentItem() < pager.getAdapter().getCount() - 1; i++) {
            // Each swipe lets go at 70% of the way to the next page.
            pager.beginFakeDrag();
            // Dragging by scrollX minus the target puts the scroll 70% past the current page,
            // wherever it starts. With item 0, a 780 px wide pager and scrollX 0, the offset is
            // -546, so scrollX becomes 546 and the content moves toward page 1.
            pager.fakeDragBy(pager.getScrollX() - (pager.getCurrentItem() + 0.7f) * pager.getWidth());
            pager.endFakeDrag();
            // Advances the main looper's clock so the pager's settle scroll finishes before the
            // next getCurrentItem check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        page = main.findViewById(R.id.fragmentAboutLeft);
    }

    /** A mail app on the phone: it answers mailto: links. */
    private ComponentName installMailApp() throws Exception {
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        // Only an ACTION_SENDTO filter with the mailto scheme is added, so mailto intents resolve
        // to this component. Before this call, no activity answers them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
        return mail;
    }

    /** The report screen the About page started. */
    private ReportActivity report() {
        // getNextStartedActivity removes the intent it returns, so each started report can be
        // fetched only once.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, started).setup().get();
    }

    /** Opens the chooser the report screen started and checks the mail it offers; returns that mail. */
    private Intent mailOffered(ReportActivity report, ComponentName mailApp, String subject) {
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(mailApp, mail.getComponent());
        assertEquals("help@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Back from the chooser, the report screen closes
        shadowOf(report).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(report.isFinishing());
        return mail;
    }

    private void longPressLogo() throws InterruptedException {
        page.findViewById(R.id.mojoLogo).performLongClick();
        idle(100);
    }

    private Dialog startDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // texts lists visible non-empty TextViews in tree order, so this pins the dialog's message
        // and both button labels.
        assertEquals("[Start diagnostic?] [Cancel] [OK] ", texts(dialog.getWindow().getDecorView()));
        return dialog;
    }

    private boolean running() {
        // Both must agree: the page's status text is visible, and the diagIsOn preference, read
        // with a default of false, is true.
        return page.findViewById(R.id.startDiagText).getVisibility() == View.VISIBLE && SharedPref.INSTANCE.read("diagIsOn", false);
    }

    @Test
    public void sendFeedbackOffersAMailWithTheDeviceDetails() throws Exception {
        openAbout();
        page.findViewById(R.id.sendSuggestionButton).performClick();
        idle(100);
        // No mail app: the report screen closes without a chooser
        ReportActivity report = report();
        assertTrue(report.isFinishing());
        assertNull(shadowOf(report).getNextStartedActivity());

        ComponentName mailApp = installMailApp();
        // The same intent is replayed now that a mail app exists, so the new report screen finds a
        // handler and starts the chooser.
        report = Robolectric.buildActivity(ReportActivity.class, report.getIntent()).setup().get();
        Intent mail = mailOffered(report, mailApp, "[MojoPro] feedback");
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body opens with an empty message field followed by the device lines; the date value
        // itself is not checked.
        assertTrue(body, body.startsWith("Message: \n"));
        assertTrue(body, body.contains("Manufacturer: robolectric \n Model: robolectric \n MojoPro version: 2.0.1 \n Date : "));
        assertNull(mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void longPressOnTheLogoStartsADiagnosticOnceConfirmed() throws Exception {
        openAbout();
        longPressLogo();
        startDialog().findViewById(R.id.negativeButton).performClick();
        idle(100);
        // getLatestDialog still returns the cancelled dialog, so a false isShowing means it was
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(running());

        longPressLogo();
        Dialog dialog = startDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(running());
    }

    @Test
    public void longPressDuringADiagnosticStopsItAndMailsItsLog() throws Exception {
        File cache = app.getExternalCacheDir();
        File old = new File(cache, "android_Diagnostic_old.log");
        File recent = new File(cache, "android_Diagnostic_recent.log");
        Files.write(old.toPath(), "old".getBytes());
        Files.write(recent.toPath(), "recent".getBytes());
        // The two seeded logs straddle the one-day cut-off: old is 2 days old, while recent is
        // only DAY / 24, one hour, old.
        old.setLastModified(System.currentTimeMillis() - 2 * DAY);
        recent.setLastModified(System.currentTimeMillis() - DAY / 24);
        ComponentName mailApp = installMailApp();
        openAbout();
        // Logs older than a day are removed when the page opens
        assertFalse(old.exists());
        assertTrue(recent.exists());

        longPressLogo();
        // before and after bracket the OK click in logcat's MM-dd HH:mm:ss.SSS format, which sorts
        // as text in time order within a year.
        SimpleDateFormat logcatTime = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String before = logcatTime.format(new Date());
        startDialog().findViewById(R.id.positiveButton).performClick();
        String after = logcatTime.format(new Date());
        idle(100);
        longPressLogo();
        assertFalse(running());

        ReportActivity report = report();
        File log = new File(report.getIntent().getStringExtra("file"));
        // The log sits in the external cache next to the seeded files, and its name holds 8
        // digits, a dash and 6 digits.
        assertEquals(cache, log.getParentFile());
        assertTrue(log.getName(), log.getName().matches("android_Diagnostic_\\d{8}-\\d{6}\\.log"));
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        String[] lines = text.split("\n");
        // The log starts at the session's start, in logcat's time format (the range given to logcat -t)
        String start = lines[0].substring(0, before.length());
        // Only the first before.length() characters of the line are taken, so the compared stamps
        // have equal width and compare in time order.
        assertTrue(start + " not in " + before + ".." + after, start.compareTo(before) >= 0 && start.compareTo(after) <= 0);
        // The first line ends with the start message naming the file, the second holds the device
        // info, and the last is the stop message.
        assertTrue(lines[0], lines[0].endsWith(" : [MoJoPro][WARNING] Diagnostic mode started, logs file stored to /" + log.getName()));
        assertTrue(lines[1], lines[1].contains("Product Info: Model: robolectric"));
        assertTrue(lines[lines.length - 1], lines[lines.length - 1].endsWith(" : [MoJoPro][WARNING] Diagnostic mode stopped"));
        Intent mail = mailOffered(report, mailApp, "[MojoPro] Diagnostic report");
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, attached.size());
        // The one attachment is the provider URI of the log under the
        // com.ralvevia.mojopro.provider authority, and the read-grant flag lets the mail app open
        // it.
        assertEquals(FileProvider.getUriForFile(app, "com.ralvevia.mojopro.provider", log), attached.get(0));
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the URI back through the content resolver must yield the file's exact text, so
        // the attachment resolves to this log.
        try (InputStream in = app.getContentResolver().openInputStream(attached.get(0))) {
            assertEquals(text, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // A new session can be started again
        longPressLogo();
        // startDialog asserts that the start prompt shows again, so a stopped session does not
        // block the next one.
        startDialog();
    }

    @Test
    public void theVersionsLineShowsTheAppAndSdkVersions() throws Exception {
        openAbout();
        TextView versions = page.findViewById(R.id.buildVersionText);
        // Both version numbers are pinned here, so this assertion must follow any version change.
        assertEquals("MoJoPro version 2.0.1, SDK version 1.1.4", versions.getText().toString());
    }
}
