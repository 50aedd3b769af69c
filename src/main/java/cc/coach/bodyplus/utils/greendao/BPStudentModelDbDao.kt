/*
 * Gives static greenDAO access to student model beans matched by student id. Lookups, inserts,
 * updates and deletes each fetch a session from App.getDaoInstant() and act on it once, and
 * nothing is cached between calls.
 */
package cc.coach.bodyplus.utils.greendao

import cc.coach.bodyplus.App
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean

class BPStudentModelDbDao {

    companion object {
        fun queryBPStudentModel(studentId: String): BPStudentModelBean? {
            val daoSession = App.getDaoInstant()
            // unique() returns null when no row matches and throws if more than one row has this
            // student id.
            return daoSession.bpStudentModelBeanDao.queryBuilder().where(BPStudentModelBeanDao.Properties.StudentId.eq(studentId)).unique()
        }

        fun insertBPStudentModel(bean: BPStudentModelBean) {
            val daoSession = App.getDaoInstant()
            daoSession.bpStudentModelBeanDao.insertOrReplace(bean)
        }

        fun queryAll(): List<BPStudentModelBean> {
            val daoSession = App.getDaoInstant()
            return daoSession.bpStudentModelBeanDao.loadAll()
        }

        fun insertDatas(list: List<BPStudentModelBean>) {
            val daoSession = App.getDaoInstant()
            // insertInTx runs a plain insert for the whole list in one transaction, so unlike
            // insertOrReplace a key that is already stored is not overwritten.
            daoSession.bpStudentModelBeanDao.insertInTx(list)
        }

        fun deleteStudentModelById(studentId: String) {
            val daoSession = App.getDaoInstant()
            val list = daoSession.bpStudentModelBeanDao.queryBuilder().where(BPStudentModelBeanDao.Properties.StudentId.eq(studentId)).build().list()
            val deleteSession = App.getDaoInstant()
            deleteSession.bpStudentModelBeanDao.deleteInTx(list)
        }

        fun updateStudentModel(mStudentModel: BPStudentModelBean) {
            val studentModel = mStudentModel
            val daoSession = App.getDaoInstant()
            // update finds the row by the bean's key, so the bean must carry the key of a stored
            // row.
            daoSession.bpStudentModelBeanDao.update(studentModel)
        }

        fun deleteAll() {
            val daoSession = App.getDaoInstant()
            daoSession.bpStudentModelBeanDao.deleteAll()
        }
    }
}
