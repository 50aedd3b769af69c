/*
 * Shows StudentPersonalFragment for the student passed in the serializable "studentModel" extra,
 * inside R.id.frame_layout, titled 私教课. The screen has no injection or presenter of its own. The
 * fragment is added only when the container is empty.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.frag.StudentPersonalFragment;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;

public class StudentTrainHistoryActivity extends StudentBaseActivity {

    private BPStudentModelBean studentModel;

    @Override
    protected void initInject() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getContentView() {
        return R.layout.act_student_train_history;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("私教课");
        // Without the extra this is null, and it is passed to newInstance as it is.
        studentModel = (BPStudentModelBean) getIntent().getSerializableExtra("studentModel");

        FragmentManager fm = getSupportFragmentManager();
        // A recreated activity gets its fragment back from the framework; none is added again.
        if (fm.findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        StudentPersonalFragment frag = StudentPersonalFragment.newInstance(studentModel);
        fragmentTransaction.add(R.id.frame_layout, frag);
        // commit is asynchronous, so the fragment is attached after initView returns, not at this
        // line.
        fragmentTransaction.commit();
    }

    @Override
    protected void onClickView(View v) {

    }
}
