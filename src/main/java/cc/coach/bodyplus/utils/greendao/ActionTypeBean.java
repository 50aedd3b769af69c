package cc.coach.bodyplus.utils.greendao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A first-level action category as the server sends it, kept in ACTION_TYPE_BEAN under the
 * actionId it was loaded for. Its actions are the PersonalActionBean rows whose dBParentId is
 * this row's id.
 */
public class ActionTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String actionId;
    private String categoryId;
    private String categoryName;
    private String qty;
    private String isMy;

    private List<PersonalActionBean> dataList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActionTypeBeanDao myDao;

    public ActionTypeBean(Long id, String actionId, String categoryId, String categoryName, String qty,
            String isMy) {
        this.id = id;
        this.actionId = actionId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.qty = qty;
        this.isMy = isMy;
    }

    public ActionTypeBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActionId() {
        return this.actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getQty() {
        return this.qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getIsMy() {
        return this.isMy;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PersonalActionBean> getDataList() {
        if (dataList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PersonalActionBeanDao targetDao = daoSession.getPersonalActionBeanDao();
            List<PersonalActionBean> dataListNew = targetDao._queryActionTypeBean_DataList(id);
            synchronized (this) {
                if (dataList == null) {
                    dataList = dataListNew;
                }
            }
        }
        return dataList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDataList() {
        dataList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getActionTypeBeanDao() : null;
    }
}
