/*
 * Wraps the greenDAO DAO for day-course beans in static calls: each method fetches a session from
 * App.getDaoInstant() and runs one operation on it, keeping no state between calls.
 */
package cc.coach.bodyplus.utils.greendao

import cc.coach.bodyplus.App
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean

class BPStudentDayCourseDbDao {

    companion object {


        /**
         * insertOrReplace overwrites a row whose key is already stored instead of failing.
         */
        fun insertBPStudentModel(bean: BPStudentDayCourseBean) {
            val daoSession = App.getDaoInstant()
            daoSession.bpStudentDayCourseBeanDao.insertOrReplace(bean)
        }

        fun queryAll(): List<BPStudentDayCourseBean> {
            val daoSession = App.getDaoInstant()
            return daoSession.bpStudentDayCourseBeanDao.loadAll()
        }

        fun insertDatas(list: List<BPStudentDayCourseBean>) {
            val daoSession = App.getDaoInstant()
            daoSession.bpStudentDayCourseBeanDao.insertInTx(list)
        }

        fun deleteDatas(courseId: String) {
            val daoSession = App.getDaoInstant()
            // Deletion first loads every row matching the course id and then deletes them in one
            // transaction, so an id with no matches deletes nothing.
            val list = daoSession.bpStudentDayCourseBeanDao.queryBuilder().where(BPStudentDayCourseBeanDao.Properties.CourseId.eq(courseId)).build().list()
            val deleteSession = App.getDaoInstant()
            deleteSession.bpStudentDayCourseBeanDao.deleteInTx(list)
        }
    }
}
