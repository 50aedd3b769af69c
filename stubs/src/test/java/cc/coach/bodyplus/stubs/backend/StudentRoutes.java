// Part of the backend replacement for the tests and the start (see Backend): the student area's paths.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * A coach's students and what belongs to them: the people who use the app (searchable, can be
 * asked to become students), the coach–student relation (star, remark name), their sessions
 * (and the coach's comment on each), body tests, FMS results and posture photos (their bookings and the session table are ClassesRoutes'). The starting
 * content comes from backend-students.json; sessions, tests and photos are dated relative to the
 * day the store starts.
 */
final class StudentRoutes {

    private static final String DATA_FILE = "backend-students.json";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE = 10;
    private static final int LONG_PAGE = 50;
    /** StudentBodyFunctionBean.HearLung's field of each heart-rate testType ("0" aerobic … "3" recovery). */
    private static final String[] HEART_LUNG = {"oxygen", "max", "resting", "restore"};

    /** The store the starting content was last put into. */
    private static Store seeded;

    private StudentRoutes() {
    }

    static void register() {
        Backend.route("student?do=getStudentList", call -> studentList(call));
        Backend.route("student?do=analysis", call -> analysis(call));
        Backend.route("student?do=star", call -> star(call));
        Backend.route("student?do=search", call -> search(call));
        Backend.route("student?do=addFriend", call -> addFriend(call));
        Backend.route("student?do=getStudentInfo", call -> studentInfo(call));
        Backend.route("student?do=remark", call -> remark(call));
        Backend.route("student?do=deleteStudent", call -> deleteStudent(call));
        Backend.route("course?do=getStudentAllCourse", call -> history(call));
        Backend.route("physicalTest?do=physicalTestData", call -> physicalTest(call));
        Backend.route("physicalTest?do=fmsList", call -> fmsList(call));
        Backend.route("physicalTest?do=postureList", call -> postureList(call));
        Backend.route("physicalTest?do=postureDelete", call -> postureDelete(call));
        Backend.route("friend?do=getFriend", call -> friends(call));
        Backend.route("course?do=getStudentCourseInfo", call -> courseInfo(call));
        Backend.route("course?do=comment", call -> comment(call));
    }

    // ------------------------------------------------------------------------------ tables

    /** The store, with this area's starting content put in on first use after each start. */
    static Store store() {
        Store store = Backend.store();
        if (store != seeded) {
            seed(store, load());
            seeded = store;
        }
        return store;
    }

    private static void seed(Store store, JsonObject data) {
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        for (JsonElement person : data.getAsJsonArray("people")) {
            JsonObject row = person.getAsJsonObject().deepCopy();
            row.addProperty("avatarUrl", "");
            String studentId = row.get("studentId").getAsString();
            row.addProperty("qrCodeUrl", store.saveQrCode("qr/student_" + studentId + ".png", "student:" + studentId));
            store.table("people").add(row);
        }
        for (JsonElement element : data.getAsJsonArray("students")) {
            JsonObject seed = element.getAsJsonObject();
            Store.Account coach = store.byEmail(seed.get("coach").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("coachId", coach.userId);
            row.addProperty("studentId", seed.get("studentId").getAsString());
            row.addProperty("starTag", seed.get("starTag").getAsString());
            row.addProperty("remarkName", seed.get("remarkName").getAsString());
            store.table("students").add(row);
            for (JsonElement train : data.getAsJsonArray("trains")) {
                if (train.getAsJsonObject().get("studentId").getAsString().equals(row.get("studentId").getAsString())) {
                    ClassesRoutes.seedSession(coach.userId, train.getAsJsonObject());
                }
            }
        }
        for (JsonElement element : data.getAsJsonArray("physical")) {
            JsonObject seed = element.getAsJsonObject();
            String studentId = seed.get("studentId").getAsString();
            String testTime = now.minusDays(1).format(DATE_TIME);
            JsonObject row = seed.getAsJsonObject("physical").deepCopy();
            row.addProperty("studentId", studentId);
            row.addProperty("testTime", testTime);
            store.table(AssessRoutes.PHYSICAL).add(row);
            JsonObject hearLung = seed.getAsJsonObject("hearLung");
            for (int type = 0; type < HEART_LUNG.length; type++) {
                JsonObject test = new JsonObject();
                test.addProperty("studentId", studentId);
                test.addProperty("testType", String.valueOf(type));
                test.add("heartRate", hearLung.get(HEART_LUNG[type]));
                test.addProperty("testTime", testTime);
                store.table(AssessRoutes.HEART_LUNG).add(test);
            }
        }
        for (JsonElement element : data.getAsJsonArray("fms")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject result = new JsonObject();
            result.addProperty("totalScore", seed.get("totalScore").getAsString());
            result.addProperty("desc", seed.get("desc").getAsString());
            result.add("items", seed.get("items"));
            JsonObject row = new JsonObject();
            row.addProperty("id", store.nextId());
            row.addProperty("studentId", seed.get("studentId").getAsString());
            row.addProperty("data", result.toString());
            row.addProperty("datetime", now.minusDays(seed.get("daysAgo").getAsInt()).format(DATE_TIME));
            store.table(AssessRoutes.FMS).add(row);
        }
        for (JsonElement element : data.getAsJsonArray("postures")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("postureId", store.nextId());
            row.addProperty("studentId", seed.get("studentId").getAsString());
            row.addProperty("type", seed.get("type").getAsString());
            row.addProperty("img", "");
            row.addProperty("dateTime", now.minusDays(seed.get("daysAgo").getAsInt()).format(DATE_TIME));
            store.table(AssessRoutes.POSTURE).add(row);
        }
    }

    private static JsonObject load() {
        try {
            InputStream in = Backend.class.getResourceAsStream(DATA_FILE);
            if (in == null) {
                in = Files.newInputStream(Paths.get("stubs/src/test/java/cc/coach/bodyplus/stubs/backend/" + DATA_FILE));
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    private static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject person(String studentId) {
        for (JsonObject row : store().table("people")) {
            if (str(row, "studentId").equals(studentId)) {
                return row;
            }
        }
        return null;
    }

    /** The coach's relation row for the student; a failure when the student is not theirs. */
    private static JsonObject relation(Store.Account coach, String studentId) {
        return relation(coach.userId, studentId);
    }

    private static JsonObject relation(String coachId, String studentId) {
        for (JsonObject row : store().table("students")) {
            if (str(row, "coachId").equals(coachId) && str(row, "studentId").equals(studentId)) {
                return row;
            }
        }
        throw new Failure("学员不存在");
    }

    /**
     * The coach's student as a booking names them: {nickname, avatarUrl, remarkName}; a failure
     * when the student is not theirs.
     */
    static JsonObject studentOf(String coachId, String studentId) {
        JsonObject relation = relation(coachId, studentId);
        JsonObject person = person(studentId);
        JsonObject names = new JsonObject();
        names.addProperty("nickname", str(person, "nickname"));
        names.addProperty("avatarUrl", str(person, "avatarUrl"));
        names.addProperty("remarkName", str(relation, "remarkName"));
        return names;
    }

    private static boolean isStudentOf(Store.Account coach, String studentId) {
        for (JsonObject row : store().table("students")) {
            if (str(row, "coachId").equals(coach.userId) && str(row, "studentId").equals(studentId)) {
                return true;
            }
        }
        return false;
    }

    /** The coach's sessions (ClassesRoutes' session table) with the student, newest first. */
    private static List<JsonObject> trains(Store.Account coach, String studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : ClassesRoutes.sessions(coach.userId)) {
            if (studentId == null || str(row, "studentId").equals(studentId)) {
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject row) -> str(row, "doneDate")).reversed());
        return list;
    }

    private static long sum(List<JsonObject> rows, String field) {
        long total = 0;
        for (JsonObject row : rows) {
            total += str(row, field).isEmpty() ? 0 : Math.round(Double.parseDouble(str(row, field)));
        }
        return total;
    }

    private static <T> List<T> page(List<T> rows, String startIndex, int size) {
        int start = startIndex.isEmpty() ? 0 : Integer.parseInt(startIndex);
        return new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size())));
    }

    // ------------------------------------------------------------------------------ students

    /** The coach's students as BPStudentModelBean, with their session totals. */
    private static Object studentList(Call call) {
        Store.Account coach = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject relation : store().table("students")) {
            if (!str(relation, "coachId").equals(coach.userId)) {
                continue;
            }
            JsonObject person = person(str(relation, "studentId"));
            List<JsonObject> trains = trains(coach, str(relation, "studentId"));
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"studentId", "nickname", "gender", "avatarUrl", "age", "height",
                    "weight", "restHeartRate", "maxHeartRate", "mobile"}) {
                bean.addProperty(field, str(person, field));
            }
            bean.addProperty("starTag", str(relation, "starTag"));
            bean.addProperty("remarkName", str(relation, "remarkName"));
            bean.addProperty("courseNum", String.valueOf(trains.size()));
            bean.addProperty("classTime", String.valueOf(sum(trains, "sportTime")));
            bean.addProperty("classKCal", String.valueOf(sum(trains, "kCal")));
            bean.addProperty("classTrimp", String.valueOf(sum(trains, "trimp")));
            list.add(bean);
        }
        return list;
    }

    /** CoachStudentAnalysisBean: students, students trained this week, sessions this week, seconds in all. */
    private static Object analysis(Call call) {
        Store.Account coach = call.user();
        int total = 0;
        for (JsonObject relation : store().table("students")) {
            if (str(relation, "coachId").equals(coach.userId)) {
                total++;
            }
        }
        String weekStart = LocalDate.now().with(DayOfWeek.MONDAY).toString();
        TreeSet<String> weekStudents = new TreeSet<>();
        int weekCourses = 0;
        List<JsonObject> all = trains(coach, null);
        // the students' sessions: a team session of the coach's own names none
        all.removeIf(train -> str(train, "studentId").isEmpty());
        for (JsonObject train : all) {
            if (str(train, "doneDate").compareTo(weekStart) >= 0) {
                weekCourses++;
                weekStudents.add(str(train, "studentId"));
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total", String.valueOf(total));
        bean.addProperty("weekStudent", String.valueOf(weekStudents.size()));
        bean.addProperty("weekCourse", String.valueOf(weekCourses));
        bean.addProperty("duration", String.valueOf(sum(all, "sportTime")));
        return bean;
    }

    private static Object star(Call call) {
        JsonObject relation = relation(call.user(), call.require("studentId"));
        String type = call.require("type");
        if (!type.equals("0") && !type.equals("1")) {
            throw new Failure("参数错误: type");
        }
        relation.addProperty("starTag", type);
        return new JsonArray();
    }

    /** People whose nickname or phone contains the keyword, ten a page, as FriendBean. */
    private static Object search(Call call) {
        Store.Account coach = call.user();
        String keyword = call.require("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject person : store().table("people")) {
            if (str(person, "nickname").contains(keyword) || str(person, "mobile").contains(keyword)) {
                found.add(person);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject person : page(found, call.field("startIndex"), PAGE)) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"studentId", "avatarUrl", "nickname", "mobile"}) {
                bean.addProperty(field, str(person, field));
            }
            bean.addProperty("isStudent", isStudentOf(coach, str(person, "studentId")) ? "1" : "0");
            list.add(bean);
        }
        return list;
    }

    /** Keeps a friend request for the person to answer; one open request per person. */
    private static Object addFriend(Call call) {
        Store.Account coach = call.user();
        String studentId = call.require("studentId");
        if (person(studentId) == null) {
            throw new Failure("用户不存在");
        }
        if (isStudentOf(coach, studentId)) {
            throw new Failure("对方已是您的学员");
        }
        for (JsonObject request : store().table("friendRequests")) {
            if (str(request, "coachId").equals(coach.userId) && str(request, "studentId").equals(studentId)) {
                throw new Failure("已发送过好友请求，请等待对方确认");
            }
        }
        JsonObject request = new JsonObject();
        request.addProperty("coachId", coach.userId);
        request.addProperty("studentId", studentId);
        request.addProperty("reason", call.field("reason"));
        store().table("friendRequests").add(request);
        return new JsonArray();
    }

    /** StudentInfoBean: the student's totals with the coach and one page of sessions, newest first. */
    private static Object studentInfo(Call call) {
        Store.Account coach = call.user();
        String studentId = call.require("studentId");
        JsonObject relation = relation(coach, studentId);
        JsonObject person = person(studentId);
        List<JsonObject> trains = trains(coach, studentId);
        int team = 0;
        for (JsonObject train : trains) {
            if ("11".equals(str(train, "trainType"))) {
                team++;
            }
        }
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"nickname", "avatarUrl", "weChat", "qrCodeUrl"}) {
            bean.addProperty(field, str(person, field));
        }
        bean.addProperty("remarkName", str(relation, "remarkName"));
        bean.addProperty("privateCourseNum", String.valueOf(trains.size() - team));
        bean.addProperty("teamCourseNum", String.valueOf(team));
        bean.addProperty("duration", String.valueOf(sum(trains, "sportTime")));
        bean.addProperty("cal", String.valueOf(sum(trains, "kCal")));
        JsonArray list = new JsonArray();
        for (JsonObject train : page(trains, call.field("startIndex"), PAGE)) {
            JsonObject movement = new JsonObject();
            for (String field : new String[]{"trainId", "trainType", "doneDate", "isComment"}) {
                movement.addProperty(field, str(train, field));
            }
            movement.addProperty("isComplete", "1");
            movement.addProperty("kcal", str(train, "kCal"));
            movement.addProperty("name", str(train, "templateName"));
            list.add(movement);
        }
        bean.add("trainList", list);
        return bean;
    }

    private static Object remark(Call call) {
        JsonObject relation = relation(call.user(), call.require("studentId"));
        String remarkName = call.require("remarkName").trim();
        if (remarkName.isEmpty()) {
            throw new Failure("备注名不能为空");
        }
        relation.addProperty("remarkName", remarkName);
        return new JsonArray();
    }

    /** Ends the coach–student relation; the coach's open bookings for the student are cancelled. */
    private static Object deleteStudent(Call call) {
        Store.Account coach = call.user();
        JsonObject relation = relation(coach, call.require("studentId"));
        store().table("students").remove(relation);
        ClassesRoutes.cancelBookings(coach.userId, str(relation, "studentId"));
        return new JsonArray();
    }

    // ------------------------------------------------------------------------------ sessions

    /** The months with sessions (newest first) and the requested month's sessions. */
    private static Object history(Call call) {
        Store.Account coach = call.user();
        String studentId = call.require("studentId");
        relation(coach, studentId);
        String month = call.require("month");
        TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
        JsonArray sessions = new JsonArray();
        for (JsonObject train : trains(coach, studentId)) {
            String trainMonth = str(train, "doneDate").substring(0, 7);
            months.add(trainMonth);
            if (trainMonth.equals(month)) {
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"trainId", "difficulty", "doneDate", "trainType", "sportTime", "isComment"}) {
                    bean.addProperty(field, str(train, field));
                }
                bean.addProperty("tplName", str(train, "templateName"));
                bean.addProperty("kcal", str(train, "kCal"));
                bean.addProperty("isComplete", "1");
                bean.add("heart", new JsonArray());
                sessions.add(bean);
            }
        }
        JsonArray monthList = new JsonArray();
        for (String m : months) {
            monthList.add(m);
        }
        JsonObject dataList = new JsonObject();
        if (sessions.size() > 0) {
            dataList.add(month, sessions);
        }
        JsonObject data = new JsonObject();
        data.add("monthList", monthList);
        data.add("dataList", dataList);
        return data;
    }

    // ------------------------------------------------------------------------------ friends and comments

    /** The coach's students as StudentData (userId the student's id, remark the remark name). */
    private static Object friends(Call call) {
        Store.Account coach = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject relation : store().table("students")) {
            if (!str(relation, "coachId").equals(coach.userId)) {
                continue;
            }
            JsonObject person = person(str(relation, "studentId"));
            JsonObject bean = new JsonObject();
            bean.addProperty("userId", str(person, "studentId"));
            for (String field : new String[]{"nickname", "avatarUrl", "gender", "height", "weight", "mobile"}) {
                bean.addProperty(field, str(person, field));
            }
            bean.addProperty("remark", str(relation, "remarkName"));
            bean.addProperty("courseNum", String.valueOf(trains(coach, str(relation, "studentId")).size()));
            list.add(bean);
        }
        return list;
    }

    /** One of the coach's sessions (trainId) as CourseData. */
    private static Object courseInfo(Call call) {
        JsonObject train = ownTrain(call.user(), call.require("trainId"));
        JsonObject bean = new JsonObject();
        bean.addProperty("trainId", str(train, "trainId"));
        bean.addProperty("sportTime", str(train, "sportTime"));
        bean.addProperty("kCal", str(train, "kCal"));
        bean.addProperty("comment", str(train, "comment"));
        bean.addProperty("uploadPath", "");
        bean.addProperty("isComment", str(train, "isComment"));
        bean.addProperty("doneDate", str(train, "doneDate"));
        bean.add("courseData", new JsonArray());
        return bean;
    }

    /** The coach comments on a finished session once: content and stars (1 to 5); answers Comment. */
    private static Object comment(Call call) {
        JsonObject train = ownTrain(call.user(), call.require("trainId"));
        String content = call.field("content").trim();
        if (content.isEmpty()) {
            throw new Failure("点评内容不能为空");
        }
        String stars = call.require("stars");
        if (!stars.matches("[1-5]")) {
            throw new Failure("评分错误");
        }
        if ("1".equals(str(train, "isComment"))) {
            throw new Failure("该课程已点评");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("content", content);
        comment.addProperty("stars", Integer.parseInt(stars));
        train.addProperty("isComment", "1");
        train.addProperty("comment", content);
        train.addProperty("stars", stars);
        JsonObject answer = new JsonObject();
        answer.addProperty("comment", comment.toString());
        return answer;
    }

    private static JsonObject ownTrain(Store.Account coach, String trainId) {
        for (JsonObject row : trains(coach, null)) {
            if (str(row, "trainId").equals(trainId)) {
                return row;
            }
        }
        throw new Failure("课程不存在");
    }

    // ------------------------------------------------------------------------------ body tests

    private static List<JsonObject> rows(String table, String studentId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store().table(table)) {
            if (str(row, "studentId").equals(studentId) && (type == null || str(row, "type").equals(type))) {
                list.add(row);
            }
        }
        String dateField = table.equals(AssessRoutes.FMS) ? "datetime" : "dateTime";
        list.sort(Comparator.comparing((JsonObject row) -> str(row, dateField)).reversed());
        return list;
    }

    private static JsonArray postures(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"img", "dateTime", "postureId"}) {
                bean.addProperty(field, str(row, field));
            }
            list.add(bean);
        }
        return list;
    }

    /** StudentBodyFunctionBean: the latest test values ("" when never tested) and the latest posture photos. */
    private static Object physicalTest(Call call) {
        String studentId = call.require("studentId");
        relation(call.user(), studentId);
        JsonObject physical = new JsonObject();
        for (JsonObject row : store().table(AssessRoutes.PHYSICAL)) {
            if (str(row, "studentId").equals(studentId)) {
                physical = row;
            }
        }
        JsonObject hearLung = new JsonObject();
        for (JsonObject row : store().table(AssessRoutes.HEART_LUNG)) {
            if (str(row, "studentId").equals(studentId)) {
                hearLung.addProperty(HEART_LUNG[Integer.parseInt(str(row, "testType"))], str(row, "heartRate"));
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("physical", physical);
        bean.add("hearLung", hearLung);
        JsonObject posture = new JsonObject();
        posture.add("front", postures(page(rows(AssessRoutes.POSTURE, studentId, "1"), "0", 2)));
        posture.add("side", postures(page(rows(AssessRoutes.POSTURE, studentId, "2"), "0", 2)));
        bean.add("posture", posture);
        return bean;
    }

    /** FmsResultListBean rows, newest first: type 1 the latest five, type 2 fifty a page. */
    private static Object fmsList(Call call) {
        String studentId = call.require("studentId");
        relation(call.user(), studentId);
        int size = "1".equals(call.field("type")) ? 5 : LONG_PAGE;
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows(AssessRoutes.FMS, studentId, null), call.field("startIndex"), size)) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"id", "data", "datetime"}) {
                bean.addProperty(field, str(row, field));
            }
            list.add(bean);
        }
        return list;
    }

    /** Posture photos of one view (type 1 front, 2 side), newest first, fifty a page. */
    private static Object postureList(Call call) {
        String studentId = call.require("studentId");
        relation(call.user(), studentId);
        return postures(page(rows(AssessRoutes.POSTURE, studentId, call.require("type")), call.field("startIndex"), LONG_PAGE));
    }

    private static Object postureDelete(Call call) {
        Store.Account coach = call.user();
        String postureId = call.require("postureId");
        for (JsonObject row : store().table(AssessRoutes.POSTURE)) {
            if (str(row, "postureId").equals(postureId)) {
                relation(coach, str(row, "studentId"));
                store().table(AssessRoutes.POSTURE).remove(row);
                return new JsonArray();
            }
        }
        throw new Failure("照片不存在");
    }
}
