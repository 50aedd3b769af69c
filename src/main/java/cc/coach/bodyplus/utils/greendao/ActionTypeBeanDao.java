/*
 * Maps ActionTypeBean objects to rows of ACTION_TYPE_BEAN for greenDAO's AbstractDao, which calls
 * these hooks from its insert, update, load and refresh methods. bindValues writes the six fields
 * to statement parameters 1 to 6, and readEntity reads them back from cursor columns offset+0 to
 * offset+5, both in createTable's column order. After an insert, updateKeyAfterInsert copies the
 * new row id into the entity. attachEntity gives each loaded or inserted entity the session this
 * DAO was built with.
 */
package cc.coach.bodyplus.utils.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_TYPE_BEAN".
*/
public class ActionTypeBeanDao extends AbstractDao<ActionTypeBean, Long> {

    public static final String TABLENAME = "ACTION_TYPE_BEAN";

    /**
     * Properties of entity ActionTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is column n in createTable, bind index n+1 in bindValues and cursor index
         * offset+n in readEntity; changing one without the others mixes up fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActionId = new Property(1, String.class, "actionId", false, "ACTION_ID");
        public final static Property CategoryId = new Property(2, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Qty = new Property(4, String.class, "qty", false, "QTY");
        public final static Property IsMy = new Property(5, String.class, "isMy", false, "IS_MY");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity then passes null to the
     * entity.
     */
    private DaoSession daoSession;


    public ActionTypeBeanDao(DaoConfig config) {
        super(config);
    }

    public ActionTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION_ID\" TEXT ," + // 1: actionId
                "\"CATEGORY_ID\" TEXT ," + // 2: categoryId
                "\"CATEGORY_NAME\" TEXT ," + // 3: categoryName
                "\"QTY\" TEXT ," + // 4: qty
                "\"IS_MY\" TEXT);"); // 5: isMy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionTypeBean entity) {
        // The statement is reused, so earlier bindings are cleared first; a null field is then
        // left unbound and goes in as NULL, not as the previous entity's value.
        stmt.clearBindings();

        // With id null, _id stays unbound and SQLite assigns the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(2, actionId);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }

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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionTypeBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String actionId = entity.getActionId();
        if (actionId != null) {
            stmt.bindString(2, actionId);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }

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
    }

    @Override
    protected final void attachEntity(ActionTypeBean entity) {
        super.attachEntity(entity);
        // The base class calls this for entities it loads or inserts, which is how each one gets
        // the session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so the key can be read when other columns
        // come first, as in a join; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActionTypeBean readEntity(Cursor cursor, int offset) {
        // Each column is NULL-checked first, so SQL NULL becomes a Java null; the argument order
        // must match the constructor's.
        ActionTypeBean entity = new ActionTypeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qty
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // isMy
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionTypeBean entity, int offset) {
        // Overwrites the fields of an existing instance, as greenDAO does on refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQty(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsMy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(ActionTypeBean entity, long rowId) {
        // rowId is the _id because _id is an INTEGER PRIMARY KEY: inserting with id null where the
        // largest _id ever used is 4 gives 5, which is set here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionTypeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionTypeBean entity) {
        // Calls getId without a null check, so unlike getKey the entity must be non-null; false
        // means no id is set yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write keys and refreshed values into the entity through its setters.
        return true;
    }

}
