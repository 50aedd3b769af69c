package cc.coach.bodyplus.utils.subject;

import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialBean;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalHisCacheData;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalSportData;
import cc.coach.bodyplus.mvp.module.subject.entity.PersonalSportFreeData;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-user training caches, Java-serialized under SubjectConfig's CACHE_PATH as
 * "<name>_<uid>.dat": the queue of finished planned sessions and of free sessions waiting for
 * upload, the snapshot of a session in progress, and the action library topics. Reads give an
 * empty list (or null for the snapshot) when nothing is stored or the file cannot be read;
 * write errors are only printed.
 */
public class TrainCache {
    private static final String TRAIN_PLAN = "train_plan";
    private static final String TRAIN_FREE = "train_free";
    private static final String TRAIN_HIS = "train_his";
    private static final String ACTION_LIST = "action_list";

    public static ArrayList<PersonalSportData> getTrainPlanData(String uid) {
        return readList(TRAIN_PLAN, uid);
    }

    public static void saveTrainPlanData(String uid, List<PersonalSportData> list) {
        write(TRAIN_PLAN, uid, new ArrayList<>(list));
    }

    public static ArrayList<PersonalSportFreeData> getTrainFreeData(String uid) {
        return readList(TRAIN_FREE, uid);
    }

    public static void saveTrainFreeData(String uid, List<PersonalSportFreeData> list) {
        write(TRAIN_FREE, uid, new ArrayList<>(list));
    }

    /**
     * The snapshot of the session the user had in progress, or null.
     */
    public static PersonalHisCacheData getTrainHisDataCache(String uid) {
        Object data = read(TRAIN_HIS, uid);
        return data instanceof PersonalHisCacheData ? (PersonalHisCacheData) data : null;
    }

    public static void saveTrainHisData(String uid, PersonalHisCacheData data) {
        write(TRAIN_HIS, uid, data);
    }

    /**
     * Drops the in-progress snapshot of the logged-in user.
     */
    public static void deleHisDataCache() {
        File file = file(TRAIN_HIS, UserPrefHelperUtils.Companion.getInstance().getUserUid());
        if (file.exists()) {
            file.delete();
        }
    }

    public static ArrayList<SpecialBean> getActionListData(String uid) {
        return readList(ACTION_LIST, uid);
    }

    public static void saveActionListData(String uid, List<SpecialBean> list) {
        write(ACTION_LIST, uid, new ArrayList<>(list));
    }

    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> readList(String name, String uid) {
        Object data = read(name, uid);
        return data instanceof ArrayList ? (ArrayList<T>) data : new ArrayList<T>();
    }

    private static synchronized Object read(String name, String uid) {
        File file = file(name, uid);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fileIn = new FileInputStream(file);
            try {
                ObjectInputStream in = new ObjectInputStream(fileIn);
                return in.readObject();
            } finally {
                fileIn.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static synchronized void write(String name, String uid, Serializable data) {
        File dir = new File(SubjectConfig.Companion.getCACHE_PATH());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(name, uid)));
            try {
                out.writeObject(data);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File file(String name, String uid) {
        return new File(SubjectConfig.Companion.getCACHE_PATH(), name + "_" + uid + ".dat");
    }
}
