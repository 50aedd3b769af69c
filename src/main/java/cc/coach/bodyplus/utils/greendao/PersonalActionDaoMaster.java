/*
 * Gives the app one shared entry point for parent types (ActionTypeBean) and their child actions
 * (PersonalActionBean), using the two DAOs taken from App.getDaoInstant(). insertAllTypes replaces
 * every type under one actionId: it deletes them, stamps the new list with that actionId, then
 * inserts it. insertAllActions does the same for the actions under one parent id. TypeConvert
 * turns PersonalActionTypeBean items into ActionTypeBean rows that can be fed to insertAllTypes.
 * The delete and the insert run as separate transactions, so a failure between them leaves the old
 * rows already removed.
 */
package cc.coach.bodyplus.utils.greendao;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalActionDaoMaster {

    private String TAG = "PersonalActionDaoMaster";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PersonalActionDaoMaster instance;
    /**
     * Field initializers run on construction, so App.getDaoInstant() must be ready before the
     * first getInstance call.
     */
    private final ActionTypeBeanDao actionTypeBeanDao= App.getDaoInstant().getActionTypeBeanDao();
    private final PersonalActionBeanDao personalActionBeanDao = App.getDaoInstant().getPersonalActionBeanDao();


    private PersonalActionDaoMaster(){

    }

    public static PersonalActionDaoMaster getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (PersonalActionDaoMaster.class) {
                if (instance == null) {
                    instance = new PersonalActionDaoMaster();
                }
            }
        }
        return instance;
    }


    // 对 主题 操作
    /** 插入 所有 主题*/
    private void insertTypeData(ArrayList<ActionTypeBean> bean) {
        android.util.Log.d(TAG, "insert parent===>" + bean);
        // insertInTx writes the whole list in a single transaction.
        actionTypeBeanDao.insertInTx(bean);
    }

    /** 主题 查询到的，删除 */
    public void deleteParentData(Long id) {
        android.util.Log.d(TAG, "delete　parent===>id" + id);
        actionTypeBeanDao.deleteByKey(id);
    }

    /** 主题 查询到的，修改 */
    public void updateParentData(String actionId, ArrayList<ActionTypeBean> actionTypeBeans) {
         android.util.Log.d(TAG, "update parent===>" + actionId);
        // actionId is only logged; each bean's own key decides which row is updated.
        actionTypeBeanDao.updateInTx(actionTypeBeans);
    }

    /** 主题 查询到的 */
    public List<ActionTypeBean> queryAllParentData() {
        List<ActionTypeBean> list = actionTypeBeanDao.loadAll();
         android.util.Log.i(TAG, "queryAllParentData: list::" + list);
        return list;
    }

    /** 主题 查询到的 */
    public List<ActionTypeBean> queryOrderTypeData(String fileId) {
        // A null fileId is turned into an empty string, so the query matches ActionId "" rather
        // than binding null.
        List<ActionTypeBean> list = App.getDaoInstant().getActionTypeBeanDao().queryBuilder()
                .where(ActionTypeBeanDao.Properties.ActionId.eq(fileId==null?"":fileId))
                .orderAsc(ActionTypeBeanDao.Properties.Id)
                .build()
                .list();
         android.util.Log.i(TAG, "queryAllParentData: list::" + fileId);
        return list;
    }

    /** 全量添加 */
    public void insertAllTypes(String actionId, ArrayList<ActionTypeBean> actionTypeBeans) {
        // Deletion runs even when the new list is null, so passing null simply clears every type
        // under actionId.
        deleteTypes(actionId);

        if (null != actionTypeBeans) {

            // Stamping actionId on each bean lets queryOrderTypeData(actionId) find them later.
            for (int i = 0; i < actionTypeBeans.size(); i++) {
                // 设置 文件夹id
                actionTypeBeans.get(i).setActionId(actionId);

            }
            insertTypeData(actionTypeBeans);
        }

    }


    /** 删除 该文件夹下的 所有主题 */
    private static void deleteTypes(String actionId) {
        List<ActionTypeBean> list = App.getDaoInstant().getActionTypeBeanDao().queryBuilder()
                .where(ActionTypeBeanDao.Properties.ActionId.eq(actionId))
                .build()
                .list();
        App.getDaoInstant().getActionTypeBeanDao().deleteInTx(list);
    }



    public void queryAllChildrenForParent() {
        // Loads every parent and only logs its children; nothing is returned or changed.
        List<ActionTypeBean> list = actionTypeBeanDao.queryBuilder().list();
        for (ActionTypeBean actionTypeBean : list) {
            List<PersonalActionBean> childrenBeanList = actionTypeBean.getDataList();
             android.util.Log.i(TAG, "queryChildrenForParentId: childrenBeanList:::" + childrenBeanList);

        }
    }

    /** 添加子表数据 */
    public long insertChildrenData(PersonalActionBean bean) {

        // Returns the new row id, which updateKeyAfterInsert has also stored as the bean's id.
        return personalActionBeanDao.insert(bean);
    }


    /** 删除 */
    public void deleteChildrenData(Long id) {
        personalActionBeanDao.deleteByKey(id);
    }


    /** 修改 */
    public void updateChildrenData( PersonalActionBean bean) {
        personalActionBeanDao.update(bean);
    }

    /** 查询 所有 */
    public List<PersonalActionBean> queryAllChildrenData( String id ) {
        List<PersonalActionBean> list = App.getDaoInstant().getPersonalActionBeanDao().queryBuilder()
                .where(PersonalActionBeanDao.Properties.DBParentId.eq(id==null?"":id))
                .orderAsc(PersonalActionBeanDao.Properties.Id)
                .build()
                .list();
        return list ;
    }


    /** 按 categoryId 查询 */
    public List<PersonalActionBean> queryChildrenDataAccordField(Long categoryId){
        List<PersonalActionBean> list = personalActionBeanDao.queryBuilder()
                .where(PersonalActionBeanDao.Properties.CategoryId.eq(categoryId==null?"":categoryId)  )
                .list();
        return list;
    }



    /**
     * actionId is set on every converted bean, and category fields are copied one by one. A null
     * actionTypeBeans makes the loop throw NullPointerException.
     */
    public ArrayList<ActionTypeBean> TypeConvert( String actionId, ArrayList<PersonalActionTypeBean> actionTypeBeans) {
        ArrayList<ActionTypeBean> beanArrayList = new ArrayList<>();
        for (PersonalActionTypeBean personalActionTypeBean : actionTypeBeans) {
            ActionTypeBean actionTypeBean = new ActionTypeBean();
            actionTypeBean.setActionId(actionId);
            actionTypeBean.setCategoryId(personalActionTypeBean.getCategoryId());
            actionTypeBean.setCategoryName(personalActionTypeBean.getCategoryName());
            actionTypeBean.setQty(personalActionTypeBean.getQty());
            actionTypeBean.setIsMy(personalActionTypeBean.getIsMy());
            beanArrayList.add(actionTypeBean);
        }
        return beanArrayList;
    }


    /** 全量添加 该分类下的动作 */
    public void insertAllActions(String categoryId, ArrayList<PersonalActionBean> personalActionBeans) {
        // Unlike insertAllTypes, a null list leaves the existing actions untouched.
        if (null != personalActionBeans) {
            // 更新
            deleteActionDatas(categoryId);

            android.util.Log.i(TAG, "queryChildrenDataAccordField: list::" + categoryId);
            for (int i = 0; i < personalActionBeans.size(); i++) {
                // 设置 父表id
                personalActionBeans.get(i).setDBParentId(Long.valueOf(categoryId));
            }
            personalActionBeanDao.insertInTx(personalActionBeans);
        }

    }

    /** 删除 该分类下的 所有动作 */
    private static void deleteActionDatas(String categoryId) {
        List<PersonalActionBean> list = App.getDaoInstant().getPersonalActionBeanDao().queryBuilder()
                .where(PersonalActionBeanDao.Properties.DBParentId.eq(categoryId))
                .build()
                .list();
        App.getDaoInstant().getPersonalActionBeanDao().deleteInTx(list);
    }


    /** 根据 categoryId 修改数据 */
    public void delAction(String categoryid, int position) {
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // has this categoryId.
        PersonalActionBean list = personalActionBeanDao.queryBuilder()
                .where(PersonalActionBeanDao.Properties.CategoryId.eq( categoryid))
                .unique();
        if (null != list) {
            personalActionBeanDao.update(list);

        }

    }

}
