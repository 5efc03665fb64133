package com.ralvevia.mojopro.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.R;

import org.junit.Test;

/** The drawer, the one way between the main screen's pages. */
public class DrawerTest extends HudTest {

    @Test
    public void aTappedRowComesToTheCentreAndShowsItsPageWithTheCameraOverlayOnlyOnLiveAndRecord() throws Exception {
        start();
        RecyclerView drawer = main.findViewById(R.id.drawerRecyclerView);
        until(() -> shown(R.id.drawerRecyclerView));
        // Live and Record are rows 0 and 1, the only rows that keep the camera overlay.
        for (int row : new int[] {2, 4, 5, 3, 1, 0}) { // each row in view of the one before
            idle(300); // a finger's pause between taps
            // Null when the row is not laid out, so each row tapped must already be in view.
            RecyclerView.ViewHolder holder = drawer.findViewHolderForLayoutPosition(row);
            assertNotNull(holder);
            holder.itemView.performClick();
            until(() -> main.getViewPageLand().getCurrentItem() == row && main.getItemPosition() == row);
            until(() -> shown(R.id.hudContainer) == row < 2);
            assertEquals(row < 2, shown(R.id.cameraSettingsContainer));
            assertEquals(row < 2, shown(R.id.soundDegrees));
        }
    }
}
