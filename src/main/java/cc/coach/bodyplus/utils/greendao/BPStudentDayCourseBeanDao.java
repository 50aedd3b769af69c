/*
 * Stores BPStudentDayCourseBean objects as rows of BPSTUDENT_DAY_COURSE_BEAN for greenDAO's
 * AbstractDao. bindValues writes the six fields to parameters 1 to 6, and readEntity reads them
 * back from cursor columns offset+0 to offset+5, both in createTable's column order.
 * updateKeyAfterInsert copies SQLite's new row id into the entity. This DAO keeps no session of
 * its own and does not override attachEntity.
 */
package cc.coach.bodyplus.utils.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BPSTUDENT_DAY_COURSE_BEAN".
*/
public class BPStudentDayCourseBeanDao extends AbstractDao<BPStudentDayCourseBean, Long> {

    public static final String TABLENAME = "BPSTUDENT_DAY_COURSE_BEAN";

    /**
     * Properties of entity BPStudentDayCourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions; the bind index is ordinal + 1 and the cursor
         * index is offset + ordinal, so reordering one without the others mixes up fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property StudentId = new Property(2, String.class, "studentId", false, "STUDENT_ID");
        public final static Property TrainId = new Property(3, String.class, "trainId", false, "TRAIN_ID");
        public final static Property CourseName = new Property(4, String.class, "courseName", false, "COURSE_NAME");
        /**
         * TIME is TEXT like every non-key column, so queries on it compare strings, not time
         * values.
         */
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
    }


    public BPStudentDayCourseBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class; entities loaded here are not handed it.
     */
    public BPStudentDayCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BPSTUDENT_DAY_COURSE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" TEXT ," + // 1: courseId
                "\"STUDENT_ID\" TEXT ," + // 2: studentId
                "\"TRAIN_ID\" TEXT ," + // 3: trainId
                "\"COURSE_NAME\" TEXT ," + // 4: courseName
                "\"TIME\" TEXT);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the call fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BPSTUDENT_DAY_COURSE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BPStudentDayCourseBean entity) {
        // Bindings from the previous use of the statement are cleared, so a null field here binds
        // as NULL instead of keeping an older value.
        stmt.clearBindings();

        // Leaving _id unbound for a null id makes SQLite assign the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }

        String trainId = entity.getTrainId();
        if (trainId != null) {
            stmt.bindString(4, trainId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BPStudentDayCourseBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }

        String trainId = entity.getTrainId();
        if (trainId != null) {
            stmt.bindString(4, trainId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL-checked so a missing key reads as null, not a number; offset lets the key be read
        // when this entity's columns are not first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BPStudentDayCourseBean readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity through the six-argument constructor, whose argument order must
        // match the column order.
        BPStudentDayCourseBean entity = new BPStudentDayCourseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // studentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // trainId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BPStudentDayCourseBean entity, int offset) {
        // Updates an existing instance in place, as greenDAO does on refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrainId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(BPStudentDayCourseBean entity, long rowId) {
        // SQLite's rowId is the _id value: the first insert into a new, never-used table gives 1,
        // which becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BPStudentDayCourseBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BPStudentDayCourseBean entity) {
        // Needs a non-null entity, unlike getKey above; false means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to set keys and refresh fields through the entity's setters.
        return true;
    }

}
