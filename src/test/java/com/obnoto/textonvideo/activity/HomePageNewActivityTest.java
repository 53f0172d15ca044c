/*
 * Starts the home screen through the launcher intent under Robolectric. Each test taps a row,
 * checks the import sheet dialog, and checks the intent meant for the editor along with the static
 * Constant flags. The expected values, such as row 1 reading "Happy Birthday" in "#FFD60A", come
 * from the app's resource arrays.
 */
package com.obnoto.textonvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoto.textonvideo.R;
import com.obnoto.textonvideo.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageNewActivityTest {

    /**
     * setup runs the activity through create, start and resume, so the list and its adapter exist
     * before any tap.
     */
    private HomePageNewActivity launch() {
        return Robolectric.buildActivity(HomePageNewActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private void tapRow(HomePageNewActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Measuring and laying the list out at 480x800 makes it bind its view holders. Without
        // this, findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs work that the tap posted, such as showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowOpensSheetAndCameraStartsEditorWithTheRowsExtras() {
        // Granting the camera and READ_MEDIA_VIDEO permissions lets the row tap open the sheet
        // instead of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO);
        HomePageNewActivity home = launch();
        home.findViewById(R.id.tabBasic).performClick();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The adapter shows every row of thumb_names, four here, whichever tab is active.
        assertEquals(4, list.getAdapter().getItemCount());

        tapRow(home, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.open_camera).performClick();

        // getNextStartedActivity removes and returns the oldest intent that has not yet been read.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoEditorDemoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Happy Birthday", editor.getStringExtra("Name"));
        assertEquals("#FFD60A", editor.getStringExtra("Color"));
        assertEquals("Basic", editor.getStringExtra("fragmentName"));
        assertTrue(Constant.fromCamera);
    }

    @Test
    public void animatedGalleryGoesThroughThePickerAndCameraCarriesTheAnimation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO);
        HomePageNewActivity home = launch();
        home.findViewById(R.id.tabAnimated).performClick();
        assertEquals("Animated", Constant.checkclick);

        tapRow(home, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery).performClick();
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals("Animated", gallery.getStringExtra("fragmentName"));
        // The tapped position becomes animationNo, and the row's text travels under "fontNo".
        assertEquals(2, gallery.getIntExtra("animationNo", -1));
        assertEquals("Travel", gallery.getStringExtra("fontNo"));
        // The gallery button leaves fromCamera false. The camera tap below sets it to true.
        assertTrue(!Constant.fromCamera);

        tapRow(home, 3);
        // getLatestDialog returns the sheet opened by the second tap, not the first.
        ShadowDialog.getLatestDialog().findViewById(R.id.open_camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(3, camera.getIntExtra("animationNo", -1));
        assertEquals("#FF6B6B", camera.getStringExtra("Color"));
        assertTrue(Constant.fromCamera);
    }

    @Test
    public void withoutPermissionTheSheetStaysClosedAndPermissionsAreAsked() {
        // No permissions are granted here, so tapping row 0 requests them and no dialog is shown.
        HomePageNewActivity home = launch();
        tapRow(home, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(home).getLastRequestedPermission());
    }
}
