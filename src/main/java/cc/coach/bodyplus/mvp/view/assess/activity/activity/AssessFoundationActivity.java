/*
 * Shows a list of body-foundation measurements read from the bundled asset
 * fms/BodyFoundation.json, lets the coach set a value for each one, and uploads them all for the
 * selected student. initView loads the list, drops the entry at index 5 and binds
 * BodyFoundationAdapter. Tapping a row opens either a numeric text dialog (for the one item
 * matched by name) or a scroll picker built from the item's interval and value_grain. Both paths
 * write into the bean's select_value and refresh the adapter, so the bean list is the state that
 * the adapter, checkData and commitData share. The start button needs a selected student, then
 * checkData needs every value filled before commitData sends them through the presenter.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.content.res.AssetManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.BodyFoundationItemBean;
import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.mvp.view.assess.activity.view.AssessBodyBaseView;
import cc.coach.bodyplus.net.service.AssessApiService;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;
import cc.coach.bodyplus.widget.dialog.EditTextBottomDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class AssessFoundationActivity extends BaseAssessActivity implements AssessBodyBaseView {

    @Inject
    AssessPersenterImpl persenter;
    private ListView listView;
    private Button btn_start;
    private SelectStudentAndCoreView select_student_core;
    private BodyFoundationAdapter adapter;
    private List<BodyFoundationItemBean> foundationItemBeans;

    @Inject
    AssessApiService assessApiService;

    /**
     * Reused picker entries: showOptionPw clears and refills them on each call, and the select
     * listener reads them to turn the chosen index back into its text.
     */
    private ArrayList<String> optionsItems = new ArrayList<>();
    /**
     * Stops a second picker from opening: it is set false once a picker is shown and back to true
     * 300 ms after that picker is dismissed.
     */
    private boolean canOpen = true;

    /**
     * Fills persenter and assessApiService through the assess component; createPresenter
     * dereferences persenter, so it relies on this having run.
     */
    @Override
    protected void initInject() {
        assessComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(persenter);
        persenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_assess_foundation;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle(R.string.assess_body_foundation);

        listView = (ListView) findViewById(R.id.lv_foundation);
        select_student_core = (SelectStudentAndCoreView) findViewById(R.id.select_student_core);

        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);

        // A null or empty result, which includes a failed read or parse, shows a toast and closes
        // the screen instead of showing an empty list.
        foundationItemBeans = getBodyFoundationItemBeanFromAssets();
        if (foundationItemBeans != null && !foundationItemBeans.isEmpty()) {
            // The entry at index 5 of the asset list is dropped before display, so it is never
            // shown, checked or uploaded; this requires the list to hold at least six entries.
            foundationItemBeans.remove(5);
            initData();
        } else {
            ToastUtil.show("数据读取异常！");
            finish();
        }

        select_student_core.onCreate(SelectStudentAndCoreView.Companion.getTYPE_STUDENT());
    }

    @Override
    protected void onResume() {
        super.onResume();
        select_student_core.onResume();
    }

    @Override
    protected void onDestroy() {
        select_student_core.onDestroy();
        super.onDestroy();
    }

    private void initData() {
        adapter = new BodyFoundationAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes foundationItemBeans directly, because the adapter exposes
                // that list unchanged.
                BodyFoundationItemBean bean = foundationItemBeans.get(position);
                // The item matched by this exact name gets free numeric entry in a dialog; every
                // other item uses the stepped picker.
                if (bean.name.equals("基础代谢")) {
                    showOptionDialog(bean);
                } else {
                    showOptionPw(bean, view);
                }
            }
        });
    }

    private void showOptionPw(final BodyFoundationItemBean bean, View view) {
        if (canOpen) {

            // interval must be two integers joined by "-"; both ends bound the generated choices
            // inclusively.
            optionsItems.clear();
            String[] split = bean.interval.split("-");
            int start = Integer.parseInt(split[0]);
            int end = Integer.parseInt(split[1]);

            // A grain made only of digits takes the int path. Any other grain, such as 0.5, is
            // stepped with BigDecimal so that repeated adds stay exact. Example: interval 40-200
            // with grain 5 gives 40, 45, … 200; interval 0-2 with grain 0.5 gives 0.0, 0.5, 1.0,
            // 1.5, 2.0.
            Pattern pattern = Pattern.compile("[0-9]*");
            boolean matches = pattern.matcher(bean.value_grain).matches();
            if (matches) {
                int grain = Integer.parseInt(bean.value_grain);
                for (int i = start; i <= end; i += grain) {
                    optionsItems.add("" + i);
                }
            } else {
                BigDecimal grain = new BigDecimal(bean.value_grain);
                for (BigDecimal i = BigDecimal.valueOf(start); i.compareTo(BigDecimal.valueOf(end)) <= 0; i = i.add(grain)) {
                    optionsItems.add("" + i.floatValue());
                }
            }

            OptionsPopupWindow optionsPw = new OptionsPopupWindow(this);

            optionsPw.setPicker(optionsItems);

            // Preselects the row for the current choice, or for default_value when nothing is
            // chosen yet, as (value - start) / grain. Example: start 40, grain 5 and value 60 give
            // index 4, the row "60". Start 0, grain 0.5 and value 1.5 give index 3. The float path
            // truncates through the int cast.
            if (TextUtils.isEmpty(bean.select_value)) {
                if (matches) {
                    optionsPw.setSelectOptions((Integer.parseInt(bean.default_value) - start) / Integer.parseInt(bean.value_grain));
                } else {
                    optionsPw.setSelectOptions((int) ((Float.parseFloat(bean.default_value) - start) / Float.parseFloat(bean.value_grain)));
                }
            } else {
                if (matches) {
                    optionsPw.setSelectOptions((Integer.parseInt(bean.select_value) - start) / Integer.parseInt(bean.value_grain));
                } else {
                    optionsPw.setSelectOptions((int) ((Float.parseFloat(bean.select_value) - start) / Float.parseFloat(bean.value_grain)));
                }
            }
            optionsPw.setLabels(bean.unit);

            optionsPw.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes optionsItems, so the stored text is exactly what the picker
                    // row showed; notifyDataSetChanged then redraws the value column.
                    bean.select_value = optionsItems.get(options1);
                    adapter.notifyDataSetChanged();
                }
            });
            optionsPw.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                    // Drops every pending callback and message on the shared handler, then
                    // re-enables opening after 300 ms, so row taps within 300 ms of dismissal are
                    // ignored.
                    getMHandler().removeCallbacksAndMessages(null);

                    getMHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canOpen = true;
                        }
                    }, 300);

                }
            });

            setBackgroundAlpha(0.8f);
            optionsPw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Set after showing, so further row taps do nothing until the dismiss listener turns
            // opening back on.
            canOpen = false;
        }
    }

    private void showOptionDialog(final BodyFoundationItemBean bean) {
        EditTextBottomDialog dialog = new EditTextBottomDialog(this, 3);
        dialog.setEditHintText("范围200-4000");
        dialog.setTitleTxt("基础代谢");
        dialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setDialogClickListener(new EditTextBottomDialog.OnInputDialogClickListener() {

            @Override
            public void onCancelBtnClick() {
            }

            @Override
            public void onConfirmBtnClick(String content) {
                //判断输入的是否在范围内
                int select = Integer.parseInt(content);
                if (select > 4000 || select < 200) {
                    ToastUtil.show("请输入正确值！");
                } else {
                    bean.select_value = content;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }

    /**
     * Dims the activity window behind a popup by lowering its alpha, and 1f restores full opacity;
     * FLAG_DIM_BEHIND is added on every call, the restore included.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Exposes foundationItemBeans with one row per bean and the position as the id. Each row shows
     * the name, the chosen value (or a dash when none is set) and the unit.
     */
    class BodyFoundationAdapter extends BaseAdapter {

        public int getCount() {
            return foundationItemBeans.size();
        }

        public Object getItem(int position) {
            return foundationItemBeans.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            BodyFoundationHolder holder = null;
            // A recycled row brings back its tagged holder, so the findViewById lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new BodyFoundationHolder();
                convertView = View.inflate(AssessFoundationActivity.this, R.layout.item_body_foundation, null);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.value = (TextView) convertView.findViewById(R.id.tv_value);
                holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
                convertView.setTag(holder);
            } else {
                holder = (BodyFoundationHolder) convertView.getTag();
            }

            BodyFoundationItemBean bean = foundationItemBeans.get(position);
            holder.name.setText(bean.name);
            if (TextUtils.isEmpty(bean.select_value)) {
                holder.value.setText("—");
            } else {
                holder.value.setText(bean.select_value);
            }
            holder.unit.setText(bean.unit);
            return convertView;
        }
    }

    class BodyFoundationHolder {
        TextView name, value, unit;
    }

    /**
     * Stops at the first bean with an empty select_value, so one toast is shown and nothing is
     * sent until every item is filled.
     */
    private void checkData() {
        for (BodyFoundationItemBean beans : foundationItemBeans) {
            if (TextUtils.isEmpty(beans.select_value)) {
                ToastUtil.show("需要填写所有项的数据!");
                return;
            }
        }
        commitData();
    }

    /**
     * Each bean's key becomes a field holding its select_value, next to studentId; with a
     * duplicate key, including "studentId", the later put wins.
     */
    private void commitData() {
        Map<String, String> params = new HashMap<>();
        // Only reached through onClick, which has already checked that a student is selected.
        params.put("studentId", CacheRef.getInstance().getSelectStudentModel().getStudentId());
        for (BodyFoundationItemBean beans : foundationItemBeans) {
            params.put(beans.key, beans.select_value);
        }
        persenter.uploadBodyFoundationData(assessApiService, params);
    }

    @Override
    public void onClick(@NotNull View v) {
        // Only the start button is handled here; the student check runs before the value check, so
        // a missing student is reported first.
        if (v == btn_start) {
            if (CacheRef.getInstance().getSelectStudentModel() != null) {
                checkData();
            } else {
                ToastUtil.show("请选择测试学员！");
            }
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * Success and error both close the screen, so after a failed upload the entered values are
     * gone.
     */
    @Override
    public void uploadSucceed() {
        ToastUtil.show("身体基础数据测试完成！");
        finish();
    }

    @Override
    public void showErrorMsg(@NotNull String errorMsg) {
        ToastUtil.show(errorMsg);
        finish();
    }

    /**
     * Reads the whole asset into one string, takes its foundationItems array and maps that array
     * to beans with Gson. Any I/O or JSON failure is printed and returns null, which initView
     * treats as a read error. The reader is closed in the finally block whether or not reading
     * succeeded.
     */
    private List<BodyFoundationItemBean> getBodyFoundationItemBeanFromAssets() {
        StringBuilder stringBuilder = new StringBuilder();
        List<BodyFoundationItemBean> foundationItemBeans = null;
        BufferedReader bf = null;
        try {
            AssetManager assetManager = getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("fms/BodyFoundation.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            String result = stringBuilder.toString();
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("foundationItems");

            /**
             * 使用 Gson 解析数据
             */
            Type listType = new TypeToken<List<BodyFoundationItemBean>>() {
            }.getType();
            foundationItemBeans = new Gson().fromJson(jsonArray.toString(), listType);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException ignored) {
                }
            }
        }

        return foundationItemBeans;
    }
}
