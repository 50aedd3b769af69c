// Part of the backend replacement for the tests and the start (see Backend): the counts behind the Home badges.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonObject;

/**
 * Home: the number of courses the club assigned to the coach that the coach has not looked at yet
 * (the red badge of the class tab). Field names are the ones of HisCourseNumBean.
 */
final class HomeRoutes {

    /** Courses assigned to a coach and not yet seen: {coachId, courseId}. */
    static final String ASSIGN_NOTICES = "home.assignNotices";

    private HomeRoutes() {
    }

    static void register() {
        Backend.route("course?do=waitForAssignCourseNum", HomeRoutes::waitForAssignCourseNum);
    }

    private static Object waitForAssignCourseNum(Call call) {
        Store.Account coach = call.user();
        int count = 0;
        for (JsonObject notice : Backend.store().table(ASSIGN_NOTICES)) {
            if (coach.userId.equals(notice.get("coachId").getAsString())) {
                count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("courseNum", String.valueOf(count));
        return answer;
    }
}
