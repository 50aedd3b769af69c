/*
 * Maps PersonalActionBean objects to and from rows of the PERSONAL_ACTION_BEAN table for greenDAO.
 * The Properties ordinals 0 to 6 are the column positions used everywhere: the bind methods use
 * ordinal plus one because SQLite parameters start at 1, and the cursor reads use offset plus
 * ordinal. Because of this, adding or reordering a column means changing all of them together. The
 * entity's dataList is an ArrayList stored in one TEXT column through ActionConverter, encoded on
 * every write and decoded on every read. Rows point to a parent through D_BPARENT_ID, which the
 * cached query at the end filters on.
 */
package cc.coach.bodyplus.utils.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class PersonalActionBeanDao extends AbstractDao<PersonalActionBean, Long> {

    /**
     * Must match the quoted table name hard-coded in createTable and dropTable; all three change
     * together.
     */
    public static final String TABLENAME = "PERSONAL_ACTION_BEAN";


    /**
     * The first Property argument is the column ordinal and the fourth marks the primary key,
     * which is true only for Id.
     */
    public static class Properties {
        /** 主键 */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        public final static Property CategoryId = new Property(1, String.class, "categoryId", false, "CATEGORY_ID");
        /** 与主题对应 */
        public final static Property DBParentId = new Property(2, Long.class, "dBParentId", false, "D_BPARENT_ID");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Qty = new Property(4, String.class, "qty", false, "QTY");
        public final static Property IsMy = new Property(5, String.class, "isMy", false, "IS_MY");

        /**
         * Typed as String because the column holds the converter's text output, while the entity
         * field is a list.
         */
        public final static Property DataList = new Property(6, String.class, "dataList", false, "DATA_LIST");
    }
    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so
     * writes and reads share one encoding.
     */
    private final PersonalActionBean.ActionConverter dataListConverter = new PersonalActionBean.ActionConverter();

    public PersonalActionBeanDao(DaoConfig config) {
        super(config);
    }

    public PersonalActionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CATEGORY_ID and D_BPARENT_ID are NOT NULL, so the bind methods write them
        // unconditionally while the other columns may stay NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSONAL_ACTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY_ID\" TEXT NOT NULL ," + // 1: categoryId
                "\"D_BPARENT_ID\" INTEGER NOT NULL ," + // 2: dBParentId
                "\"CATEGORY_NAME\" TEXT," + // 3: categoryName
                "\"QTY\" TEXT," + // 4: qty
                "\"IS_MY\" TEXT," + // 5: isMy
                "\"DATA_LIST\" TEXT);"); // 6: dataList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSONAL_ACTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonalActionBean entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL;
        // without it a reused statement would keep the previous entity's values in those slots.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert AUTOINCREMENT picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check here because the column is NOT NULL; on Android,
        // SQLiteStatement.bindString rejects a null value with IllegalArgumentException.
        stmt.bindString(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getDBParentId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }

        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(5, qty);
        }

        String isMy = entity.getIsMy();
        if (isMy != null) {
            stmt.bindString(6, isMy);
        }

        // A null list stores NULL; an empty list still goes through the converter and stores its
        // text.
        ArrayList<PersonalActionListBean> dataList = entity.getDataList();
        if (dataList != null) {
            /** 这个，需要变形让它能放进去 */
            stmt.bindString(7, dataListConverter.convertToDatabaseValue(dataList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonalActionBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getDBParentId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }

        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(5, qty);
        }

        String isMy = entity.getIsMy();
        if (isMy != null) {
            stmt.bindString(6, isMy);
        }

        /** 这个，需要变形让它能放进去 */
        ArrayList<PersonalActionListBean> dataList = entity.getDataList();
        if (dataList != null) {
            stmt.bindString(7, dataListConverter.convertToDatabaseValue(dataList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset, so a cursor may carry other
        // columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PersonalActionBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Nullable columns go through isNull so NULL becomes null
        // instead of getLong's 0. categoryId and dBParentId are read directly because their
        // columns are NOT NULL.
        PersonalActionBean entity = new PersonalActionBean(//
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // categoryId
                cursor.getLong(offset + 2), // dBParentId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qty
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isMy
                /** 这个，需要变形让它能放进去 */
                cursor.isNull(offset + 6) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 6)) // dataList
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PersonalActionBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getString(offset + 1));
        entity.setDBParentId(cursor.getLong(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQty(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsMy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        /** 这个，需要变形让它能放进去 */
        entity.setDataList(cursor.isNull(offset + 6) ? null : dataListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PersonalActionBean entity, long rowId) {
        // The row id SQLite assigned becomes the entity id, so afterwards hasKey is true and
        // update or delete target that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PersonalActionBean entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PersonalActionBean entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to write changed entities back to their rows.
        return true;
    }

    /** Internal query to resolve the "actionTypeBean_DataList" to-many relationship of ActionTypeBean. */
    public List<PersonalActionBean> _queryActionTypeBean_DataList(Long dBParentId_) {
        // The query is built lazily under the lock, so only one shared template exists. eq(null)
        // creates placeholder parameter 0, which each call fills with its own parent id.
        synchronized (this) {
            if (actionTypeBean_DataListQuery == null) {
                QueryBuilder<PersonalActionBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DBParentId.eq(null));
                actionTypeBean_DataListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own copy, so setting parameter 0 here does not
        // disturb callers on other threads.
        Query<PersonalActionBean> query = actionTypeBean_DataListQuery.forCurrentThread();
        query.setParameter(0, dBParentId_);
        return query.list();
    }

    /**
     * Shared query template, null until the first call to the method above builds it.
     */
    private Query<PersonalActionBean> actionTypeBean_DataListQuery;

}
