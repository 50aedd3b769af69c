/*
 * Maps BPStudentModelBean objects to the 19-column BPSTUDENT_MODEL_BEAN table for greenDAO's
 * AbstractDao. Writes run from the entity through bindValues to parameters 1 to 19, and reads run
 * from cursor columns offset+0 to offset+18 through readEntity, in the order createTable declares.
 * Eighteen fields are stored as they are: the key as INTEGER and the rest as TEXT. The nineteenth,
 * todayClasses, is a BPStudentDayCourseBean that todayClassesConverter turns into text on the way
 * in and back into an object on the way out. updateKeyAfterInsert writes the row id back to the
 * entity after an insert.
 */
package cc.coach.bodyplus.utils.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BPSTUDENT_MODEL_BEAN".
*/
public class BPStudentModelBeanDao extends AbstractDao<BPStudentModelBean, Long> {

    public static final String TABLENAME = "BPSTUDENT_MODEL_BEAN";

    /**
     * Properties of entity BPStudentModelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is column n in createTable, parameter n+1 in bindValues and cursor column
         * offset+n in readEntity; adding a field means changing all of these, and both bindValues
         * overloads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StudentId = new Property(1, String.class, "studentId", false, "STUDENT_ID");
        public final static Property StarTag = new Property(2, String.class, "starTag", false, "STAR_TAG");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property RemarkName = new Property(4, String.class, "remarkName", false, "REMARK_NAME");
        public final static Property Gender = new Property(5, String.class, "gender", false, "GENDER");
        public final static Property AvatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Age, height, weight and the other measures are TEXT, so ordering or comparing on them in
         * a query is by string: "9" sorts after "10", and "120" before "60".
         */
        public final static Property Age = new Property(7, String.class, "age", false, "AGE");
        public final static Property Height = new Property(8, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(9, String.class, "weight", false, "WEIGHT");
        public final static Property RestHeartRate = new Property(10, String.class, "restHeartRate", false, "REST_HEART_RATE");
        public final static Property MaxHeartRate = new Property(11, String.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property CourseNum = new Property(12, String.class, "courseNum", false, "COURSE_NUM");
        public final static Property ClassTime = new Property(13, String.class, "classTime", false, "CLASS_TIME");
        public final static Property ClassKCal = new Property(14, String.class, "classKCal", false, "CLASS_KCAL");
        public final static Property ClassTrimp = new Property(15, String.class, "classTrimp", false, "CLASS_TRIMP");
        public final static Property SortLetters = new Property(16, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property Mobile = new Property(17, String.class, "mobile", false, "MOBILE");
        /**
         * Declared with the stored type String although the entity holds a BPStudentDayCourseBean,
         * so a query condition on this property compares against the converter's text.
         */
        public final static Property TodayClasses = new Property(18, String.class, "todayClasses", false, "TODAY_CLASSES");
    }

    /**
     * One converter instance per DAO, used by both bindValues overloads and both readEntity
     * methods to turn the object into TODAY_CLASSES text and back.
     */
    private final BPStudentModelBean.BPStudentDayCourseBeanConverter todayClassesConverter = new BPStudentModelBean.BPStudentDayCourseBeanConverter();

    public BPStudentModelBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session passed here goes only to the base class; no field keeps it, and no attachEntity
     * override hands it to entities.
     */
    public BPStudentModelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table exists fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TODAY_CLASSES is plain TEXT holding the converted day course, not a key into
        // BPSTUDENT_DAY_COURSE_BEAN; this DAO never reads or writes that other table.
        db.execSQL("CREATE TABLE " + constraint + "\"BPSTUDENT_MODEL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STUDENT_ID\" TEXT ," + // 1: studentId
                "\"STAR_TAG\" TEXT ," + // 2: starTag
                "\"NICKNAME\" TEXT ," + // 3: nickname
                "\"REMARK_NAME\" TEXT ," + // 4: remarkName
                "\"GENDER\" TEXT ," + // 5: gender
                "\"AVATAR_URL\" TEXT ," + // 6: avatarUrl
                "\"AGE\" TEXT ," + // 7: age
                "\"HEIGHT\" TEXT ," + // 8: height
                "\"WEIGHT\" TEXT ," + // 9: weight
                "\"REST_HEART_RATE\" TEXT ," + // 10: restHeartRate
                "\"MAX_HEART_RATE\" TEXT ," + // 11: maxHeartRate
                "\"COURSE_NUM\" TEXT ," + // 12: courseNum
                "\"CLASS_TIME\" TEXT ," + // 13: classTime
                "\"CLASS_KCAL\" TEXT ," + // 14: classKCal
                "\"CLASS_TRIMP\" TEXT ," + // 15: classTrimp
                "\"SORT_LETTERS\" TEXT ," + // 16: sortLetters
                "\"MOBILE\" TEXT ," + // 17: mobile
                "\"TODAY_CLASSES\" TEXT);"); // 18: todayClasses
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BPSTUDENT_MODEL_BEAN\"";
        // Dropping deletes every stored student row, including their TODAY_CLASSES text; ifExists
        // avoids an error when the table is already gone.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BPStudentModelBean entity) {
        // Clearing first matters because the statement is reused: a field that is null now would
        // otherwise keep the value bound for the previous entity instead of going in as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, letting SQLite pick the next AUTOINCREMENT key; an
        // id that is set is written as is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(2, studentId);
        }

        String starTag = entity.getStarTag();
        if (starTag != null) {
            stmt.bindString(3, starTag);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(5, remarkName);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }

        // Stored as given, with no check that the text is a number.
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(8, age);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(9, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(10, weight);
        }

        String restHeartRate = entity.getRestHeartRate();
        if (restHeartRate != null) {
            stmt.bindString(11, restHeartRate);
        }

        String maxHeartRate = entity.getMaxHeartRate();
        if (maxHeartRate != null) {
            stmt.bindString(12, maxHeartRate);
        }

        String courseNum = entity.getCourseNum();
        if (courseNum != null) {
            stmt.bindString(13, courseNum);
        }

        String classTime = entity.getClassTime();
        if (classTime != null) {
            stmt.bindString(14, classTime);
        }

        String classKCal = entity.getClassKCal();
        if (classKCal != null) {
            stmt.bindString(15, classKCal);
        }

        String classTrimp = entity.getClassTrimp();
        if (classTrimp != null) {
            stmt.bindString(16, classTrimp);
        }

        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(17, sortLetters);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(18, mobile);
        }

        // The converter runs only for a non-null day course; a null todayClasses is left unbound
        // and stored as NULL, and readEntity turns NULL back into null without calling the
        // converter.
        BPStudentDayCourseBean todayClasses = entity.getTodayClasses();
        if (todayClasses != null) {
            stmt.bindString(19, todayClassesConverter.convertToDatabaseValue(todayClasses));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BPStudentModelBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(2, studentId);
        }

        String starTag = entity.getStarTag();
        if (starTag != null) {
            stmt.bindString(3, starTag);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(5, remarkName);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(8, age);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(9, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(10, weight);
        }

        String restHeartRate = entity.getRestHeartRate();
        if (restHeartRate != null) {
            stmt.bindString(11, restHeartRate);
        }

        String maxHeartRate = entity.getMaxHeartRate();
        if (maxHeartRate != null) {
            stmt.bindString(12, maxHeartRate);
        }

        String courseNum = entity.getCourseNum();
        if (courseNum != null) {
            stmt.bindString(13, courseNum);
        }

        String classTime = entity.getClassTime();
        if (classTime != null) {
            stmt.bindString(14, classTime);
        }

        String classKCal = entity.getClassKCal();
        if (classKCal != null) {
            stmt.bindString(15, classKCal);
        }

        String classTrimp = entity.getClassTrimp();
        if (classTrimp != null) {
            stmt.bindString(16, classTrimp);
        }

        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(17, sortLetters);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(18, mobile);
        }

        BPStudentDayCourseBean todayClasses = entity.getTodayClasses();
        if (todayClasses != null) {
            // Same conversion as in the other overload, so both statement kinds store identical
            // TODAY_CLASSES text.
            stmt.bindString(19, todayClassesConverter.convertToDatabaseValue(todayClasses));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id at the start of this entity's columns; offset is nonzero when they
        // follow other columns, as in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BPStudentModelBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. Each column is NULL-checked first, so a NULL
        // _id yields null rather than a number, and the last column goes through
        // convertToEntityProperty to rebuild the BPStudentDayCourseBean.
        BPStudentModelBean entity = new BPStudentModelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // studentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // starTag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remarkName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatarUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // age
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // restHeartRate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // maxHeartRate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // courseNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // classTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // classKCal
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // classTrimp
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sortLetters
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mobile
            cursor.isNull(offset + 18) ? null : todayClassesConverter.convertToEntityProperty(cursor.getString(offset + 18)) // todayClasses
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BPStudentModelBean entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, as greenDAO does on
        // refresh; fields whose column is NULL become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStarTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemarkName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAge(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRestHeartRate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMaxHeartRate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCourseNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClassTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClassKCal(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClassTrimp(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSortLetters(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMobile(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Each refresh replaces the day-course object the entity held with the converter's result
        // for the stored text.
        entity.setTodayClasses(cursor.isNull(offset + 18) ? null : todayClassesConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }

    @Override
    protected final Long updateKeyAfterInsert(BPStudentModelBean entity, long rowId) {
        // rowId equals _id because _id is an INTEGER PRIMARY KEY: an entity inserted with id null
        // into a table whose largest _id so far was 41 comes back with id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BPStudentModelBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BPStudentModelBean entity) {
        // Calls getId without a null check, so unlike getKey it needs a non-null entity; false
        // means no id is set yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO push the new key and refreshed values into the entity
        // through its setters.
        return true;
    }

}
