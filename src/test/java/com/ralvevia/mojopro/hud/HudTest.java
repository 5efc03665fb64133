package com.ralvevia.mojopro.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.SliderLayoutManagerLandscape;
import com.ralvevia.mojosdk.MoJoSDK;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;


/** The main screen with its HUD, on a phone where a server connexion was saved. */
abstract class HudTest extends AppTest {

    protected ActivityController<? extends Activity> controller;
    protected MainActivity main;
    protected MoJoSDK sdk;

    /** Starts the app up to the main screen, its preview running and its camera tools in place. */
    protected void start() throws Exception {
        haveConnexion();
        controller = launch(true);
        main = (MainActivity) controller.get();
        sdk = MoJoSDK.getInstance();
        until(() -> main.getCameraSettingsFragment().isAdded());
    }

    /** The drawer settling on a page's item, as after the user scrolls it there. */
    protected void page(int position) throws InterruptedException {
        RecyclerView drawer = main.findViewById(R.id.drawerRecyclerView);
        ((SliderLayoutManagerLandscape) drawer.getLayoutManager()).getCallback().onItemSelected(position);
        until(() -> main.getViewPageLand().getCurrentItem() == position);
    }

    protected View view(int id) {
        return main.findViewById(id);
    }

    protected boolean shown(int id) {
        // Only the view's own flag counts: INVISIBLE and GONE are both hidden, and a hidden parent
        // is not looked at.
        return view(id).getVisibility() == View.VISIBLE;
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps a shown view. */
    protected void click(int id) throws InterruptedException {
        // A hidden view fails here instead of taking a click the user could not make.
        assertTrue(shown(id));
        view(id).performClick();
        idle(100);
    }

    /** Taps the row (the clickable view around it) that shows the text. */
    protected static void tap(View root, String text) throws InterruptedException {
        until(() -> find(root, text) != null);
        View found = find(root, text);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
        idle(100);
    }

    private static View find(View view, String text) {
        // Depth-first in child order, so when the text repeats, the earliest view wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper, moving its clock, and lets the SDK's threads work until the condition holds. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time plus 50 ms real time, about 10 s of each.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked once more, so a timeout fails as an assertion.
        assertTrue(condition.getAsBoolean());
    }
}
