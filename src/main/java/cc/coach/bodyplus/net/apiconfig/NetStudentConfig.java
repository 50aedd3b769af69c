package cc.coach.bodyplus.net.apiconfig;

/**
 * 网络请求
 */
public interface NetStudentConfig {


    /**
     * 获取学员列表
     */
    String GET_STUDENT_LIST = "student?do=getStudentList";

    /**
     * 获取学员详情
     */
    String GET_STUDENT_INFO = "student?do=getStudentInfo";

    /**
     * 获取学员未评论的课程
     */
    String GET_STUDENT_NO_COMMENT = "student?do=getNonCommentedCourse";

    /**
     * 获取预约课程的时间安排
     */
    String GET_DAY_COURSE = "course?do=getBookedCourse";
    /**
     * 获取所有已预约课程
     */
    String GET_ALL_RESERVE = "course?do=getAssignCourse";
    /**
     * 获取所有约课
     */
    String GET_ALL_APPOINTMENT = "course?do=getAllAppointment";
    /**
     * 获取课程时间安排
     */
    String GET_COURSE_TIME = "course?do=getCourseTime";

    /**
     * 获取未评论得课程
     */
    String GET_ALL_NO_COMMENT = "train?do=waitingForReviewTrainList";

    /**
     * 获取学员所有课程
     */
    String GET_STUDETN_ALL_COURSE = "course?do=getStudentAllCourse";

    /**
     * 取消约课
     */
    String CANCEL_COURSE = "course?do=cancelCourse";

    /**
     * 搜索学员
     */
    String SEARCH_STUDENT = "student?do=search";

    /**
     * 学员添加新朋友
     */
    String ADD_STUDENT = "student?do=addFriend";

    /**
     * 删除学员
     */
    String DELETE_STUDENT = "student?do=deleteStudent";

    /**
     * 给对应学员标注备注名
     */
    String REMARK_STUDENT_NAME = "student?do=remark";

    /**
     * 设置学员星标好友
     */
    String STUDENT_MODIFY_STAR = "student?do=star";

    /**
     * 预约代约
     */
    String RESERVE_PROXY_APPT = "course?do=proxyAppoint";

    /**
     * 预约上课
     */
    String RESERVE_ASSIGN_COURSE = "course?do=assignCourse";

    /**
     * 修改预约
     */
    String RESERVE_UPDATE_COURSE = "course?do=assignCourse";

    /**
     * 预约上课-创建训练
     */
    String RESERVE_BATCH_ASSIGN_TRAIN = "train?do=batchAssignTrain";

    /**
     * 获取学员功能结果
     */
    String GET_STUDETN_BODY_FUNCTION = "physicalTest?do=physicalTestData";

    /**
     * 获取学员姿态结果
     */
    String GET_STUDETN_BODY_POSTURE = "physicalTest?do=postureList";

    /**
     * 删除学员姿态结果
     */
    String GET_STUDETN_BODY_DELETE_POSTURE = "physicalTest?do=postureDelete";

    /**
     * 获取学员FMS
     */
    String GET_STUDETN_BODY_FMS = "physicalTest?do=fmsList";

    /**
     * 学员情况汇总
     */
    String STUDENT_ANALYSIS_TOTAL = "student?do=analysis";


    /**
     * 获取最新固件
     */
    String GET_NEW_FIRMWARE_ZIP = "firmware?do=getByNewest";

}
