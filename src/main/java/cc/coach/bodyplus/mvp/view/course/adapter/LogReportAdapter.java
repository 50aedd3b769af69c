/*
 * Binds each LogOrderBean into one row of a training-log list: a 1-based numbered title, a tag
 * strip, a demo-video button, a media block with at most one recorded-video thumbnail and up to
 * three images, and a nested list of the item's groups. Tapping a group opens a picker whose
 * columns depend on the item's unit id. The chosen labels are turned into a new field-unit list by
 * getQtyUnitSubmit, written into that group, and reported through UpdateLogListener. Long-pressing
 * the video or an image asks for confirmation, then removes it from the bean in place and redraws
 * the affected views. When type is 1, group taps and long presses do nothing. The listener must be
 * set before any edit or delete is confirmed, because it is called without a null check.
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.LogOrderBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;
import cc.coach.bodyplus.mvp.view.course.activity.PlayImageActivity;
import cc.coach.bodyplus.mvp.view.subject.adapter.RecyclerAdapter;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerHolder;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.OptionsStepDialog;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LogReportAdapter extends BaseRecyclerAdapter<LogOrderBean> {
    /**
     * The handlers created in convert read this field when the event fires, not when the row is
     * bound. That is why setItemType takes effect on rows that are already showing.
     */
    private int type = 0;// 1: read-only, editing disabled
    /**
     * Receives the same item instance that was just changed, after every confirmed picker choice
     * or deletion. It is held here and is not null-checked before use.
     */
    private UpdateLogListener updateLogListener;

    /**
     * These are picker labels kept as strings. The number in each name matches the unit id it is
     * paired with in TrainUtil.getOptionsItemValue and getQtyUnitSubmit; for example,
     * optionsItems7 goes with unit "7". A picker index chosen by the user is mapped back to a
     * label with get(index).
     */
    private ArrayList<String> optionsItems1 = new ArrayList<>();
    private ArrayList<String> optionsItems2 = new ArrayList<>();
    private ArrayList<String> optionsItems3 = new ArrayList<>();
    private ArrayList<String> optionsItems4 = new ArrayList<>();
    private ArrayList<String> optionsItems5 = new ArrayList<>();
    private ArrayList<String> optionsItems6 = new ArrayList<>();
    private ArrayList<String> optionsItems7 = new ArrayList<>();
    private ArrayList<String> optionsItems8 = new ArrayList<>();

    /**
     * Fills the label lists. It is called only from the constructor. The lists are never cleared,
     * so calling this again would append duplicate labels.
     */
    private void initOptionsPopup() {
        // 0 to 50 inclusive gives 51 labels, "0" through "50". These are used for the "次" column.
        for (int i = 0; i <= 50; i++) {
            optionsItems1.add(i + "");
        }
        // 1 to 20 gives 20 labels.
        for (int i = 1; i <= 20; i++) {
            optionsItems2.add(i + "");
        }
        // 0 to 20 inclusive gives 21 labels, used for the "坡度" column of unit id "5".
        for (int i = 0; i <= 20; i++) {
            optionsItems4.add(i + "");
        }

        // Concatenating a double gives labels such as "1.0", "1.5", …, "50.0", so whole numbers
        // keep ".0". A step of 0.5 is exact in binary, so the loop ends exactly at 50.0 and yields
        // 99 labels.
        for (double i = 1; i <= 50; i += 0.5) {
            optionsItems3.add(i + "");
        }
        // Gives 10, 15, …, 90, which is 17 labels for the "分" column.
        for (int i = 10; i <= 90; i += 5) {
            optionsItems5.add(i + "");
        }
        // The list starts with "1" and then adds 10 through 90 in steps of 10, for 10 labels in
        // all. It is used for the "秒" column.
        optionsItems6.add("1");
        for (int i = 10; i <= 90; i += 10) {
            optionsItems6.add(i + "");
        }
        // Gives "0.0" to "200.0" in steps of 0.5, which is 401 labels. It is used for every "公斤"
        // column.
        for (double i = 0; i <= 200; i += 0.5) {
            optionsItems7.add(i + "");
        }

        // 0 to 30 inclusive gives 31 labels, used for the "阻力" column of unit id "4".
        for (int i = 0; i <= 30; i++) {
            optionsItems8.add(i + "");
        }
    }


    /**
     * The label lists are filled once per adapter, and every row's picker reuses them.
     */
    public LogReportAdapter(Context context, int itemLayoutId, ArrayList<LogOrderBean> listData, int type) {
        super(context, itemLayoutId, listData);
        initOptionsPopup();
        this.type = type;

    }

    /**
     * Rebinds all rows so that a new mode is shown at once. The handlers also read type live at
     * event time.
     */
    public void setItemType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }


    /**
     * Runs on each row bind. Every listener is created anew here and captures this item and these
     * views, so the actions always apply to the item currently bound to the row.
     */
    @Override
    public void convert(BaseRecyclerHolder holder, LogOrderBean item, int positions) {
        LinearLayout linear_log = holder.getView(R.id.linear_log);
        LinearLayout linear_video_image = holder.getView(R.id.linear_video_image);
        RecyclerView my_recycler_view = holder.getView(R.id.my_recycler_view);
        ImageView iv_video_play = holder.getView(R.id.iv_video_play);
        ImageView image_video_bg = holder.getView(R.id.image_video_bg);
        ImageView image_video_bg_play = holder.getView(R.id.image_video_bg_play);
        ImageView image_1 = holder.getView(R.id.image_1);
        ImageView image_2 = holder.getView(R.id.image_2);
        ImageView image_3 = holder.getView(R.id.image_3);
        TextView content = holder.getView(R.id.tv_content);
        TagFlowLayout tag_flow_layout = holder.getView(R.id.tag_flow_layout);

        // 设置数据填充
        content.setText((positions + 1) + "." + item.getStuffName());
        // A new tag adapter is built on every bind from the item's tag list. The title set just
        // above shows position 0 as "1.".
        TrainTypeAdapter adapter = new TrainTypeAdapter(mContext, item.getTags());
        tag_flow_layout.setAdapter(adapter);


        // The log area is shown if there is at least one image or a non-empty recorded-video URL.
        // If there are no images, getVideo() is dereferenced directly, so such an item needs a
        // non-null video bean.
        if (item.getImage() != null && item.getImage().size() > 0) {
            linear_log.setVisibility(View.VISIBLE);
        } else if (item.getVideo().getVideo() != null && !item.getVideo().getVideo().equalsIgnoreCase("")) {
            linear_log.setVisibility(View.VISIBLE);
        } else {
            linear_log.setVisibility(View.GONE);
        }


        // Opens the player with the recorded video's URL and title from the item's video bean.
        image_video_bg_play.setOnClickListener(new View.OnClickListener() {//上课日志视频
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SuperPlayerActivity.class);
                intent.putExtra("video", item.getVideo().getVideo());
                intent.putExtra("title", item.getVideo().getTitle());
                mContext.startActivity(intent);
            }
        });

        // Each of the three image slots opens the viewer with the whole image list plus its own
        // start index: 0, 1 or 2.
        image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, PlayImageActivity.class);
                intent.putExtra("image", item.getImage());
                intent.putExtra("position", 0);
                mContext.startActivity(intent);
            }
        });
        image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, PlayImageActivity.class);
                intent.putExtra("image", item.getImage());
                intent.putExtra("position", 1);
                mContext.startActivity(intent);
            }
        });
        image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, PlayImageActivity.class);
                intent.putExtra("image", item.getImage());
                intent.putExtra("position", 2);
                mContext.startActivity(intent);
            }
        });


        // The demo-video button appears only when the item's own demo URL is non-null and
        // non-empty.
        if (item.getStuffVideo() != null && !item.getStuffVideo().equalsIgnoreCase("")) {
            iv_video_play.setVisibility(View.VISIBLE);
        } else {
            iv_video_play.setVisibility(View.GONE);
        }

        // Plays the demo video with an empty title, unlike the recorded-video player above.
        iv_video_play.setOnClickListener(new View.OnClickListener() {//演示视频
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SuperPlayerActivity.class);
                intent.putExtra("video", item.getStuffVideo());
                intent.putExtra("title", "");
                mContext.startActivity(intent);
            }
        });


        // The media block is shown when there is a recorded video or at least one image. The
        // branches below then decide which thumbnail and image slots to show.
        if ((item.getVideo().getVideo() != null && !item.getVideo().getVideo().equalsIgnoreCase(""))
                || (item.getImage() != null && item.getImage().size() > 0)) {
            linear_video_image.setVisibility(View.VISIBLE);
            if (item.getVideo().getVideo() != null && !item.getVideo().getVideo().equalsIgnoreCase("")) {
                // The cover image, not the video URL, is loaded as a center-cropped bitmap into
                // the thumbnail.
                Glide.with(mContext).load(item.getVideo().getCover()).asBitmap()
                        .centerCrop().into(image_video_bg);
                image_video_bg.setVisibility(View.VISIBLE);
                image_video_bg_play.setVisibility(View.VISIBLE);
            } else {
                image_video_bg.setVisibility(View.GONE);
                image_video_bg_play.setVisibility(View.GONE);
            }

            // For sizes 1, 2 and 3, that many slots are filled from the front of the list and the
            // rest are hidden. For example, with two images, image_1 shows get(0), image_2 shows
            // get(1), and image_3 is hidden.
            if (item.getImage() != null && item.getImage().size() > 0) {
                if (item.getImage().size() == 1) {
                    Glide.with(mContext).load(item.getImage().get(0)).asBitmap()
                            .centerCrop().into(image_1);
                    image_1.setVisibility(View.VISIBLE);
                    image_2.setVisibility(View.GONE);
                    image_3.setVisibility(View.GONE);
                } else if (item.getImage().size() == 2) {
                    Glide.with(mContext).load(item.getImage().get(0)).asBitmap()
                            .centerCrop().into(image_1);
                    Glide.with(mContext).load(item.getImage().get(1)).asBitmap()
                            .centerCrop().into(image_2);
                    image_1.setVisibility(View.VISIBLE);
                    image_2.setVisibility(View.VISIBLE);
                    image_3.setVisibility(View.GONE);
                } else if (item.getImage().size() == 3) {
                    Glide.with(mContext).load(item.getImage().get(0)).asBitmap()
                            .centerCrop().into(image_1);
                    image_1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImage().get(1)).asBitmap()
                            .centerCrop().into(image_2);
                    image_2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImage().get(2)).asBitmap()
                            .centerCrop().into(image_3);
                    image_3.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when only a recorded video exists, so all three image slots are hidden.
                image_1.setVisibility(View.GONE);
                image_2.setVisibility(View.GONE);
                image_3.setVisibility(View.GONE);
            }
        } else {
            linear_video_image.setVisibility(View.GONE);
        }

        // The nested group list is rebuilt on every bind, with a vertical layout.
        RecyclerAdapter clubOpenAdapter = new RecyclerAdapter(mContext, item.getGroups());
        my_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setAdapter(clubOpenAdapter);
        clubOpenAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In read-only mode the tap does nothing and no picker opens.
                if (type == 1) return;

                // The tapped group's current field units are used to preselect each picker column.
                // Each column is matched by the unit id of its label list.
                ArrayList<StuffUnitBean> FieldUnit = item.getGroups().get(position).getFieldUnit();
                OptionsStepDialog numWindow = new OptionsStepDialog(mContext);
                // The item's unit id chooses the column layout. Any id outside "1" to "5" falls
                // through to default, and no dialog is shown.
                switch (item.getUnitId()) {
                    case "1"://公斤/次
                        // Two columns: weight ("0.0" to "200.0") and count ("0" to "50"). The
                        // third preselection is 0 because there is no third column.
                        numWindow.setPickers(optionsItems7, optionsItems1, false);
                        numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("7", FieldUnit, optionsItems7),
                                TrainUtil.getOptionsItemValue("1", FieldUnit, optionsItems1), 0);
                        numWindow.setLabels("公斤", "次");
                        numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                // The chosen indexes are turned back into labels, and the group's
                                // field units are replaced with them. For example, indexes 4 and
                                // 10 become "2.0" and "10", giving [{7,"2.0"},{1,"10"},{2,"1"}].
                                // The bean is changed before the listener runs, so the listener
                                // sees the new values. The nested list is then refreshed.
                                item.getGroups().get(position).setFieldUnit(getQtyUnitSubmit("1", optionsItems7.get(options1), optionsItems1.get(option2), ""));
                                updateLogListener.updateLogListener(item);
                                clubOpenAdapter.notifyDataSetChanged();
                            }
                        });
                        numWindow.show();
                        break;
                    case "2"://公斤/秒
                        // Weight paired with a seconds column that offers "1" and then 10 to 90.
                        numWindow.setPickers(optionsItems7, optionsItems6, false);
                        numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("7", FieldUnit, optionsItems7),
                                TrainUtil.getOptionsItemValue("6", FieldUnit, optionsItems6), 0);
                        numWindow.setLabels("公斤", "秒");
                        numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                item.getGroups().get(position).setFieldUnit(getQtyUnitSubmit("2", optionsItems7.get(options1), optionsItems6.get(option2), ""));
                                updateLogListener.updateLogListener(item);
                                clubOpenAdapter.notifyDataSetChanged();
                            }
                        });
                        numWindow.show();
                        break;
                    case "3"://公里/时
                        // Three columns: speed "1.0" to "50.0", weight "0.0" to "200.0", and
                        // minutes 10 to 90 in steps of 5.
                        numWindow.setPickers(optionsItems3, optionsItems7, optionsItems5, false);
                        numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("3", FieldUnit, optionsItems3),
                                TrainUtil.getOptionsItemValue("7", FieldUnit, optionsItems7),
                                TrainUtil.getOptionsItemValue("5", FieldUnit, optionsItems5));
                        numWindow.setLabels("公里/时", "公斤", "分");
                        numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                // Picker option 3 is used here because this layout has three
                                // columns. The result holds four units: 3, 7, 5 and the trailing
                                // 2.
                                item.getGroups().get(position).setFieldUnit(getQtyUnitSubmit("3", optionsItems3.get(options1), optionsItems7.get(option2), optionsItems5.get(options3)));
                                updateLogListener.updateLogListener(item);
                                clubOpenAdapter.notifyDataSetChanged();
                            }
                        });
                        numWindow.show();
                        break;
                    case "4"://公里/时
                        // Same speed and minutes columns as unit "3", but the middle column is
                        // resistance 0 to 30, which maps to unit "8".
                        numWindow.setPickers(optionsItems3, optionsItems8, optionsItems5, false);
                        numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("3", FieldUnit, optionsItems3),
                                TrainUtil.getOptionsItemValue("8", FieldUnit, optionsItems8),
                                TrainUtil.getOptionsItemValue("5", FieldUnit, optionsItems5));
                        numWindow.setLabels("公里/时", "阻力", "分");
                        numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                item.getGroups().get(position).setFieldUnit(getQtyUnitSubmit("4", optionsItems3.get(options1), optionsItems8.get(option2), optionsItems5.get(options3)));
                                updateLogListener.updateLogListener(item);
                                clubOpenAdapter.notifyDataSetChanged();
                            }
                        });
                        numWindow.show();
                        break;
                    case "5"://公里/时
                        // Same speed and minutes columns, with an incline middle column of 0 to
                        // 20, which maps to unit "4".
                        numWindow.setPickers(optionsItems3, optionsItems4, optionsItems5, false);
                        numWindow.setSelectOptions(TrainUtil.getOptionsItemValue("3", FieldUnit, optionsItems3),
                                TrainUtil.getOptionsItemValue("4", FieldUnit, optionsItems4),
                                TrainUtil.getOptionsItemValue("5", FieldUnit, optionsItems5));
                        numWindow.setLabels("公里/时", "坡度", "分");
                        numWindow.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                item.getGroups().get(position).setFieldUnit(getQtyUnitSubmit("5", optionsItems3.get(options1), optionsItems4.get(option2), optionsItems5.get(options3)));
                                updateLogListener.updateLogListener(item);
                                clubOpenAdapter.notifyDataSetChanged();
                            }
                        });
                        numWindow.show();
                        break;
                    default:
                        break;
                }

            }
        });

        // A long press on the media block offers to delete the recorded video. Returning true
        // consumes the long press even in read-only mode, so it never falls through to a click.
        linear_video_image.setOnLongClickListener(new View.OnLongClickListener() {//上课日志视频
            @Override
            public boolean onLongClick(View v) {
                if (type == 1) return true;
                GlobalDialog.showSelectDialog(mContext, "是否删除该视频?", true, new GlobalDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        // The video bean is cleared by setting its strings to empty, not by
                        // removing the bean. Later getVideo() calls therefore still return an
                        // object, and the non-empty checks now fail.
                        VideoRecordBean vBean = item.getVideo();
                        if (vBean != null) {
                            if (vBean.getVideo() != null && !vBean.getVideo().equalsIgnoreCase("")) {
                                vBean.setCover("");
                                vBean.setTitle("");
                                vBean.setVideo("");

                                // The drawable is cleared as well as hidden, so the old cover does
                                // not remain in the view.
                                image_video_bg.setImageDrawable(null);
                                image_video_bg.setVisibility(View.GONE);
                                image_video_bg_play.setVisibility(View.GONE);
                                updateLogListener.updateLogListener(item);
                                // Unlike the check at bind time, this recomputation also counts
                                // getRecord(). Because the video was just emptied, the last branch
                                // can no longer match, so the area stays visible only when records
                                // or images remain.
                                if (item.getRecord() != null && item.getRecord().size() > 0) {
                                    linear_log.setVisibility(View.VISIBLE);
                                } else if (item.getImage() != null && item.getImage().size() > 0) {
                                    linear_log.setVisibility(View.VISIBLE);
                                } else if (item.getVideo().getVideo() != null && !item.getVideo().getVideo().equalsIgnoreCase("")) {
                                    linear_log.setVisibility(View.VISIBLE);
                                } else {
                                    linear_log.setVisibility(View.GONE);
                                }


                            }
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                return true;
            }
        });

        // Same deletion flow as the block's long press, attached to the play overlay so a long
        // press there has the same effect.
        image_video_bg_play.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (type == 1) return true;
                GlobalDialog.showSelectDialog(mContext, "是否删除该视频?", true, new GlobalDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        VideoRecordBean vBean = item.getVideo();
                        if (vBean != null) {
                            if (vBean.getVideo() != null && !vBean.getVideo().equalsIgnoreCase("")) {
                                vBean.setCover("");
                                vBean.setTitle("");
                                vBean.setVideo("");
                                image_video_bg.setImageDrawable(null);
                                image_video_bg.setVisibility(View.GONE);
                                image_video_bg_play.setVisibility(View.GONE);
                                updateLogListener.updateLogListener(item);
                                if (item.getRecord() != null && item.getRecord().size() > 0) {
                                    linear_log.setVisibility(View.VISIBLE);
                                } else if (item.getImage() != null && item.getImage().size() > 0) {
                                    linear_log.setVisibility(View.VISIBLE);
                                } else if (item.getVideo().getVideo() != null && !item.getVideo().getVideo().equalsIgnoreCase("")) {
                                    linear_log.setVisibility(View.VISIBLE);
                                } else {
                                    linear_log.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                return true;
            }
        });
        // Deletes the first image. All three slots are cleared and hidden, then refilled from the
        // shortened list. For example, [a,b,c] becomes [b,c]: image_1 shows b, image_2 shows c,
        // and image_3 stays hidden.
        image_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (type == 1) return true;
                GlobalDialog.showSelectDialog(mContext, "是否删除该图片?", true, new GlobalDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        // Without at least one image there is nothing at index 0 to remove, and
                        // the dialog's confirm does nothing.
                        if (item.getImage().size() > 0) {
                            item.getImage().remove(0);
                            image_1.setImageDrawable(null);
                            image_2.setImageDrawable(null);
                            image_3.setImageDrawable(null);
                            image_1.setVisibility(View.GONE);
                            image_2.setVisibility(View.GONE);
                            image_3.setVisibility(View.GONE);
                            updateLogListener.updateLogListener(item);
                            // Decides whether the log area stays visible now that an image is
                            // gone, checking records, then images, then the video URL.
                            if (item.getRecord() != null && item.getRecord().size() > 0) {
                                linear_log.setVisibility(View.VISIBLE);
                            } else if (item.getImage() != null && item.getImage().size() > 0) {
                                linear_log.setVisibility(View.VISIBLE);
                            } else if (item.getVideo().getVideo() != null && !item.getVideo().getVideo().equalsIgnoreCase("")) {
                                linear_log.setVisibility(View.VISIBLE);
                            } else {
                                linear_log.setVisibility(View.GONE);
                            }


                            // Redraws from the front of the list. Only sizes 1 and 2 are handled
                            // here, which covers every result of removing one image from at most
                            // three.
                            if (item.getImage() != null && item.getImage().size() > 0) {

                                image_1.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(item.getImage().get(0)).asBitmap()
                                        .centerCrop().into(image_1);


                                if (item.getImage().size() == 2) {
                                    Glide.with(mContext).load(item.getImage().get(1)).asBitmap()
                                            .centerCrop().into(image_2);
                                    image_2.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                return true;
            }
        });
        // Deletes the second image, which needs at least two. Slots 2 and 3 are cleared, then the
        // remaining images are redrawn; for example, [a,b,c] becomes [a,c], so image_1 shows a and
        // image_2 shows c. At least one image remains, so the log area's visibility is left
        // unchanged.
        image_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (type == 1) return true;
                GlobalDialog.showSelectDialog(mContext, "是否删除该图片?", true, new GlobalDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        if (item.getImage().size() > 1) {
                            item.getImage().remove(1);
                            image_2.setImageDrawable(null);
                            image_2.setVisibility(View.GONE);
                            image_3.setImageDrawable(null);
                            image_3.setVisibility(View.GONE);
                            updateLogListener.updateLogListener(item);


                            if (item.getImage() != null && item.getImage().size() > 0) {

                                image_1.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(item.getImage().get(0)).asBitmap()
                                        .centerCrop().into(image_1);


                                if (item.getImage().size() == 2) {
                                    Glide.with(mContext).load(item.getImage().get(1)).asBitmap()
                                            .centerCrop().into(image_2);
                                    image_2.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }

                    @Override
                    public void cancel() {

                    }
                });
                return true;
            }
        });
        // Deletes the third image, which needs at least three. Only slot 3 is cleared. For
        // example, [a,b,c] becomes [a,b], and slots 1 and 2 are reloaded with a and b.
        image_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Read-only mode still returns true, so the long press is consumed without any
                // dialog.
                if (type == 1) return true;
                GlobalDialog.showSelectDialog(mContext, "是否删除该图片?", true, new GlobalDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        if (item.getImage().size() > 2) {
                            item.getImage().remove(2);
                            image_3.setImageDrawable(null);
                            image_3.setVisibility(View.GONE);
                            updateLogListener.updateLogListener(item);
                            if (item.getImage() != null && item.getImage().size() > 0) {
                                linear_log.setVisibility(View.VISIBLE);
                                image_1.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(item.getImage().get(0)).asBitmap()
                                        .centerCrop().into(image_1);


                                if (item.getImage().size() == 2) {
                                    Glide.with(mContext).load(item.getImage().get(1)).asBitmap()
                                            .centerCrop().into(image_2);
                                    image_2.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }

                    @Override
                    public void cancel() {

                    }
                });
                return true;
            }
        });


    }


    /**
     * Must be called before any picker choice or deletion is confirmed, because every such path
     * calls the listener directly.
     */
    public void setUpdateLogListener(UpdateLogListener updateLogListener) {
        this.updateLogListener = updateLogListener;
    }

    /**
     * Called with the changed LogOrderBean after each edit or deletion made in this adapter.
     */
    public interface UpdateLogListener {
        void updateLogListener(LogOrderBean logOrderBean);
    }

    /**
     * Builds a group's new field-unit list from picker labels. uiuid selects which unit ids the
     * labels are assigned to, in column order. For "1" and "2" only options1 and option2 are used,
     * and options3 is ignored. An unknown uiuid adds nothing from the options.
     */
    public ArrayList<StuffUnitBean> getQtyUnitSubmit(String uiuid, String options1, String option2, String options3) {
        ArrayList<StuffUnitBean> listUnit = new ArrayList<StuffUnitBean>();

        switch (uiuid) {
            case "1"://公斤/次
                listUnit.add(getQtyUnit("7", options1));
                listUnit.add(getQtyUnit("1", option2));
                break;
            case "2"://公斤/秒
                listUnit.add(getQtyUnit("7", options1));
                listUnit.add(getQtyUnit("6", option2));
                break;
            case "3"://公里/时
                listUnit.add(getQtyUnit("3", options1));
                listUnit.add(getQtyUnit("7", option2));
                listUnit.add(getQtyUnit("5", options3));
                break;
            case "4"://公里/时
                listUnit.add(getQtyUnit("3", options1));
                listUnit.add(getQtyUnit("8", option2));
                listUnit.add(getQtyUnit("5", options3));
                break;
            case "5"://公里/时
                listUnit.add(getQtyUnit("3", options1));
                listUnit.add(getQtyUnit("4", option2));
                listUnit.add(getQtyUnit("5", options3));
                break;
        }
        // Added in every case, including an unknown uiuid, so the list always ends with unit "2"
        // with quantity "1". For example, uiuid "5" gives four entries: 3, 4, 5, 2.
        listUnit.add(getQtyUnit("2", "1"));
        return listUnit;

    }

    /**
     * Wraps one unit id and its quantity label, with the label kept as a string exactly as shown
     * in the picker, such as "2.0".
     */
    public StuffUnitBean getQtyUnit(String state, String qty) {
        StuffUnitBean stuffUnit = new StuffUnitBean();
        stuffUnit.setUnitId(state);
        stuffUnit.setQty(qty);
        return stuffUnit;
    }
}
