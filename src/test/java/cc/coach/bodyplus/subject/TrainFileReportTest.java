/*
 * Checks that TrainSportActivity fills its heart and breath rate fields from a training file, and
 * that it shows a "数据异常" toast and no rates for a zip URL the test backend does not serve. Before
 * each test, setUp starts the backend, logs in and marks the app as past the splash. The first
 * test writes a training database with Database.SaveAllData, opens the report on its file name and
 * waits for the heart maximum before reading the other fields. The second test passes only a zip
 * URL.
 */
package cc.coach.bodyplus.subject;

import android.content.Intent;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.subject.entity.StudentData;
import cc.coach.bodyplus.mvp.view.subject.activity.TrainSportActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.database.BodyDataParser;
import cc.coach.bodyplus.utils.database.BodyDataParser.BodyDataMeta;
import cc.coach.bodyplus.utils.database.Database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The older report screen (an orphan) reads one training file's heart and breath rates. */
@RunWith(RobolectricTestRunner.class)
public class TrainFileReportTest {

    @Before
    public void setUp() {
        TestSession.startBackend();
        TestSession.login();
        // Sets the app status to normal, since a screen started without the splash would otherwise
        // relaunch the app.
        Ui.afterSplash();
    }

    /** Samples of one channel (BodyDataParser's item code) as the core's parser hands them over. */
    private static ArrayList<BodyDataMeta> samples(int item, int... values) {
        ArrayList<BodyDataMeta> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Each value becomes a one-byte payload, so 150 and 180 are stored as negative signed
            // bytes; the expected 150 and 180 hold only if the byte is read back unsigned.
            BodyDataMeta meta = new BodyDataMeta(new byte[]{(byte) values[i]});
            meta.item = (byte) item;
            // Timestamps run "1000.000", "1001.000" and so on, one second per sample.
            meta.timeStamp = (1000 + i) + ".000";
            list.add(meta);
        }
        return list;
    }

    /** The report as started with the extras its code reads. */
    private static TrainSportActivity report(String fileName, String zipUrl) {
        StudentData student = new StudentData();
        student.nickname = "李明";
        student.birth = "30";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainSportActivity.class);
        intent.putExtra("student", student);
        intent.putExtra("fileName", fileName);
        intent.putExtra("zipUrl", zipUrl);
        intent.putExtra("kCal", "12.1");
        intent.putExtra("sportTime", "125");
        // setup() takes the activity through create, start and resume before the test reads its
        // views.
        return Robolectric.buildActivity(TrainSportActivity.class, intent).setup().get();
    }

    private static String text(TrainSportActivity report, int id) {
        // The cast fails if the id belongs to a view that is not a TextView.
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportShowsTheRatesOfTheTrainingFile() {
        String name = "20261217" + "5001";
        String dir = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + name;
        // The first two channels are empty. Heart 150,150,150,180,120 gives max 180 and average
        // 750/5 = 150; breath 20 to 28 gives max 28 and average 120/5 = 24.
        new Database(App.getContext(), dir, dir + "/" + name + ".db").SaveAllData(new ArrayList<>(), new ArrayList<>(),
                samples(BodyDataParser.CODE_HEART_RATE, 150, 150, 150, 180, 120),
                samples(BodyDataParser.CODE_BREATHING_RATE, 20, 22, 24, 26, 28), "1");

        TrainSportActivity report = report(name, null);
        // The other fields are read only once the heart maximum shows.
        TestSession.waitFor(() -> text(report, R.id.text_heart_max).equals("180"));
        assertEquals("150", text(report, R.id.text_heart_avg));
        assertEquals("28", text(report, R.id.text_breath_max));
        assertEquals("24", text(report, R.id.text_breath_avg));
        assertEquals("难度：中", text(report, R.id.text_difficulty));
        assertEquals("有氧区间", text(report, R.id.text_dp));
        // The sportTime extra "125" seconds is 2 minutes 5 seconds.
        assertEquals("02'05''", text(report, R.id.text_sport_time));
    }

    @Test
    public void aTrainingFileTheServerDoesNotKeepGivesAnEmptyReport() {
        String zipUrl = Backend.url() + "files/202612175002.zip";
        // With no file name, the report has only the zip URL to go on.
        TrainSportActivity report = report(null, zipUrl);
        TestSession.waitFor(() -> "数据异常".equals(TestSession.toast()));
        // The heart maximum stays empty when the download fails.
        assertEquals("", text(report, R.id.text_heart_max));
    }
}
