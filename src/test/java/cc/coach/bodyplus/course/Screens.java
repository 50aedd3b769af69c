package cc.coach.bodyplus.course;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.greendao.CourseDirDao;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/** What the course tests share: finding a list on screen, reading and tapping its rows. */
final class Screens {

    private Screens() {
    }

    /** The first RecyclerView in the view tree (an xRecyclerView holds one inside). */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap after the user's usual pause (the app drops taps within 350 ms of another). */
    static void tap(View view) {
        pause();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Like a fresh install: no folder listings cached from an earlier run (the cache lives as long as the process). */
    static void noCachedFolders() {
        for (String folder : new String[]{"0", "501", "502", "503", "511"}) {
            CourseDirDao.deleteDatas(folder);
        }
    }

    /**
     * An action picked in the action library (PersonalQueryActionActivity leaves it in CacheRef's
     * select map, and the template editor takes it in when it resumes), 12 times, for a stage.
     */
    static void pickAction(String stuffId, String name, String stage) {
        PersonalActionListBean action = new PersonalActionListBean();
        action.setStuffId(stuffId);
        action.setStuffName(name);
        action.setStage(stage);
        action.setFfUnit("1");
        StuffUnitBean times = new StuffUnitBean();
        times.setUnitId("1");
        times.setUnitName("次");
        times.setQty("12");
        action.setQtyUnit(new ArrayList<>(Collections.singletonList(times)));
        action.setTags(new ArrayList<>());
        CacheRef.getInstance().getSelectMap().put(stuffId, action);
    }

    /** The unit labels of the open quantity picker (OptionsStepDialog), as the user reads them. */
    static String columns(Dialog picker) {
        ViewGroup pickers = picker.findViewById(R.id.dlg_pickers);
        StringBuilder labels = new StringBuilder();
        for (int i = 1; i < pickers.getChildCount(); i += 2) {
            if (pickers.getChildAt(i).getVisibility() == View.VISIBLE) {
                labels.append(labels.length() == 0 ? "" : " ").append(((TextView) pickers.getChildAt(i)).getText());
            }
        }
        return labels.toString();
    }

    /** Taps an action of the sheet; a divider separates its rows. */
    static void chooseInSheet(int index) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_items)).getChildAt(index * 2).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the open name dialog and confirms it. */
    static void typeAndConfirm(String text) {
        pause();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_edit)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void pause() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The Me API service as the app's Me component builds it, for presenters that no screen injects. */
    static MeApi meApi() {
        return DaggerMeComponent.builder().baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule()).build().getApiService();
    }
}
