package com.ralvevia.mojopro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.providers.media.MediaProvider;
import com.ralvevia.mojopro.utils.DrawerIdData;
import com.ralvevia.mojopro.utils.SharedPref;
import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.PhoneCameras;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.factories.ProfileFactory;
import com.vanniktech.rxpermission.RealRxPermission;
import com.vanniktech.rxpermission.ShadowActivity;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the app as a phone does: SampleApp, then the launcher activity, following each activity it starts; the
 * user answers the permission prompt. The phone has a back and a front camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land")
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test is a new process: the permission helper must not keep the previous test's application, nor the
     * preferences helper the previous test's preferences, nor the drawer the previous test's pages, nor the process
     * lifecycle the previous test's activities and observers. The manifest's providers start as on a phone: the process
     * lifecycle and the media store.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        Field instance = RealRxPermission.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field prefs = SharedPref.class.getDeclaredField("mSharedPref");
        prefs.setAccessible(true);
        prefs.set(null, null);
        SharedPref.INSTANCE.init(app);
        DrawerIdData.INSTANCE.getDrawerData().clear();
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        Object[] fresh = {"mStartedCounter", 0, "mResumedCounter", 0, "mPauseSent", true, "mStopSent", true,
                "mRegistry", new LifecycleRegistry(process)};
        for (int i = 0; i < fresh.length; i += 2) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField((String) fresh[i]);
            field.setAccessible(true);
            field.set(process, fresh[i + 1]);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** DCIM on the shared storage as on a phone, which the file provider shares anew. */
    protected void sharedStorage() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Marks that a server connexion was saved, as the add-connexion screens do. */
    protected void haveConnexion() {
        app.getSharedPreferences("listServerProfile", 0).edit().putBoolean("listServerProfile", true).commit();
    }

    /** Adds, selects and connects a StreamHub server through the SDK, as the connexion screens do. */
    protected void connect() throws InterruptedException {
        MoJoSDK sdk = MoJoSDK.getInstance();
        ServerProfile profile = ProfileFactory.createServerProfile(app);
        profile.name = "Studio";
        profile.serverType = ServerProfile.ServerType.StreamHub;
        profile.ipAddress = "hub.example.com";
        profile.deviceIdentifier = "phone-1";
        profile.password = "secret_1";
        assertEquals(SDKResult.SUCCESS, sdk.addServerProfile(profile));
        String id = sdk.getConfiguration().serverProfiles.stream().filter(p -> p.name.equals("Studio")).findAny().get().id;
        assertEquals(SDKResult.SUCCESS, sdk.selectServerProfile(id));
        assertEquals(SDKResult.SUCCESS, sdk.connect());
        for (int i = 0; i < 100 && sdk.getStateManager().getConnectionState() != ConnectionState.CONNECTED; i++) idle(100);
        assertEquals(ConnectionState.CONNECTED, sdk.getStateManager().getConnectionState());
    }

    /** Starts the launcher and follows the started activities until one stays; returns it. */
    protected ActivityController<? extends Activity> launch(boolean acceptPermissions) throws Exception {
        PhoneCameras.register(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(start(launcher), acceptPermissions);
    }

    /**
     * Follows what the activity starts: the permission prompt is answered and closed, any other activity takes its
     * place.
     */
    protected ActivityController<? extends Activity> follow(ActivityController<? extends Activity> current,
            boolean acceptPermissions) throws Exception {
        for (int i = 0; i < 50; i++) {
            idle(100);
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) continue; // the system's own prompt screen
            ActivityController<? extends Activity> started = start(next);
            if (started.get() instanceof ShadowActivity) {
                answer(started.get(), acceptPermissions);
                leave(started);
            } else {
                leave(current);
                current = started;
                i = 0;
            }
        }
        return current;
    }

    /** As on a phone, an activity that another covers is paused and stopped, and destroyed once it has finished. */
    private static void leave(ActivityController<? extends Activity> covered) {
        covered.pause().stop();
        if (covered.get().isFinishing()) covered.destroy();
    }

    private void answer(Activity prompt, boolean accept) {
        PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, accept ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (accept) shadowOf(app).grantPermissions(request.requestedPermissions);
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the main looper (its clock too) and the SDK's threads run for about the given time. */
    protected static void idle(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a view tree, in order. */
    protected static String texts(View view) {
        return texts(view, false);
    }

    /** The visible texts of a view tree, in order; with onScreen, only those inside the screen (not on other pages). */
    protected static String texts(View view, boolean onScreen) {
        StringBuilder out = new StringBuilder();
        texts(view, onScreen, out);
        return out.toString();
    }

    private static void texts(View view, boolean onScreen, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), onScreen, out);
        }
    }
}
