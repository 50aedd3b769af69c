/*
 * Stores per-user cache data as Java-serialized files under Config.CACHE_DATA_PATH and reads it
 * back. Each save/get pair builds the same file name from the user id, an int type constant,
 * usually a label constant, and sometimes a date or an id. It then passes Config.CACHE_DATA_PATH,
 * a separator and that name to writeObject or readObject. The name builders also create the cache
 * directory, so a save needs no setup call first. Reads turn any failure into an empty list or
 * null, and saves print I/O errors and carry on, so a miss or a broken file never reaches the
 * caller as a checked exception.
 */
package cc.coach.bodyplus.utils;

import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsUploadDataBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryBean;
import cc.coach.bodyplus.mvp.module.me.entity.PersonExperinceInfo;
import cc.coach.bodyplus.mvp.module.me.entity.PersonPrize;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainDataListBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CacheData {
    /**
     * Type and label codes are written into file names in decimal, so 0x6a appears as 106. A type,
     * its label and the user id together pick one file, and a save and a get find the same file
     * only when they pass the same pair.
     */
    public static final int student_list = 0x06;
    public static final int student_detail_list = 0x07;
    public static final int not_trained_lesson_list = 0x13;
    public static final int total_lesson_list = 0x14;
    public static final int private_lesson_list = 0x15;
    public static final int not_comment_lesson_list = 0x15;
    public static final int friend_detail_info = 0x0f;
    public static final int fms_netcache_data = 0x1E;
    public static final int fms_netcache_label = 0x1f;
    public static final int template_recommend_data = 0x64;
    public static final int template_recommend_label = 0x65;
    public static final int template_category_list_data = 0x66;
    public static final int template_collect_list_day = 0x6a;
    public static final int template_custom_list_longTime = 0x6b;
    public static final int template_detail_data = 0x6f;
    public static final int template_detail_longTime = 0x70;
    public static final int material_list_data = 0x76;
    public static final int material_list_data_label = 0x77;
    public static final int plan_data_time = 0x78;
    public static final int plan_data_time_label = 0x79;
    public static final int media_data_list = 0x7a;
    public static final int media_data_list_label = 0x7b;
    public static final int home_train_fragment = 0x7c; //训练对比
    public static final int home_train_fragment_label = 0x7d;
    public static final int experience_list = 0x7e;
    public static final int teach_style = 0x7f;
    public static final int prize_list = 0x80;
    public static final int outdoor_voice_pace_label = 0x81;
    public static final int his_train_data = 0x84; //训练对比
    public static final int his_train_data_label = 0x85;
    public static final int PERSONAL_ACTION_COACH_ACTIVITY = 0x86;
    //缓存数据类型枚举
    public enum CacheDataType {
        PLAN, TEMPLATE_RECOMMEND_DATA, MATERIAL,FMS
    }
    /**
     * 根据用户id/type/labelId为文件名生成文件名
     */
    public static String getFileName(int type,int labelId,String uid) {
        File file = new File(Config.CACHE_DATA_PATH + "/");
        if (!file.exists()){
            file.mkdirs();
        }
        return "cachedata_"+uid+ "_" +type+ "_" +labelId+".dat";
    }
    /**
     * 根据用户id/type为文件名生成文件名
     */
    public static String getFileName(int type,String uid) {
        File file = new File(Config.CACHE_DATA_PATH);
        if (!file.exists()){
            file.mkdirs();
        }
        return "cachedata_"+uid+ "_" +type+ ".dat";
    }

    /**
     * 根据用户id/type为文件名生成文件名
     * @param type
     * @param uid
     * @return
     */
    public static String getListFileName(String type,String uid) {
        File file = new File(Config.CACHE_DATA_PATH + "/");
        if (!file.exists()){
            file.mkdirs();
        }
        return "cachedata_"+uid+ "_" +type+".dat";
    }

    /**
     * Appends the date string exactly as given, so each distinct string is its own file, for
     * example "cachedata_42_120_121_<date>.dat" for the plan cache. Readers and writers must
     * therefore pass identically formatted dates.
     */
    public static String getFileNameDate(int type,int labelId,String uid,String date){
        File file = new File(Config.CACHE_DATA_PATH + "/");
        if (!file.exists()){
            file.mkdirs();
        }
        return "cachedata_"+uid+ "_" +type+ "_" +labelId+ "_" + date + ".dat";
    }
    /**
     * 删除缓存
     * @param uid
     * @param cacheDataType
     */
    public static void deleteData(String uid, CacheDataType cacheDataType) {
        // TEMPLATE_RECOMMEND_DATA and MATERIAL keep both codes at 0, so for them the path resolves
        // to "cachedata_<uid>_0_0.dat". PLAN resolves to the template recommend pair and FMS to
        // the file saveFMSNetCacheBean writes.
        int type = 0;
        int labelId = 0;
        switch (cacheDataType) {
            case PLAN:
                type = template_recommend_data;
                labelId = template_recommend_label;
                break;
            case TEMPLATE_RECOMMEND_DATA:
                break;
            case MATERIAL:
                break;
            case FMS:
                type = fms_netcache_data;
                labelId = fms_netcache_label;
                break;
        }
        // Built the same way as the save methods build it, so the delete removes exactly the file
        // a matching save wrote.
        String filePath = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);
        cc.bodyplus.sdk.ble.utils.FileUtils.deleteFile(filePath);
    }

    /**
     * 删除缓存
     * @param uid
     * @param type
     * @param labelId
     * @param trainId
     */
    public static void deleteData(String uid,int type,int labelId,String trainId) {
        // Matches the names from getFileNameDate, so passing plan_data_time, plan_data_time_label
        // and the same dateTime removes the file written by savePlanDataTimeList.
        String filePath = Config.CACHE_DATA_PATH + File.separator + getFileNameDate(type, labelId, uid,trainId);
        cc.bodyplus.sdk.ble.utils.FileUtils.deleteFile(filePath);
    }

    /**
     * 删除缓存
     * @param uid
     * @param type
     * @param labelId
     * @param trainId
     */
    public static void deleteData(String uid,int type,int labelId,int trainId) {
        // Adds trainId to labelId the way getTemplateDetail does. For example, (uid,
        // template_detail_data, template_detail_longTime, 5) removes the file saveTemplateDetail
        // wrote for templateId "5", which is labelId 112 + 5 = 117.
        String filePath = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId+trainId, uid);
        cc.bodyplus.sdk.ble.utils.FileUtils.deleteFile(filePath);
    }

    /**
     * 获取最新手动收藏模板缓存
     *
     * @param uid
     */
    public static List<CategoryBean> getTemplateCollectDayList(String uid) {
        int type = template_category_list_data;//模板
        int labelId = template_collect_list_day;//用户收藏的模板
        // Created before the read, so every failure path still returns a non-null list.
        List<CategoryBean> list = new ArrayList<>();
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);

        try {
            // Any failure lands in the empty catch: no file, a bad stream, or a class mismatch.
            // The caller gets an empty list and cannot tell a miss from an error.
            // The cast checks only for ArrayList. A wrong element type throws inside the loop,
            // which leaves the earlier elements in list. A stored null makes the loop throw, which
            // yields an empty list.
            ArrayList<CategoryBean> list_ext = (ArrayList<CategoryBean>) readObject(fileName);
            for (CategoryBean bean : list_ext) {
                if (bean != null) {
                    list.add(bean);
                }
            }
        } catch (Exception e1) {
        }
        return list;
    }

    /**
     * 保存最新手动收藏模板缓存
     *
     * @param list
     * @param uid
     */
    public static void saveTemplateCollectDayList(String uid, List<CategoryBean> list) {
        int type = template_category_list_data;//模板
        int labelId = template_collect_list_day;//用户收藏的模板
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);
        File f = new File(fileName);
        try {
            // The directory already exists because getFileName created it. writeObject opens the
            // file with truncation, so the previous contents are fully replaced. Errors are
            // printed and dropped, and the caller gets no signal that the cache was not written.
            if (!f.exists()) {
                f.createNewFile();
            }
            writeObject(fileName, list);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有自定义模板缓存
     *
     * @param uid
     */
    public static List<CategoryBean> getTemplateCustomList(String uid) {
        int type = template_category_list_data;//模板
        int labelId = template_custom_list_longTime;//用户自定义的模板
        List<CategoryBean> list = new ArrayList<>();
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);
        try {
            // Same read and null-skipping as getTemplateCollectDayList, with the custom-template
            // label instead.
            ArrayList<CategoryBean> list_ext = (ArrayList<CategoryBean>) readObject(fileName);
            for (CategoryBean bean : list_ext) {
                if (bean != null) {
                    list.add(bean);
                }
            }
        } catch (Exception e1) {
        }
        return list;
    }

    /**
     * 保存所有自定义模板缓存
     *
     * @param list
     * @param uid
     */
    public static void saveTemplateCustomList(String uid, List<CategoryBean> list) {
        int type = template_category_list_data;//模板
        int labelId = template_custom_list_longTime;//用户自定义的模板
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);
        File f = new File(fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            writeObject(fileName, list);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取单个模板缓存
     *
     * @param uid,templateId
     */
    public static CategoryBean getTemplateDetail(String uid, String templateId) {
        int type = template_detail_data;
        // Parsed outside the try, so a non-numeric templateId throws NumberFormatException to the
        // caller. "5" gives labelId 0x70 + 5 = 117, so every template gets its own file under type
        // 0x6f.
        int labelId = template_detail_longTime + Integer.parseInt(templateId);// templateId
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);
        CategoryBean bean = null;
        try {
            // A file holding some other class fails the cast, and the catch turns that into null,
            // the same result as a missing file.
            bean = (CategoryBean) readObject(fileName);
        } catch (Exception e1) {
            bean = null;
        }
        return bean;
    }

    /**
     * 保存单个模板缓存
     *
     * @param uid,templateId
     * @param bean
     */
    public static void saveTemplateDetail(String uid, String templateId, CategoryBean bean) {
        int type = template_detail_data;
        int labelId = template_detail_longTime + Integer.parseInt(templateId);// templateId
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);
        File f = new File(fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            writeObject(fileName, bean);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取最新素材缓存
     *
     * @param uid
     */
    public static List<ActionListBean> getMaterialDataList(String uid) {
        int type = material_list_data;
        int labelId = material_list_data_label;
        List<ActionListBean> list = new ArrayList<>();
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);

        try {
            // A missing or unreadable file yields an empty list, and null entries are dropped.
            ArrayList<ActionListBean> list_ext = (ArrayList<ActionListBean>) readObject(fileName);
            for (ActionListBean bean : list_ext) {
                if (bean != null) {
                    list.add(bean);
                }
            }
        } catch (Exception e1) {
        }
        return list;
    }

    /**
     * 保存最新素材缓存
     *
     * @param list
     * @param uid
     */
    public static void saveMaterialDataList(String uid, List<ActionListBean> list) {
        int type = material_list_data;
        int labelId = material_list_data_label;
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type, labelId, uid);
        File f = new File(fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            writeObject(fileName, list);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /*==========日程表==================================================================================*/

    /**
     * 获取最新日程缓存
     *
     * @param uid
     */
    public static List<TrainBean> getPlanDataTimeList(String uid, String dateTime) {
        int type = plan_data_time;
        int labelId = plan_data_time_label;
        List<TrainBean> list = new ArrayList<>();
        // Keyed by dateTime as well, so every date has its own cached list, and a date never saved
        // reads back as empty.
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileNameDate(type, labelId, uid, dateTime);

        try {
            ArrayList<TrainBean> list_ext = (ArrayList<TrainBean>) readObject(fileName);
            for (TrainBean bean : list_ext) {
                if (bean != null) {
                    list.add(bean);
                }
            }
        } catch (Exception e1) {
        }
        return list;
    }

    /**
     * 保存最新日程缓存
     *
     * @param list
     * @param uid
     */
    public static void savePlanDataTimeList(String uid, String dateTime, List<TrainBean> list) {
        int type = plan_data_time;
        int labelId = plan_data_time_label;
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileNameDate(type, labelId, uid, dateTime);
        File f = new File(fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            writeObject(fileName, list);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*==========训练数据==================================================================================*/
    /**
     * 获取缓存数据
     *
     * @param uid
     */
    public static ArrayList<TrainDataListBean> getTrainHome(String uid,String dateTime){
        int type = home_train_fragment;
        int labelId = home_train_fragment_label;
        ArrayList<TrainDataListBean> list = new ArrayList<>();
        // One file per dateTime, read the same way as the plan list. The result is an ArrayList
        // rather than a List.
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileNameDate(type, labelId, uid,dateTime);
        try {
            ArrayList<TrainDataListBean> list_ext = (ArrayList<TrainDataListBean>) readObject(fileName);
            for (TrainDataListBean bean : list_ext) {
                if (bean != null) {
                    list.add(bean);
                }
            }
        } catch (Exception e1) {
        }
        return list;
    }

    /**
     * 保存数据
     *
     * @param list
     * @param uid
     */
    public static void saveTrainHome(String uid,String dateTime,List<TrainDataListBean> list){
        int type = home_train_fragment;
        int labelId = home_train_fragment_label;
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileNameDate(type, labelId, uid,dateTime);
        File f = new File(fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            writeObject(fileName, list);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*==========教练经验==================================================================================*/
    /**
     * 保存人员资料的教学多经验信息
     * @param list
     * @param uid
     */
    public static void saveExperienceList(String uid, List<PersonExperinceInfo> list) {
        int type = experience_list;
        // Uses the two-part name with no label, so only one experience list exists per user.
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,uid);
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writeObject(fileName, list);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取人员资料的教学多经验信息
     * @param uid
     * @return
     */
    public static List<PersonExperinceInfo> getExperinceList(String uid) {
        int type = experience_list;
        List<PersonExperinceInfo> resultList = new ArrayList<>();
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,uid);
        try {
            // Returns an empty list on any failure and leaves out null entries.
            ArrayList<PersonExperinceInfo> list_ext = (ArrayList<PersonExperinceInfo>) readObject(fileName);
            for (PersonExperinceInfo bean : list_ext) {
                if (bean != null) {
                    resultList.add(bean);
                }
            }
        } catch (Exception e1) {
        }
        return resultList;
    }


    /**
     * 保存人员资料的教学风格
     * @param info
     * @param uid
     */
    public static void saveTeachStyle(String uid, PersonExperinceInfo info) {
        int type = teach_style;
        // Stores a single object rather than a list, under its own type code, so it does not
        // overwrite the experience list.
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,uid);
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writeObject(fileName, info);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取人员资料的教学风格
     * @param uid
     * @return
     */
    public static PersonExperinceInfo getTeachStyle(String uid) {
        int type = teach_style;
        PersonExperinceInfo styleInfo = null;
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,uid);
        try {
            // Stays null when the file is missing or holds another class, so callers must
            // null-check.
            styleInfo = (PersonExperinceInfo) readObject(fileName);
        } catch (Exception e1) {
        }
        return styleInfo;
    }

    /*==========获奖信息==================================================================================*/
    /**
     * 保存人员资料的获奖信息
     * @param mPrize
     * @param userUid
     */
    public static void savePrizeList(String userUid, ArrayList<PersonPrize> mPrize) {
        int type = prize_list;
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,userUid);
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Takes an ArrayList, which is the class getPrizeList casts to when it reads the file
            // back.
            writeObject(fileName, mPrize);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取人员资料的获奖信息
     * @param uid
     * @return
     */
    public static List<PersonPrize> getPrizeList(String uid) {
        int type = prize_list;
        List<PersonPrize> resultList = new ArrayList<>();
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,uid);
        try {
            ArrayList<PersonPrize> list_ext = (ArrayList<PersonPrize>) readObject(fileName);
            for (PersonPrize bean : list_ext) {
                if (bean != null) {
                    resultList.add(bean);
                }
            }
        } catch (Exception e1) {
        }
        return resultList;
    }


    /**
     * 根据用户id/type/studentId为文件名生成文件名
     */
    public static String getFileNameById(int type,String uid,String studentId) {
        // Same shape as the three-part name, but the last part is a string id written as given
        // instead of a label int.
        File file = new File(Config.CACHE_DATA_PATH);
        if (!file.exists()){
            file.mkdirs();
        }
        return "cachedata_"+uid+ "_" +type+ "_" +studentId+".dat";
    }

    /*==========FMS缓存==================================================================================*/

    /**
     * 保存最新的FMS测试评估的的缓存
     * @param bean
     * @param uid
     */
    public static void saveFMSNetCacheBean(String uid, FmsUploadDataBean bean) {
        int type = fms_netcache_data;
        int labelId = fms_netcache_label;
        // The same pair deleteData(uid, CacheDataType.FMS) deletes.
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,labelId,uid);
        File f = new File(fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            writeObject(fileName, bean);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新的FMS测试评估的的缓存
     * @param uid
     * @return
     */
    public static FmsUploadDataBean getFMSNetCacheBean(String uid) {
        int type = fms_netcache_data;
        int labelId = fms_netcache_label;
        FmsUploadDataBean bean = null;
        String fileName = Config.CACHE_DATA_PATH + File.separator + getFileName(type,labelId,uid);
        try {
            // Returns null on a miss or on a wrong stored class, as getTemplateDetail does.
            bean = (FmsUploadDataBean) readObject(fileName);
        } catch (Exception e1) {
            bean = null;
        }
        return bean;
    }

    /**
     * Reads the one object stored in fileName. The file is closed whatever happens, and any
     * failure (no file, a bad stream header, a missing class) is thrown to the caller.
     */
    private static Object readObject(String fileName) throws IOException, ClassNotFoundException {
        // Throws FileNotFoundException before the try when the file is absent, which the get
        // methods treat as a miss.
        FileInputStream fis = new FileInputStream(fileName);
        try {
            return new ObjectInputStream(fis).readObject();
        } finally {
            fis.close();
        }
    }

    /**
     * Writes value as the only object of fileName, replacing what it held. The stream is closed
     * whatever happens, and any failure is thrown to the caller.
     */
    private static void writeObject(String fileName, Object value) throws IOException {
        // Opening the FileOutputStream empties an existing file at once, so if serialization then
        // fails, a partial file remains and later reads of it fail and return empty or null.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName));
        try {
            oos.writeObject(value);
            oos.flush();
        } finally {
            oos.close();
        }
    }
}
