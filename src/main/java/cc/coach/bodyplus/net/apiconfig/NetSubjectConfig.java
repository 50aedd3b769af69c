package cc.coach.bodyplus.net.apiconfig;

/**
 * 网络请求
 */
public interface NetSubjectConfig {


    /**
     * 获取学生列表的
     */
    String STUDENT_LIST = "friend?do=getFriend";

    /**
     * 获取课程list
     */
    String GET_COURSE_DATA = "course?do=getCourseList";

    /**
     * 获取课程详情
     */
    String GET_SUBJECT_DETAIL = "course?do=getStudentCourseInfo";

    /**
     * 提交课程评论
     */
    String COMIT_CONMMENT = "course?do=comment";

    /**
     * 取消课程
     */
    String CANCLE_COURSE = "course?do=cancelCourse";

    /**
     * 设置休息时间
     */
    String CLOSE_SUBJECT = "course?do=setBreakTime";

    /**
     * 设置时间表
     */
    String SET_WORK_TIME = "course?do=setWorkday";

    /**
     * 布置课程
     */
    String SEND_SUBJECT = "course?do=assignCourse";

    /**
     * 已经约课的课程，进行上课
     */
    String TRAIN_ASSINGN_TRAIN = "train?do=assignTrain";

    /**
     * 当面上课
     */
    String TRAIN_IMMED_TRAIN = "train?do=immedTrain";

    /**
     * 提交训练数据
     */
    String CONMIT_TRAIN_DATA = "privateCourse?do=save";


    /**
     * 模板分享地址
     */
    String SERVER_TEMPLATE_SHARE = "http://m.fitcoach.example/template/";


}
