/*
 * Drives the Connexions page and its connexion forms end to end on a Robolectric phone, then
 * checks the SDK's profiles, selection, connection and forwarding after the taps. connexionsPage
 * launches the main screen with permissions granted and a saved connexion, then moves to page 3.
 * Profiles are added, selected and connected directly through the SDK, while user actions go
 * through the views by their visible labels (row, shown, tap, find). until and the AppTest idle
 * helper let the main looper and the SDK threads advance between steps. Tests run landscape by
 * default; PORTRAIT plus the "orientation" preference gives the portrait layouts with embedded
 * sheets and AddConnexionActivity.
 */
package com.ralvevia.mojopro.connexions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragment;
import com.ralvevia.mojopro.databinding.AddConnexionFragmentBinding;
import com.ralvevia.mojopro.utils.SharedPref;
import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.configuration.ServerProfile.ServerType;
import com.ralvevia.mojosdk.enums.ConfigState;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.ForwardState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.factories.ProfileFactory;
import com.ralvevia.mojosdk.models.ForwardFile;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The Connexions page and its sheets and forms (J38-J45): landscape opens sheets and dialogs, portrait (the
 * "orientation" setting, on a portrait phone) sheets embedded in the main screen and AddConnexionActivity.
 */
public class ConnexionsTest extends AppTest {

    /**
     * The landscape qualifiers from AppTest with width and height swapped.
     */
    private static final String PORTRAIT = "w360dp-h780dp-port";

    /**
     * Kept so a test can recreate the activity as after a turn.
     */
    private ActivityController<? extends Activity> screen;
    private MainActivity main;

    private MoJoSDK sdk() {
        return MoJoSDK.getInstance();
    }

    /** The main screen with the Connexions page shown; in portrait when asked. */
    private ConnexionsFragment connexionsPage(boolean portrait) throws Exception {
        // Written before launch because the main screen reads "orientation" in onCreate.
        if (portrait) SharedPref.INSTANCE.write("orientation", "Portrait");
        // Without a saved connexion the launcher stops on the empty screen, which the
        // first-connexion test uses instead.
        haveConnexion();
        screen = launch(true);
        main = (MainActivity) screen.get();
        // Moves to index 3 without animation; idle then lets the page-change listener run.
        main.getViewPageLand().setCurrentItem(3, false);
        idle(300);
        return main.getPagerAdapter().getConnexionFragment();
    }

    /**
     * Builds the profile through the SDK factory and returns the id it was given, looked up by
     * name; names must therefore be unique.
     */
    private String add(String name, ServerType type) {
        ServerProfile profile = ProfileFactory.createServerProfile(app);
        profile.name = name;
        profile.serverType = type;
        profile.ipAddress = "hub.example.com";
        profile.deviceIdentifier = "phone1";
        profile.password = "secret_1";
        assertEquals(SDKResult.SUCCESS, sdk().addServerProfile(profile));
        return profile(name).id;
    }

    private ServerProfile profile(String name) {
        // Returns null rather than throwing, so deletion tests can assert that a profile is gone.
        return sdk().getConfiguration().serverProfiles.stream().filter(p -> p.name.equals(name)).findAny().orElse(null);
    }

    private void select(String id) throws InterruptedException {
        assertEquals(SDKResult.SUCCESS, sdk().selectServerProfile(id));
        // The selection takes effect through a configuration reload, so the wait is for DONE.
        sdk().reloadConfiguration();
        until(() -> sdk().getStateManager().getConfigState() == ConfigState.DONE);
    }

    private void connect(String id) throws InterruptedException {
        select(id);
        assertEquals(SDKResult.SUCCESS, sdk().connect());
        until(() -> connection() == ConnectionState.CONNECTED);
    }

    private ConnectionState connection() {
        return sdk().getStateManager().getConnectionState();
    }

    /** A file of that size being forwarded (the stand-in reads it at about 12 MB/s). */
    private void forwarding(long bytes) throws Exception {
        // setLength gives the file its size without writing its content.
        File file = new File(sdk().getMediaPath().getMediaDirPath(), "report.mp4");
        try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
            sparse.setLength(bytes);
        }
        assertEquals(SDKResult.SUCCESS, sdk().getForwardManager().add(new ForwardFile(file, 1)));
        // Returns only once the SDK reports the forward as active.
        until(() -> sdk().getStateManager().getForwardState() == ForwardState.ACTIVE);
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with idle(100) between checks, then asserts once more, so a
        // timeout fails with the condition still false.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(100);
        assertTrue(condition.getAsBoolean());
    }

    /** Taps a connexion in the list. */
    private void open(ConnexionsFragment page, String name) throws InterruptedException {
        tap(row(page, name), name);
    }

    /** The list row of a connexion. */
    private View row(ConnexionsFragment page, String name) throws InterruptedException {
        // Idles first so the list has laid out any change made through the SDK.
        idle(200);
        RecyclerView list = page.binding.connexionRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching "[name]" with its closing bracket means "Studio" does not match the
            // "[Studio B]" row.
            if (texts(list.getChildAt(i)).startsWith("[" + name + "]")) return list.getChildAt(i);
        }
        // The failure message lists the texts that were found, to show what the list held.
        throw new AssertionError(name + " not in " + texts(list));
    }

    /** The fragment shown under that tag, once its view is there. */
    private Fragment shown(String tag) throws InterruptedException {
        // Idles so the transaction commits and the fragment's view is created before both checks.
        idle(300);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertNotNull(tag, fragment.getView());
        return fragment;
    }

    /** Taps what reads the label: the view itself, the button laid over it, or the row holding it. */
    private static void tap(View root, String label) throws InterruptedException {
        // Fails with the visible texts when no visible TextView reads exactly the label.
        View view = find(root, label);
        if (view == null) throw new AssertionError(label + " not in " + texts(root));
        // Climbs from the label until something clickable is found. A Button with a listener among
        // the siblings wins, so a label laid over a button taps that button; otherwise the parent
        // is tried.
        while (!view.hasOnClickListeners()) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling instanceof Button && sibling.hasOnClickListeners()) view = sibling;
            }
            if (!view.hasOnClickListeners()) view = parent;
        }
        view.performClick();
        // Lets the click's posted work and transactions run before the next step.
        idle(300);
    }

    private static View find(View view, String label) {
        // Invisible subtrees are skipped, and the first match in depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the label with the view's CharSequence text, spans included,
        // character by character.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        idle(300);
        // Takes the activity the previous one started, checks its class, and creates, starts and
        // resumes it with that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String error(TextInputLayout field) {
        // Null when error display is off or no error is set, so assertNull means the field passed
        // its check.
        return field.isErrorEnabled() && field.getError() != null ? field.getError().toString() : null;
    }

    @Test
    public void listsTheConnexionsByNameWithTheirLastConnectionAndTheConnectedOne() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        String zulu = add("Zulu", ServerType.StreamHub);
        add("Alpha", ServerType.Manager);
        connect(zulu);
        View zuluRow = row(page, "Zulu");
        String texts = texts(page.binding.connexionRecyclerView);
        assertTrue(texts, texts.startsWith("[Alpha] [Manager] [Zulu] [StreamHub] [Last connection on "));
        ImageView connected = zuluRow.findViewById(R.id.iconConnect);
        assertEquals(View.VISIBLE, connected.getVisibility());
        assertEquals(main.getColor(R.color.orange), connected.getImageTintList().getDefaultColor());
        assertEquals(View.GONE, row(page, "Alpha").findViewById(R.id.iconConnect).getVisibility());
        assertEquals(true, main.getViewModel().isConnected().getValue());
    }

    @Test
    public void addsAManagerConnexionFromTheConnexionsPage() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        page.binding.sendSuggestionButton.performClick();
        AddConnexionFragment form = (AddConnexionFragment) shown("AddConnexionFragment");
        AddConnexionFragmentBinding fields = form.getBinding();
        fields.nameEditText.setText("Studio");
        fields.deviceIdentifierEditText.setText("phone1");
        fields.ipAddressEditText.setText("hub.example.com");
        fields.textViewServerType.performClick();
        idle(300);
        tap(fields.spinnerBottomSheetDialogConnexion, "Manager");
        assertEquals("9000", fields.atpPortEditText.getText().toString());
        fields.savebtn.performClick();
        idle(300);
        ServerProfile studio = profile("Studio");
        assertEquals(ServerType.Manager, studio.serverType);
        assertEquals(9000, (int) studio.atpPort);
        assertEquals("hub.example.com", studio.ipAddress);
        assertFalse(form.isAdded());
        assertTrue(texts(page.binding.connexionRecyclerView).contains("[Studio] [Manager]"));
    }

    @Test
    @Config(qualifiers = PORTRAIT)
    public void theFirstConnexionFromTheEmptyScreenIsSelectedConnectedAndOpensTheMainScreen() throws Exception {
        Activity empty = launch(true).get();
        empty.findViewById(R.id.sendSuggestionButton).performClick();
        AddConnexionActivity form = next(empty, AddConnexionActivity.class);
        form.getBinding().textViewServerType.performClick();
        idle(300);
        tap(form.getBinding().spinnerBottomSheetDialog, "StreamHub");
        form.getBinding().nameEditText.setText("Studio");
        form.getBinding().deviceIdentifierEditText.setText("phone1");
        form.getBinding().ipAddressEditText.setText("hub.example.com");
        form.getBinding().passwordEditText.setText("secret_1");
        form.getBinding().savebtn.performClick();
        main = next(form, MainActivity.class);
        assertTrue(form.isFinishing());
        assertEquals("Studio", sdk().getConfiguration().selectedServerProfile.name);
        until(() -> connection() == ConnectionState.CONNECTED);
        assertEquals(ConfigState.DONE, sdk().getStateManager().getConfigState());
    }

    @Test
    @Config(qualifiers = PORTRAIT)
    public void editsAConnexionFromItsEmbeddedSheet() throws Exception {
        ConnexionsFragment page = connexionsPage(true);
        String id = add("Studio", ServerType.StreamHub);
        add("Backup", ServerType.StreamHub);
        open(page, "Studio");
        assertEquals(View.VISIBLE, main.getBinding().bottomShertDialog.getVisibility());
        tap(shown("ConnexionBottomDialogFragment").getView(), "Edit");
        assertEquals(View.GONE, main.getBinding().bottomShertDialog.getVisibility());
        AddConnexionActivity form = next(main, AddConnexionActivity.class);
        assertEquals("Edit connection", ((TextView) form.findViewById(R.id.nameView)).getText().toString());
        assertEquals("hub.example.com", form.getBinding().ipAddressEditText.getText().toString());
        form.getBinding().nameEditText.setText("Backup");
        form.getBinding().savebtn.performClick();
        idle(300);
        assertEquals("A connection with this name already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals("Studio", sdk().getConfiguration().getServerProfile(id).name);
        form.getBinding().nameEditText.setText("Studio B");
        form.getBinding().atpPortEditText.setText("7901");
        form.getBinding().savebtn.performClick();
        idle(300);
        assertTrue(form.isFinishing());
        ServerProfile edited = sdk().getConfiguration().getServerProfile(id);
        assertEquals("Studio B", edited.name);
        assertEquals(7901, (int) edited.atpPort);
        assertTrue(texts(page.binding.connexionRecyclerView).contains("[Studio B]"));
    }

    @Test
    public void deletesAConnexionThatIsNotTheCurrentOne() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        select(add("Studio", ServerType.StreamHub));
        add("Backup", ServerType.StreamHub);
        open(page, "Studio");
        Fragment current = shown("ConnexionBottomDialogFragment");
        assertNull(find(current.getView(), "Delete"));
        tap(current.getView(), "Cancel");
        open(page, "Backup");
        tap(shown("ConnexionBottomDialogFragment").getView(), "Delete");
        tap(shown("DeleteBottomDialogFragment").getView(), "Delete");
        assertNull(profile("Backup"));
        assertEquals("[Studio] [StreamHub] ", texts(page.binding.connexionRecyclerView));
    }

    @Test
    @Config(qualifiers = PORTRAIT)
    public void deletesFromTheEmbeddedSheetsAndTheListTakesTapsAgain() throws Exception {
        ConnexionsFragment page = connexionsPage(true);
        select(add("Studio", ServerType.StreamHub));
        add("Backup", ServerType.StreamHub);
        open(page, "Backup");
        tap(shown("ConnexionBottomDialogFragment").getView(), "Delete");
        assertEquals(View.VISIBLE, main.getBinding().deleteBottomSheetDialog.getVisibility());
        tap(shown("DeleteBottomDialogPortraitFragment").getView(), "Delete");
        assertNull(profile("Backup"));
        assertEquals(View.GONE, main.getBinding().deleteBottomSheetDialog.getVisibility());
        assertEquals(View.GONE, main.getBinding().bottomShertDialog.getVisibility());
        open(page, "Studio");
        assertEquals(View.VISIBLE, main.getBinding().bottomShertDialog.getVisibility());
        assertNotNull(find(shown("ConnexionBottomDialogFragment").getView(), "Connect"));
    }

    @Test
    public void selectsAConnexionAndReloadsTheConfiguration() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        select(add("Studio", ServerType.StreamHub));
        String backup = add("Backup", ServerType.StreamHub);
        open(page, "Backup");
        tap(shown("ConnexionBottomDialogFragment").getView(), "Select");
        assertEquals(backup, sdk().getConfiguration().selectedServerProfile.id);
        until(() -> sdk().getStateManager().getConfigState() == ConfigState.DONE);
        assertEquals(View.VISIBLE, row(page, "Backup").findViewById(R.id.iconConnect).getVisibility());
        assertEquals(View.GONE, row(page, "Studio").findViewById(R.id.iconConnect).getVisibility());
    }

    @Test
    public void theSheetMadeAgainAfterATurnStillSelectsItsConnexion() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        select(add("Studio", ServerType.StreamHub));
        String backup = add("Backup", ServerType.StreamHub);
        open(page, "Backup");
        shown("ConnexionBottomDialogFragment");
        main = (MainActivity) screen.recreate().get();
        tap(main.getSupportFragmentManager().findFragmentByTag("ConnexionBottomDialogFragment").getView(), "Select");
        assertEquals(backup, sdk().getConfiguration().selectedServerProfile.id);
    }

    @Test
    @Config(qualifiers = PORTRAIT)
    public void connectsTheCurrentConnexionFromItsEmbeddedSheet() throws Exception {
        ConnexionsFragment page = connexionsPage(true);
        select(add("Studio", ServerType.StreamHub));
        open(page, "Studio");
        tap(shown("ConnexionBottomDialogFragment").getView(), "Connect");
        until(() -> connection() == ConnectionState.CONNECTED);
        assertEquals(View.GONE, main.getBinding().bottomShertDialog.getVisibility());
        open(page, "Studio");
        assertNotNull(find(shown("ConnexionBottomDialogFragment").getView(), "Disconnect"));
    }

    @Test
    public void disconnectingWhileForwardingAsksToStopTheForward() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        connect(add("Studio", ServerType.StreamHub));
        forwarding(400_000_000L);
        open(page, "Studio");
        tap(shown("ConnexionBottomDialogFragment").getView(), "Disconnect");
        assertEquals(ConnectionState.CONNECTED, connection());
        tap(shown("stopForwardDialogFragment").getView(), "Stop");
        until(() -> connection() == ConnectionState.NOT_CONNECTED);
        until(() -> sdk().getStateManager().getForwardState() == ForwardState.INACTIVE);
    }

    @Test
    public void stoppingTheForwardToChangeConnexionConnectsTheOtherOneAndTheForwardGoesOn() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        connect(add("Studio", ServerType.StreamHub));
        String backup = add("Backup", ServerType.StreamHub);
        forwarding(60_000_000L);
        open(page, "Backup");
        tap(shown("ConnexionBottomDialogFragment").getView(), "Select");
        assertEquals(ConnectionState.CONNECTED, connection());
        tap(shown("stopForwardDialogFragment").getView(), "Stop");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the reselect waits for the disconnection
        assertEquals(backup, sdk().getConfiguration().selectedServerProfile.id);
        until(() -> connection() == ConnectionState.CONNECTED);
        assertEquals(ConfigState.DONE, sdk().getStateManager().getConfigState());
        until(() -> sdk().getStateManager().getForwardState() == ForwardState.ACTIVE);
        until(() -> sdk().getForwardManager().getList().get(0).state == ForwardFile.ForwardFileState.SUCCESS);
    }

    @Test
    public void theFormChecksEachFieldAsItIsTypedAndOnSave() throws Exception {
        ConnexionsFragment page = connexionsPage(false);
        Bundle hub = new Bundle();
        // Builds the managed-configuration keys, e.g. "serverProfileName", each set to an empty
        // value.
        for (String key : new String[] {"Name", "DeviceIdentifier", "IpAddress", "Username", "Password", "AesKey"}) {
            hub.putString("serverProfile" + key, "");
        }
        hub.putString("serverProfileServerType", "RalveviaHub");
        hub.putString("serverProfileChannelID", "AUTO");
        Bundle restrictions = new Bundle();
        restrictions.putParcelableArray("serverProfileList", new Bundle[] {hub});
        // The managed restrictions are set before the form opens, so the form starts from this hub
        // profile and shows its field errors at once.
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        // An existing "Studio" for the duplicate-name check at the end.
        add("Studio", ServerType.StreamHub);
        page.binding.sendSuggestionButton.performClick();
        AddConnexionFragmentBinding form = ((AddConnexionFragment) shown("AddConnexionFragment")).getBinding();

        // A Ralvevia Hub (from the managed configuration) logs in with an e-mail
        assertEquals("Required", error(form.usernameTextInputLayout));
        form.usernameEditText.setText("me@hub");
        // An address without a dotted domain is rejected; the full one clears the error.
        assertEquals("Invalid e-mail address", error(form.usernameTextInputLayout));
        form.usernameEditText.setText("me@hub.example.com");
        assertNull(error(form.usernameTextInputLayout));

        form.textViewServerType.performClick();
        idle(300);
        // Switching to StreamHub before checking the remaining fields.
        tap(form.spinnerBottomSheetDialogConnexion, "StreamHub");
        form.nameEditText.setText("");
        assertEquals("Required", error(form.nameTextInputLayout));
        // 34 characters, over the 30 allowed.
        form.nameEditText.setText("A name that is far too long for it");
        assertEquals("Name: 30 characters at most", error(form.nameTextInputLayout));
        form.nameEditText.setText("Studio #2");
        // "#" is refused; the space in "Studio 2", saved at the end, is accepted.
        assertEquals("Can't contain special characters", error(form.nameTextInputLayout));
        form.deviceIdentifierEditText.setText("phone 1");
        assertEquals("Can't contain spaces or special characters", error(form.deviceIdentifierTextInputLayout));
        // The double dot makes the address invalid.
        form.ipAddressEditText.setText("hub..example.com");
        assertEquals("Invalid IP address", error(form.ipAddressTextInputLayout));
        form.usernameEditText.setText("me");
        // Two characters, under the 6 required.
        assertEquals("Username: 6 to 20 characters", error(form.usernameTextInputLayout));
        form.passwordEditText.setText("pass-word");
        assertEquals("Letters, digits and underscores only", error(form.passwordTextInputLayout));
        // Over 65535, and the next value is beyond the int range as well; both show the same range
        // error.
        form.atpPortEditText.setText("70000");
        assertEquals("Port should be from 0 to 65535", error(form.atpPortTextInputLayout));
        form.atpPortEditText.setText("99999999999");
        assertEquals("Port should be from 0 to 65535", error(form.atpPortTextInputLayout));

        // Saving stops at the first field in error, then at a name already taken
        form.nameEditText.setText("Studio");
        form.deviceIdentifierEditText.setText("phone1");
        form.ipAddressEditText.setText("10.0.0.7");
        form.usernameEditText.setText("reporter");
        form.passwordEditText.setText("secret_1");
        // The port still holds the invalid value, so nothing is saved and Studio remains the only
        // profile.
        form.savebtn.performClick();
        idle(300);
        assertEquals(1, sdk().getConfiguration().serverProfiles.size());
        form.atpPortEditText.setText("7900");
        assertNull(error(form.atpPortTextInputLayout));
        form.savebtn.performClick();
        idle(300);
        // This form shows the duplicate-name error inside the window rather than as a toast.
        assertTrue(texts(main.getWindow().getDecorView()).contains("[A connection with this name already exists]"));
        assertEquals(1, sdk().getConfiguration().serverProfiles.size());
        // Once the name is unique the save goes through and keeps the typed IP.
        form.nameEditText.setText("Studio 2");
        form.savebtn.performClick();
        idle(300);
        assertEquals("10.0.0.7", profile("Studio 2").ipAddress);
    }
}
