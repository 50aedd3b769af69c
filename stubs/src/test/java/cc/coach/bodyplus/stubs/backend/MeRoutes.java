// Part of the backend replacement for the tests and the start (see Backend): the handlers of the Me tab.
package cc.coach.bodyplus.stubs.backend;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Me: the coach's session counts and WeChat bind state, the sessions still to be commented (both
 * from ClassesRoutes' session table), and
 * the students' requests to add the coach (accepting one makes the person the coach's student).
 * Field names are the ones of HisCourseNumBean, WeChatBindBean, MessageStudentBean and
 * MessageCommentBean.
 */
final class MeRoutes {

    private static final String DATA_FILE = "backend-me.json";
    /** Requests to add the coach: {coachId, applyId, studentId, nickname, avatarUrl, dateTime}. */
    static final String APPLICATIONS = "me.applications";
    /** The coach's homepage texts: {coachId, experience, qualification}. */
    static final String PROFILES = "me.profiles";
    /** The homepage album: {coachId, photoId, imageUrl}. */
    static final String PHOTOS = "me.photos";
    /** Work experience: {coachId, workId, gym, startTime, endTime}. */
    static final String WORK = "me.work";
    /** Awards: {coachId, prizeId, prizeName, prizeTime}. */
    static final String PRIZES = "me.prizes";
    /** Bookings, as the timetable keeps them: {coachId, courseId, studentId, nickname, avatarUrl, templateId, templateName, courseDate, startTime, endTime, timeIndex, status, state, trainId}. */
    static final String COURSES = "courses";
    /** Coach–student relations, as the student list keeps them: {coachId, studentId, starTag, remarkName}. */
    static final String STUDENTS = "students";
    /** The people students are, as the student list keeps them: {studentId, nickname, avatarUrl, ...}. */
    static final String PEOPLE = "people";

    private MeRoutes() {
    }

    static void register() {
        Backend.route("course?do=coachCourseNum", MeRoutes::courseNum);
        Backend.route("users?do=coachWeChatBind", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("weChat", call.user().openIds.containsKey(LoginRoutes.LOGIN_TYPE_WECHAT) ? "1" : "0");
            return answer;
        });
        Backend.route("student?do=newStudent", MeRoutes::applications);
        Backend.route("student?do=reviewApply", MeRoutes::reviewApply);
        Backend.route("train?do=waitingForReviewTrainList", MeRoutes::waitingForReview);
        Backend.route("course?do=getCourseHistory", MeRoutes::history);
        Backend.route("experience?do=coachProfile", MeRoutes::coachProfile);
        Backend.route("experience?do=updateExperience", MeRoutes::updateExperience);
        Backend.route("experience?do=addWork", MeRoutes::addWork);
        Backend.route("experience?do=addPrize", MeRoutes::addPrize);
        Backend.route("photo?do=save", MeRoutes::savePhoto);
        Backend.route("photo?do=delete", MeRoutes::deletePhoto);
        // Account info: re-binding the phone is the login's change of number.
        Backend.route("users?do=updateMobile", LoginRoutes::changeMobile);
        // Bookings of a day; giving one a template is the students' "course?do=assignCourse".
        Backend.route("course?do=getCoachAllCourse", MeRoutes::coachAllCourse);
    }

    // ---------------------------------------------------------------------------------- counts

    /** Private and team sessions given, and their minutes. */
    private static Object courseNum(Call call) {
        int privateCourse = 0;
        int teamCourse = 0;
        int minutes = 0;
        for (JsonObject session : ClassesRoutes.sessions(call.user().userId)) {
            if (!"11".equals(text(session, "trainType"))) {
                privateCourse++;
            } else {
                teamCourse++;
            }
            minutes += (int) Double.parseDouble(text(session, "sportTime")) / 60;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("privateCourse", String.valueOf(privateCourse));
        answer.addProperty("teamCourse", String.valueOf(teamCourse));
        answer.addProperty("duration", String.valueOf(minutes));
        answer.addProperty("courseNum", String.valueOf(privateCourse + teamCourse));
        return answer;
    }

    private static Object waitingForReview(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject session : ClassesRoutes.sessions(call.user().userId)) {
            if ("0".equals(text(session, "isComment"))) {
                JsonObject row = names(session);
                for (String field : new String[]{"trainId", "trainType", "studentId", "trimp", "doneDate"}) {
                    row.addProperty(field, text(session, field));
                }
                row.addProperty("name", text(session, "templateName"));
                row.addProperty("duration", text(session, "sportTime"));
                row.addProperty("kcal", text(session, "kCal"));
                list.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", list.size());
        answer.add("dataList", list);
        return answer;
    }

    /**
     * type 1 private sessions, 2 team sessions: every month that has some (newest first) and the
     * sessions of the month asked for, keyed by that month.
     */
    private static Object history(Call call) {
        String month = call.require("month");
        boolean team = "2".equals(call.field("type"));
        TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
        JsonArray list = new JsonArray();
        for (JsonObject session : ClassesRoutes.sessions(call.user().userId)) {
            if (team == "11".equals(text(session, "trainType"))) {
                String doneMonth = text(session, "doneDate").substring(0, 7);
                months.add(doneMonth);
                if (doneMonth.equals(month)) {
                    JsonObject row = names(session);
                    for (String field : new String[]{"trainId", "trainType", "studentId", "sportTime", "trainDate",
                            "doneDate", "difficulty", "isComment"}) {
                        row.addProperty(field, text(session, field));
                    }
                    row.addProperty("tplName", text(session, "templateName"));
                    row.addProperty("kcal", text(session, "kCal"));
                    row.addProperty("isComplete", "1");
                    row.addProperty("birthday", "");
                    row.add("heart", new JsonArray());
                    list.add(row);
                }
            }
        }
        JsonArray monthList = new JsonArray();
        for (String doneMonth : months) {
            monthList.add(doneMonth);
        }
        JsonObject dataList = new JsonObject();
        if (list.size() > 0) {
            dataList.add(month, list);
        }
        JsonObject answer = new JsonObject();
        answer.add("monthList", monthList);
        answer.add("dataList", dataList);
        return answer;
    }

    // ---------------------------------------------------------------------------------- bookings

    /** OrderBean: the coach's open bookings on date, earliest first, 10 from startIndex; isAssign 1 once a template is set. */
    private static Object coachAllCourse(Call call) {
        String date = call.require("date");
        int startIndex = Integer.parseInt(call.require("startIndex"));
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject course : rowsOf(call.user(), COURSES)) {
            if (date.equals(text(course, "courseDate")) && !"-1".equals(text(course, "status"))) {
                day.add(course);
            }
        }
        day.sort(Comparator.comparing((JsonObject row) -> text(row, "startTime")));
        JsonArray list = new JsonArray();
        for (JsonObject course : day.subList(Math.min(startIndex, day.size()), Math.min(startIndex + 10, day.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("courseId", text(course, "courseId"));
            row.addProperty("nickName", text(course, "nickname"));
            row.addProperty("avatarUrl", text(course, "avatarUrl"));
            row.addProperty("templateName", text(course, "templateName"));
            row.addProperty("startTime", text(course, "startTime"));
            row.addProperty("endTime", text(course, "endTime"));
            row.addProperty("isAssign", text(course, "templateId").isEmpty() ? "0" : "1");
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        return answer;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The session's student as the coach names them ({nickname, avatarUrl, remarkName}, "" for none). */
    private static JsonObject names(JsonObject session) {
        try {
            return StudentRoutes.studentOf(text(session, "coachId"), text(session, "studentId"));
        } catch (Failure noStudent) {
            JsonObject names = new JsonObject();
            for (String field : new String[]{"nickname", "avatarUrl", "remarkName"}) {
                names.addProperty(field, "");
            }
            return names;
        }
    }

    // ---------------------------------------------------------------------------------- homepage

    /** UserHomePageBean: the texts, work experience, awards and photos. */
    private static Object coachProfile(Call call) {
        Store.Account coach = call.user();
        JsonObject answer = profile(coach).deepCopy();
        answer.remove("coachId");
        answer.add("record", rows(coach, WORK));
        answer.add("prize", rows(coach, PRIZES));
        answer.add("photo", rows(coach, PHOTOS));
        return answer;
    }

    /** Multipart: the picture as its one file; answers it as UserPhotoBean. */
    private static Object savePhoto(Call call) {
        Store.Account coach = call.user();
        if (call.files().isEmpty()) {
            throw new Failure("请选择图片");
        }
        JsonObject row = new JsonObject();
        row.addProperty("coachId", coach.userId);
        row.addProperty("photoId", Backend.store().nextId());
        row.addProperty("imageUrl", Backend.store().saveFile(call.files().values().iterator().next()));
        Backend.store().table(PHOTOS).add(row);
        JsonObject answer = row.deepCopy();
        answer.remove("coachId");
        return answer;
    }

    private static Object deletePhoto(Call call) {
        Store.Account coach = call.user();
        String photoId = call.require("photoId");
        if (!Backend.store().table(PHOTOS).removeIf(row -> row.get("photoId").getAsString().equals(photoId)
                && row.get("coachId").getAsString().equals(coach.userId))) {
            throw new Failure("照片不存在");
        }
        return new JsonObject();
    }

    /** type 1 sets the experience text, 2 the qualification; answers the text as UserUpdateBean.experience. */
    private static Object updateExperience(Call call) {
        String type = call.require("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Failure("参数错误: type");
        }
        String content = call.require("content");
        profile(call.user()).addProperty("1".equals(type) ? "experience" : "qualification", content);
        JsonObject answer = new JsonObject();
        answer.addProperty("experience", content);
        return answer;
    }

    private static Object addWork(Call call) {
        String gym = call.require("gym");
        String start = call.require("startTime");
        String end = call.require("endTime");
        if (start.compareTo(end) > 0) {
            throw new Failure("开始时间不能晚于结束时间");
        }
        JsonObject row = newRow(call.user(), WORK, "workId");
        row.addProperty("gym", gym);
        row.addProperty("startTime", start);
        row.addProperty("endTime", end);
        return row;
    }

    private static Object addPrize(Call call) {
        String name = call.require("prizeName");
        String date = call.require("prizeDate");
        JsonObject row = newRow(call.user(), PRIZES, "prizeId");
        row.addProperty("prizeName", name);
        row.addProperty("prizeTime", date);
        return row;
    }

    private static JsonObject profile(Store.Account coach) {
        List<JsonObject> rows = rowsOf(coach, PROFILES);
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JsonObject row = newRow(coach, PROFILES, "coachId");
        row.addProperty("experience", "");
        row.addProperty("qualification", "");
        return row;
    }

    private static JsonObject newRow(Store.Account coach, String table, String idField) {
        JsonObject row = new JsonObject();
        row.addProperty("coachId", coach.userId);
        if (!"coachId".equals(idField)) {
            row.addProperty(idField, Backend.store().nextId());
        }
        Backend.store().table(table).add(row);
        return row;
    }

    private static JsonArray rows(Store.Account coach, String table) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rowsOf(coach, table)) {
            JsonObject copy = row.deepCopy();
            copy.remove("coachId");
            list.add(copy);
        }
        return list;
    }

    // ---------------------------------------------------------------------------------- applications

    private static Object applications(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject application : rowsOf(call.user(), APPLICATIONS)) {
            list.add(application);
        }
        return list;
    }

    /** applyState 1 accepts the request, 2 ignores it; either way it is answered and gone. */
    private static Object reviewApply(Call call) {
        Store.Account coach = call.user();
        String applyId = call.require("applyId");
        String state = call.require("applyState");
        if (!"1".equals(state) && !"2".equals(state)) {
            throw new Failure("参数错误: applyState");
        }
        JsonObject application = null;
        for (JsonObject row : rowsOf(coach, APPLICATIONS)) {
            if (applyId.equals(row.get("applyId").getAsString())) {
                application = row;
            }
        }
        if (application == null) {
            throw new Failure("该申请已处理");
        }
        Backend.store().table(APPLICATIONS).remove(application);
        if ("1".equals(state)) {
            JsonObject relation = new JsonObject();
            relation.addProperty("coachId", coach.userId);
            relation.add("studentId", application.get("studentId"));
            relation.addProperty("starTag", "0");
            relation.addProperty("remarkName", "");
            StudentRoutes.store().table(STUDENTS).add(relation);
        }
        return new JsonArray();
    }

    // ---------------------------------------------------------------------------------- helpers

    /** The rows of a table that belong to the coach. */
    static List<JsonObject> rowsOf(Store.Account coach, String table) {
        seed();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Backend.store().table(table)) {
            if (coach.userId.equals(row.get("coachId").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Fills the tables from the data file once after each start; "coach" names the account by e-mail. */
    static void seed() {
        Store store = Backend.store();
        if (!store.table("me.seeded").isEmpty()) {
            return;
        }
        store.table("me.seeded").add(new JsonObject());
        JsonObject data = catalogue();
        for (JsonElement element : data.getAsJsonArray("applications")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("coachId", store.byEmail(row.remove("coach").getAsString()).userId);
            row.addProperty("applyId", store.nextId());
            store.table(APPLICATIONS).add(row);
        }
        // The coach's team sessions, into the session table.
        for (JsonElement element : data.getAsJsonArray("sessions")) {
            JsonObject seed = element.getAsJsonObject().deepCopy();
            ClassesRoutes.seedSession(store.byEmail(seed.remove("coach").getAsString()).userId, seed);
        }
        // Today's bookings: {coach, studentId, nickname, avatarUrl, templateId, templateName, hour}.
        String today = LocalDateTime.now().toLocalDate().toString();
        for (JsonElement element : data.getAsJsonArray("bookings")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("coachId", store.byEmail(row.remove("coach").getAsString()).userId);
            row.addProperty("courseId", store.nextId());
            int hour = row.remove("hour").getAsInt();
            row.addProperty("courseDate", today);
            row.addProperty("startTime", String.format("%s %02d:00:00", today, hour));
            row.addProperty("endTime", String.format("%s %02d:00:00", today, hour + 1));
            // the half hour from 06:00, as the students' booking slots count
            row.addProperty("timeIndex", String.valueOf((hour - 6) * 2));
            row.addProperty("status", "0");
            row.addProperty("state", "0");
            row.addProperty("trainId", "");
            ClassesRoutes.completeBooking(row);
            store.table(COURSES).add(row);
        }
    }

    /**
     * Gives a seeded session its recording (trainDB): a zip of the session database
     * "train_<trainId>.db" holding the heart-rate samples (tb_hrAndBr_data, itemID 2), one a
     * second, as the app unpacks and reads it.
     */
    static void recording(JsonObject train, JsonArray heartRates) {
        String name = "train_" + train.get("trainId").getAsString();
        train.addProperty("trainDB", Backend.store().saveFile(name + ".zip",
                new Multipart.Upload(name + ".zip", "application/zip", zip(name + ".db", database(heartRates)))));
    }

    private static byte[] database(JsonArray heartRates) {
        try {
            File file = File.createTempFile("session", ".db");
            file.delete();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("create table tb_hrAndBr_data(dataID integer primary key autoincrement, dateTime text, value integer, itemID text)");
            for (int i = 0; i < heartRates.size(); i++) {
                db.execSQL("insert into tb_hrAndBr_data(dateTime, value, itemID) values (?, ?, ?)",
                        new Object[]{String.valueOf(i), heartRates.get(i).getAsInt(), "2"});
            }
            db.close();
            byte[] bytes = Files.readAllBytes(file.toPath());
            file.delete();
            return bytes;
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the session database", e);
        }
    }

    private static byte[] zip(String entry, byte[] content) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static JsonObject catalogue() {
        try (InputStream in = Backend.class.getResourceAsStream(DATA_FILE) != null
                ? Backend.class.getResourceAsStream(DATA_FILE)
                // Run from the project folder without the data file on the class path.
                : Files.newInputStream(Paths.get("stubs/src/test/java/cc/coach/bodyplus/stubs/backend", DATA_FILE));
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }
}
