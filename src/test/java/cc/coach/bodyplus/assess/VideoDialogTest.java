/*
 * Checks the video dialog against a file served by the backend stub: a 64 KiB array of zero bytes
 * is hosted, the dialog is shown over a bare activity, and the test waits for the video view to
 * become visible. It then checks the progress text and the size of the saved local copy.
 */
package cc.coach.bodyplus.assess;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.stubs.backend.AssessRoutes;
import cc.coach.bodyplus.widget.dialog.VideoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video dialog downloads its video once, shows the progress, then plays the local copy. */
@RunWith(RobolectricTestRunner.class)
public class VideoDialogTest {

    @Test
    public void videoIsDownloadedThenPlayed() {
        TestSession.startBackend();
        // hostFile serves the bytes with the video/mp4 type and returns their URL.
        String url = AssessRoutes.hostFile("squat.mp4", "video/mp4", new byte[64 * 1024]);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDialog dialog = new VideoDialog(host, url);
        dialog.show();

        // The video view turning visible marks the end of the download.
        TestSession.waitFor(() -> dialog.findViewById(R.id.myVideoView1).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.text_progress)).getText().toString());
        // The local copy is named after the URL's last path segment under the sport save path; its
        // length must equal the 65536 hosted bytes.
        File copy = new File(Config.SPORT_SAVE_PATH, url.substring(url.lastIndexOf('/') + 1));
        assertEquals(64 * 1024, copy.length());
        dialog.dismiss();
        assertTrue(!dialog.isShowing());
    }
}
