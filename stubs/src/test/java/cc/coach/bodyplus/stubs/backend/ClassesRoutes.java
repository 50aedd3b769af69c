// Part of the backend replacement for the tests and the start (see Backend): the handlers of the classes paths.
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Classes: the coach's timetable and the one booking model of the backend. Bookings are the rows
 * of table "courses", whichever screen made them (timetable, student screens): {courseId, coachId,
 * studentId, nickname, remarkName, avatarUrl, templateId, templateName, templateType, duration (s),
 * courseDate "yyyy-MM-dd", timeIndex (half hour from 06:00), startTime and endTime
 * "yyyy-MM-dd HH:mm:ss", trainId, trainType, state "0" booked, bySelf "1" while the student still
 * picks the time (then date and times are "" and timeIndex "-1"), assignDate (the day it was
 * made), requested ("1" a student asked for it and the coach has not scheduled it yet, "2"
 * scheduled, "0" the coach made it), isComment, uploadPath, upperHr, avgHr, strength, maxHr}. Closed periods are in table "breaks"; the plan of a booked training in
 * table "plans" (made from the course template when the booking is made). Students are the coach's
 * students of StudentRoutes; templates those of backend-classes.json or the course area's own and
 * club templates. Field names are the ones of TimeTableData.CourseDetail, BPStudentDayCourseBean,
 * SendData and PersonalPlanDataBean. Times compare as text.
 */
public final class ClassesRoutes {

    private static final String DATA_FILE = "backend-classes.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Half hours a day can be booked in, from 06:00 to 22:00. */
    private static final int SLOTS = 32;
    /** Minutes of a course whose template names no duration. */
    private static final int COURSE_MINUTES = 60;
    private static JsonObject catalogue;

    private ClassesRoutes() {
    }

    static void register() {
        Backend.route("course?do=getCourseList", ClassesRoutes::courseList);
        Backend.route("course?do=setBreakTime", ClassesRoutes::setBreakTime);
        Backend.route("course?do=cancelCourse", ClassesRoutes::cancelCourse);
        Backend.route("train?do=detail", ClassesRoutes::trainDetail);
        Backend.route("course?do=getCourseTime", ClassesRoutes::courseTime);
        Backend.route("course?do=proxyAppoint", ClassesRoutes::proxyAppoint);
        Backend.route("course?do=assignCourse", ClassesRoutes::assignCourse);
        Backend.route("course?do=getBookedCourse", ClassesRoutes::bookedCourse);
        Backend.route("course?do=getAssignCourse", call -> notices(call, false));
        Backend.route("course?do=getAllAppointment", call -> notices(call, true));
        Backend.route("train?do=assignTrain", ClassesRoutes::assignTrain);
        Backend.route("train?do=getATRecord", ClassesRoutes::trainRecords);
        Backend.route("train?do=updateATRecord", ClassesRoutes::updateTrainRecord);
        Backend.route("train?do=sendReport", ClassesRoutes::sendReport);
        Backend.route("train?do=immedTrain", ClassesRoutes::immedTrain);
        Backend.route("train?do=getITRecord", ClassesRoutes::freeRecords);
        Backend.route("train?do=updateITRecord", ClassesRoutes::updateFreeRecords);
        Backend.route("course?do=setWorkday", ClassesRoutes::setWorkday);
    }

    // ---------------------------------------------------------------------------------- bookings

    /**
     * Books a template's course for a student of the coach (userId), from start to end
     * ("yyyy-MM-dd HH:mm[:ss]"), as a booking the app made would be; returns the booking
     * (courseId, trainId …).
     */
    public static JsonObject book(String coachId, String studentId, String templateId, String start, String end) {
        start = fullTime(start);
        end = fullTime(end);
        checkFree(coachId, start, end, true, null);
        JsonObject course = newBooking(coachId, studentId, templateId);
        setTime(course, start, end);
        Backend.store().table("courses").add(course);
        return course;
    }

    /**
     * A student of the coach's asks for a course of the template from start to end, as the
     * student's app would; the booking waits for the coach to schedule it (assignCourse).
     */
    public static JsonObject request(String coachId, String studentId, String templateId, String start, String end) {
        JsonObject course = book(coachId, studentId, templateId, start, end);
        course.addProperty("requested", "1");
        return course;
    }

    /**
     * A booking of the template for the coach's student, not yet in the table, without a time,
     * with the plan of its training.
     */
    private static JsonObject newBooking(String coachId, String studentId, String templateId) {
        Store store = Backend.store();
        JsonObject student = StudentRoutes.studentOf(coachId, studentId);
        JsonObject course = new JsonObject();
        course.addProperty("courseId", store.nextId());
        course.addProperty("coachId", coachId);
        course.addProperty("studentId", studentId);
        course.add("nickname", student.get("nickname"));
        course.add("remarkName", student.get("remarkName"));
        course.add("avatarUrl", student.get("avatarUrl"));
        course.addProperty("trainType", "10");
        course.addProperty("state", "0");
        course.addProperty("bySelf", "1");
        course.addProperty("courseDate", "");
        course.addProperty("assignDate", LocalDate.now().toString());
        course.addProperty("requested", "0");
        course.addProperty("timeIndex", "-1");
        course.addProperty("startTime", "");
        course.addProperty("endTime", "");
        course.addProperty("isComment", "0");
        course.addProperty("uploadPath", "");
        course.addProperty("upperHr", "");
        course.addProperty("avgHr", "");
        course.addProperty("strength", "");
        course.addProperty("maxHr", "");
        setTemplate(course, coachId, templateId);
        return course;
    }

    /**
     * Gives a booking row made elsewhere (today's demo bookings of MeRoutes) the fields of a
     * booking it lacks, as newBooking sets them.
     */
    static void completeBooking(JsonObject row) {
        String[][] defaults = {{"trainType", "10"}, {"state", "0"}, {"bySelf", "0"}, {"requested", "0"},
                {"remarkName", ""}, {"templateType", "1"}, {"duration", String.valueOf(COURSE_MINUTES * 60)}, {"isComment", "0"},
                {"uploadPath", ""}, {"upperHr", ""}, {"avgHr", ""}, {"strength", ""}, {"maxHr", ""}};
        for (String[] field : defaults) {
            if (!row.has(field[0])) {
                row.addProperty(field[0], field[1]);
            }
        }
        if (!row.has("assignDate")) {
            row.add("assignDate", row.get("courseDate"));
        }
    }

    /** Gives the booking the template and a new plan made from it (the old plan goes). */
    private static void setTemplate(JsonObject course, String coachId, String templateId) {
        JsonObject template = template(coachId, templateId);
        Store store = Backend.store();
        removePlan(course);
        JsonObject train = new JsonObject();
        train.addProperty("trainId", store.nextId());
        train.addProperty("coachId", coachId);
        train.add("studentId", course.get("studentId"));
        train.addProperty("templateId", templateId);
        train.add("templateName", template.get("templateName"));
        train.addProperty("trainType", "10");
        train.add("trainDate", course.get("courseDate"));
        train.addProperty("status", "0");
        train.addProperty("doneNum", "0");
        train.addProperty("totalNum", String.valueOf(template.getAsJsonArray("trainItem").size()));
        train.add("image", template.get("image"));
        train.add("trainItem", template.get("trainItem").deepCopy());
        store.table("plans").add(train);

        course.addProperty("templateId", templateId);
        course.add("templateName", template.get("templateName"));
        course.add("templateType", template.get("templateType"));
        course.addProperty("duration", String.valueOf(Integer.parseInt(template.get("duration").getAsString()) * 60));
        course.add("trainId", train.get("trainId"));
    }

    /** Puts the booking at start–end ("yyyy-MM-dd HH:mm:ss", one day). */
    private static void setTime(JsonObject course, String start, String end) {
        LocalDateTime at = LocalDateTime.parse(start, TIME);
        course.addProperty("bySelf", "0");
        course.addProperty("courseDate", start.substring(0, 10));
        course.addProperty("timeIndex", String.valueOf((at.getHour() - 6) * 2 + at.getMinute() / 30));
        course.addProperty("startTime", start);
        course.addProperty("endTime", end);
        JsonObject train = find(Backend.store().table("plans"), "trainId", course.get("trainId").getAsString());
        if (train != null) {
            train.addProperty("trainDate", start.substring(0, 10));
        }
    }

    private static void removePlan(JsonObject course) {
        if (course.has("trainId")) {
            JsonObject train = find(Backend.store().table("plans"), "trainId", course.get("trainId").getAsString());
            Backend.store().table("plans").remove(train);
        }
    }

    /**
     * A template the coach may book ({templateName, templateType, duration, image, trainItem as
     * PersonalPlanDataBean}): one of backend-classes.json, else one of the course area's (the
     * coach's own or a club one), its steps as plan items.
     */
    private static JsonObject template(String coachId, String templateId) {
        JsonObject template = find(catalogue().getAsJsonArray("templates"), "templateId", templateId);
        if (template != null) {
            return template;
        }
        JsonObject own = CourseRoutes.template(templateId);
        if (own == null || !(own.get("userId").getAsString().isEmpty() || coachId.equals(own.get("userId").getAsString()))) {
            throw new Failure("教案不存在");
        }
        JsonArray stages = new JsonArray();
        int planId = 0;
        for (JsonElement element : own.getAsJsonArray("tplItem")) {
            JsonObject stage = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement stuff : stage.getAsJsonArray("stuffList")) {
                JsonObject step = stuff.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("planId", String.valueOf(++planId));
                item.add("stuffId", step.get("stuffId"));
                item.add("stuffName", step.get("stuffName"));
                item.add("stage", stage.get("stage"));
                item.add("unitId", step.get("unitId"));
                item.addProperty("runType", "");
                item.addProperty("runTypeId", "");
                item.add("video", step.get("video"));
                item.addProperty("totalNum", "1");
                item.add("tags", step.get("tags"));
                item.add("fieldUnit", step.get("qtyUnit"));
                items.add(item);
            }
            JsonObject planStage = new JsonObject();
            planStage.add("stage", stage.get("stage"));
            planStage.add("items", items);
            stages.add(planStage);
        }
        JsonObject answer = new JsonObject();
        answer.add("templateName", own.get("templateName"));
        answer.addProperty("templateType", "1");
        answer.addProperty("duration", String.valueOf(COURSE_MINUTES));
        answer.add("image", own.get("image"));
        answer.add("trainItem", stages);
        return answer;
    }

    /**
     * Closes a period of the coach's (state as setBreakTime's status) as the app would; returns it.
     */
    public static JsonObject closePeriod(String coachId, String start, String end, String state) {
        Store store = Backend.store();
        JsonObject period = new JsonObject();
        period.addProperty("courseId", store.nextId());
        period.addProperty("coachId", coachId);
        period.addProperty("startTime", fullTime(start));
        period.addProperty("endTime", fullTime(end));
        period.addProperty("state", state);
        store.table("breaks").add(period);
        return period;
    }

    /**
     * The coach's bookings and closed periods whose day lies from startTime to endTime
     * ("yyyy-MM-dd", both included).
     */
    private static Object courseList(Call call) {
        String coachId = call.user().userId;
        String from = call.require("startTime");
        String to = call.require("endTime");
        JsonObject answer = new JsonObject();
        JsonObject workTime = new JsonObject();
        workTime.addProperty("starTime", "06:00");
        workTime.addProperty("endTime", "22:00");
        answer.add("workTime", workTime);
        answer.add("course", inRange(Backend.store().table("courses"), coachId, from, to));
        answer.add("noCourse", inRange(Backend.store().table("breaks"), coachId, from, to));
        return answer;
    }

    private static JsonArray inRange(List<JsonObject> rows, String coachId, String from, String to) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            String day = row.get("startTime").getAsString();
            day = day.isEmpty() ? "" : day.substring(0, 10);
            if (coachId.equals(row.get("coachId").getAsString()) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                list.add(named(row));
            }
        }
        return list;
    }

    /** A copy of the row to answer with; a booking carries the student's names as they are now. */
    private static JsonObject named(JsonObject row) {
        JsonObject copy = row.deepCopy();
        if (row.has("studentId")) {
            JsonObject student = StudentRoutes.studentOf(row.get("coachId").getAsString(), row.get("studentId").getAsString());
            for (String field : new String[]{"nickname", "remarkName", "avatarUrl"}) {
                copy.add(field, student.get(field));
            }
        }
        copy.remove("coachId");
        return copy;
    }

    /**
     * The coach's bookings on the date, earliest first, as BPStudentDayCourseBean (time "HH:mm",
     * courseName the template's).
     */
    private static Object bookedCourse(Call call) {
        String coachId = call.user().userId;
        String date = call.require("date");
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject course : Backend.store().table("courses")) {
            if (coachId.equals(course.get("coachId").getAsString()) && date.equals(course.get("courseDate").getAsString())) {
                day.add(course);
            }
        }
        day.sort(Comparator.comparing((JsonObject row) -> row.get("startTime").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject course : day) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"courseId", "studentId", "trainId"}) {
                bean.add(field, course.get(field));
            }
            bean.add("courseName", course.get("templateName"));
            bean.addProperty("time", course.get("startTime").getAsString().substring(11, 16));
            list.add(bean);
        }
        return list;
    }

    /**
     * The coach cancels one of their bookings; its training goes with it.
     */
    private static Object cancelCourse(Call call) {
        JsonObject course = ownBooking(call.user().userId, call.require("courseId"));
        if (!"0".equals(course.get("state").getAsString())) {
            throw new Failure("该课程已上课，无法取消");
        }
        Backend.store().table("courses").remove(course);
        removePlan(course);
        return new JsonArray();
    }

    /** Cancels the coach's bookings of the student that have not started (the student is no longer theirs). */
    static void cancelBookings(String coachId, String studentId) {
        Iterator<JsonObject> rows = Backend.store().table("courses").iterator();
        while (rows.hasNext()) {
            JsonObject course = rows.next();
            if (coachId.equals(course.get("coachId").getAsString()) && studentId.equals(course.get("studentId").getAsString())
                    && "0".equals(course.get("state").getAsString())) {
                rows.remove();
                removePlan(course);
            }
        }
    }

    private static JsonObject ownBooking(String coachId, String courseId) {
        JsonObject course = find(Backend.store().table("courses"), "courseId", courseId);
        if (course == null || !coachId.equals(course.get("coachId").getAsString())) {
            throw new Failure("预约不存在");
        }
        return course;
    }

    /**
     * For each day from startDate to endDate ("yyyy-MM-dd", at most 31 days), the state of its 32
     * half hours from 06:00 (as CourseCalendarHelper.DayTimerMap names them): 0 free, 1 taken
     * (booked, closed or past), 3 free but the next half hour is taken, so an hour's course
     * cannot start there.
     */
    private static Object courseTime(Call call) {
        String coachId = call.user().userId;
        LocalDate day = LocalDate.parse(call.require("startDate"));
        LocalDate last = LocalDate.parse(call.require("endDate"));
        if (last.isBefore(day) || last.isAfter(day.plusDays(31))) {
            throw new Failure("日期范围错误");
        }
        String now = LocalDateTime.now().format(TIME);
        JsonObject answer = new JsonObject();
        for (; !day.isAfter(last); day = day.plusDays(1)) {
            int[] states = new int[SLOTS];
            for (int i = 0; i < SLOTS; i++) {
                String start = slotTime(day.toString(), i, 0);
                String end = slotTime(day.toString(), i, 30);
                states[i] = start.compareTo(now) < 0 || !isFree(coachId, start, end, null) ? 1 : 0;
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < SLOTS; i++) {
                list.add(states[i] == 0 && (i == SLOTS - 1 || states[i + 1] == 1) ? 3 : states[i]);
            }
            answer.add(day.toString(), list);
        }
        return answer;
    }

    /**
     * The coach books a course template for one of their students: bySelf "1" leaves the time to
     * the student; otherwise at the half hour timeIndex of courseDate for the template's duration
     * (status 300 when that time is taken).
     */
    private static Object proxyAppoint(Call call) {
        String coachId = call.user().userId;
        String studentId = call.require("studentId");
        String templateId = call.require("templateId");
        String[] time = "1".equals(call.field("bySelf")) ? null : slot(coachId, call, template(coachId, templateId), null);
        JsonObject course = newBooking(coachId, studentId, templateId);
        if (time != null) {
            setTime(course, time[0], time[1]);
        }
        Backend.store().table("courses").add(course);
        return new JsonArray();
    }

    /**
     * Changes a booking of the coach's: to the template templateId, and, when courseDate and
     * timeIndex are sent, to that time (status 300 when it is taken); a course a student asked
     * for is then scheduled. Without a courseId, a new booking (assignNew).
     */
    private static Object assignCourse(Call call) {
        String coachId = call.user().userId;
        if (!call.has("courseId")) {
            return assignNew(coachId, call);
        }
        JsonObject course = ownBooking(coachId, call.require("courseId"));
        if (!"0".equals(course.get("state").getAsString())) {
            throw new Failure("该课程已上课，无法修改");
        }
        String templateId = call.require("templateId");
        JsonObject template = template(coachId, templateId);
        String[] time = call.has("timeIndex") ? slot(coachId, call, template, course) : null;
        if (!templateId.equals(course.get("templateId").getAsString())) {
            setTemplate(course, coachId, templateId);
        }
        if (time != null) {
            setTime(course, time[0], time[1]);
        }
        if ("1".equals(text(course, "requested"))) {
            course.addProperty("requested", "2");
        }
        return new JsonObject();
    }

    /**
     * The older assign screen: a new booking of the template for the student from startTime to
     * endTime ("yyyy-MM-dd HH:mm", one day, to come), if that time is free.
     */
    private static Object assignNew(String coachId, Call call) {
        String start = fullTime(call.require("startTime"));
        String end = fullTime(call.require("endTime"));
        if (!start.substring(0, 10).equals(end.substring(0, 10)) || end.compareTo(start) <= 0) {
            throw new Failure("结束时间必须晚于开始时间");
        }
        if (start.compareTo(LocalDateTime.now().format(TIME)) < 0) {
            throw new Failure("上课时间已过");
        }
        book(coachId, call.require("studentId"), call.require("templateId"), start, end);
        return new JsonObject();
    }

    /**
     * The coach's booking notices, newest first, ten from startIndex (ReserveCourseInfo). With
     * requests, the bookings students asked for: status 1 waiting for the coach to schedule them,
     * 2 scheduled or held, 4 past unscheduled. Otherwise the bookings the coach made: 1 waiting
     * for the student to pick the time, 2 fixed or held, 4 past without a session. A booking
     * without a time is dated the day it was made.
     */
    private static Object notices(Call call, boolean requests) {
        String coachId = call.user().userId;
        int startIndex = Integer.parseInt(call.require("startIndex"));
        String now = LocalDateTime.now().format(TIME);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : Backend.store().table("courses")) {
            String requested = text(course, "requested");
            if (coachId.equals(course.get("coachId").getAsString())
                    && requests == ("1".equals(requested) || "2".equals(requested))) {
                rows.add(course);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> Long.parseLong(row.get("courseId").getAsString())).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject course : rows.subList(Math.min(startIndex, rows.size()), Math.min(startIndex + 10, rows.size()))) {
            JsonObject named = named(course);
            String start = text(course, "startTime");
            String status;
            if (start.isEmpty()) {
                status = "1";
            } else if ("1".equals(text(course, "state")) || "2".equals(text(course, "requested"))) {
                status = "2";
            } else if (start.compareTo(now) < 0) {
                status = "4";
            } else {
                status = requests ? "1" : "2";
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"courseId", "studentId", "trainId", "templateId", "nickname", "remarkName", "avatarUrl"}) {
                info.addProperty(field, text(named, field));
            }
            info.addProperty("userId", coachId);
            info.addProperty("courseName", text(course, "templateName"));
            info.addProperty("courseDate", start.isEmpty() ? text(course, "assignDate") : start.substring(0, 10));
            info.addProperty("startTime", start.isEmpty() ? "" : start.substring(11, 16));
            String end = text(course, "endTime");
            info.addProperty("endTime", end.isEmpty() ? "" : end.substring(11, 16));
            info.addProperty("status", status);
            list.add(info);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", String.valueOf(rows.size()));
        answer.add("dataList", list);
        return answer;
    }

    /**
     * Start and end of a course of the template at the half hour timeIndex of courseDate, if that
     * time is free (but for the booking except) and to come.
     */
    private static String[] slot(String coachId, Call call, JsonObject template, JsonObject except) {
        int index = Integer.parseInt(call.require("timeIndex"));
        if (index < 0 || index >= SLOTS) {
            throw new Failure("请选择上课时间");
        }
        String date = LocalDate.parse(call.require("courseDate")).toString();
        String start = slotTime(date, index, 0);
        String end = slotTime(date, index, Integer.parseInt(template.get("duration").getAsString()));
        if (start.compareTo(LocalDateTime.now().format(TIME)) < 0) {
            throw new Failure("上课时间已过");
        }
        if (!isFree(coachId, start, end, except)) {
            throw new Failure(300, "该时间段已有课程，请重新选择");
        }
        return new String[]{start, end};
    }

    private static boolean isFree(String coachId, String start, String end, JsonObject except) {
        try {
            checkFree(coachId, start, end, true, except);
            return true;
        } catch (Failure taken) {
            return false;
        }
    }

    /**
     * The time "yyyy-MM-dd HH:mm:ss" of half hour index of the day, plus minutes.
     */
    private static String slotTime(String day, int index, int minutes) {
        return LocalDate.parse(day).atTime(6, 0).plusMinutes(30L * index + minutes).format(TIME);
    }

    // ---------------------------------------------------------------------------------- periods

    /**
     * status "1" opens the period from startTime to endTime again (the closed periods inside it
     * go); any other status (the reason: 4 other, 5 day off, 6 meeting, 7 training, 8 leave,
     * 9 out) closes it, unless a booking lies in it.
     */
    private static Object setBreakTime(Call call) {
        String coachId = call.user().userId;
        String start = fullTime(call.require("startTime"));
        String end = fullTime(call.require("endTime"));
        String status = call.require("status");
        if (!start.substring(0, 10).equals(end.substring(0, 10)) || end.compareTo(start) <= 0) {
            throw new Failure("结束时间必须晚于开始时间");
        }
        Store store = Backend.store();
        if ("1".equals(status)) {
            Iterator<JsonObject> rows = store.table("breaks").iterator();
            while (rows.hasNext()) {
                JsonObject row = rows.next();
                if (coachId.equals(row.get("coachId").getAsString()) && overlaps(row, start, end)) {
                    rows.remove();
                }
            }
        } else {
            checkFree(coachId, start, end, false, null);
            closePeriod(coachId, start, end, status);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hours", String.valueOf(Integer.parseInt(end.substring(11, 13)) - Integer.parseInt(start.substring(11, 13))));
        answer.addProperty("status", status);
        return answer;
    }

    /**
     * A booking may not overlap another booking (but except); with withBreaks, nor a closed period.
     */
    private static void checkFree(String coachId, String start, String end, boolean withBreaks, JsonObject except) {
        for (JsonObject row : Backend.store().table("courses")) {
            if (row != except && coachId.equals(row.get("coachId").getAsString()) && overlaps(row, start, end)) {
                throw new Failure("该时间段已有预约");
            }
        }
        if (withBreaks) {
            for (JsonObject row : Backend.store().table("breaks")) {
                if (coachId.equals(row.get("coachId").getAsString()) && overlaps(row, start, end)) {
                    throw new Failure("该时间段不授课");
                }
            }
        }
    }

    private static boolean overlaps(JsonObject row, String start, String end) {
        return row.get("startTime").getAsString().compareTo(end) < 0 && row.get("endTime").getAsString().compareTo(start) > 0;
    }

    /**
     * The coach's weekly days off (offDay: day indexes 0 Sunday … 6 Saturday joined by "|", "" for
     * none), kept in table "workdays", one row a coach.
     */
    private static Object setWorkday(Call call) {
        String coachId = call.user().userId;
        String offDay = call.field("offDay");
        if (!offDay.matches("([0-6](\\|[0-6])*)?")) {
            throw new Failure("休息日错误");
        }
        JsonObject row = find(Backend.store().table("workdays"), "coachId", coachId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("coachId", coachId);
            Backend.store().table("workdays").add(row);
        }
        row.addProperty("offDay", offDay);
        return new JsonArray();
    }

    // ---------------------------------------------------------------------------------- trainings

    /**
     * The coach's finished trainings, the one session table every list reads (rows of "plans" with
     * status "1"; trainType "11" a team session, any other one student's); the seeded ones are put
     * in first.
     */
    static List<JsonObject> sessions(String coachId) {
        StudentRoutes.store();
        MeRoutes.seed();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject train : Backend.store().table("plans")) {
            if (coachId.equals(text(train, "coachId")) && "1".equals(text(train, "status"))) {
                list.add(train);
            }
        }
        return list;
    }

    /**
     * A finished training of seeded content (daysAgo: done that many days ago at 10:00, hr: its
     * heart rates, one a second, the other fields as a session sends them) put into the session
     * table with its recording; returns it.
     */
    static JsonObject seedSession(String coachId, JsonObject seed) {
        JsonObject train = seed.deepCopy();
        String done = LocalDate.now().minusDays(train.remove("daysAgo").getAsInt()).atTime(10, 0).format(TIME);
        train.addProperty("trainId", Backend.store().nextId());
        train.addProperty("coachId", coachId);
        train.addProperty("trainDate", done.substring(0, 10));
        train.addProperty("doneDate", done);
        train.addProperty("status", "1");
        train.addProperty("comment", "");
        train.add("trainItem", new JsonArray());
        MeRoutes.recording(train, train.remove("hr").getAsJsonArray());
        Backend.store().table("plans").add(train);
        return train;
    }

    /**
     * A training of the coach's: its plan (PersonalPlanDataBean).
     */
    private static Object trainDetail(Call call) {
        String coachId = call.user().userId;
        JsonObject train = find(Backend.store().table("plans"), "trainId", call.require("trainId"));
        if (train == null || !coachId.equals(train.get("coachId").getAsString())) {
            throw new Failure("训练不存在");
        }
        JsonObject copy = train.deepCopy();
        copy.remove("coachId");
        copy.addProperty("coachName", call.user().get("nickname"));
        return copy;
    }

    /**
     * The results of a booked training, sent when the session ends (or later from the queue of
     * unsent sessions, which drops an entry on the answers "该课程不存在" and "该运动项已完成"): the figures go on the training, the uploaded zip of its database is kept
     * (trainDB), the records of the items are kept as sent and its booking is over (state "1").
     */
    private static Object assignTrain(Call call) {
        String coachId = call.user().userId;
        JsonObject train = find(Backend.store().table("plans"), "trainId", call.require("trainId"));
        if (train == null || !coachId.equals(train.get("coachId").getAsString())) {
            throw new Failure("该课程不存在");
        }
        if ("1".equals(train.get("status").getAsString())) {
            throw new Failure("该运动项已完成");
        }
        if (call.files().isEmpty()) {
            throw new Failure("缺少训练数据文件");
        }
        for (String field : new String[]{"sportTime", "kCal", "heart", "trimp", "iEmg", "doneDate", "strength",
                "upperHr", "avgHr", "maxHr", "startDate", "verification"}) {
            train.addProperty(field, call.field(field));
        }
        train.add("records", new JsonParser().parse(call.require("trainItem")));
        train.addProperty("trainDB", Backend.store().saveFile(call.files().values().iterator().next()));
        train.addProperty("status", "1");
        train.addProperty("doneNum", train.get("totalNum").getAsString());
        train.addProperty("isComment", "0");
        train.addProperty("comment", "");
        for (JsonObject course : Backend.store().table("courses")) {
            if (train.get("trainId").getAsString().equals(course.get("trainId").getAsString())) {
                course.addProperty("state", "1");
                for (String field : new String[]{"upperHr", "avgHr", "strength", "maxHr"}) {
                    course.addProperty(field, call.field(field));
                }
                course.addProperty("uploadPath", train.get("trainDB").getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("trainId", train.get("trainId").getAsString());
        return answer;
    }

    /**
     * A free training (trainType "7", no plan) the coach ran with a student, sent when it ends (or
     * later from the queue): a finished training of its own with the figures, the zip of its
     * database, the typed records and the media (the photos under "photos", as "image" is the
     * plan's cover); a booking of today's it was run for (courseId) is over.
     */
    private static Object immedTrain(Call call) {
        String coachId = call.user().userId;
        String studentId = call.require("studentId");
        if (call.files().isEmpty()) {
            throw new Failure("缺少训练数据文件");
        }
        Store store = Backend.store();
        JsonObject train = new JsonObject();
        train.addProperty("trainId", store.nextId());
        train.addProperty("coachId", coachId);
        train.addProperty("studentId", studentId);
        train.addProperty("templateId", "");
        train.addProperty("templateName", "自由训练");
        train.addProperty("trainType", "7");
        train.addProperty("trainDate", call.require("trainDate"));
        for (String field : new String[]{"sportTime", "kCal", "heart", "trimp", "iEmg", "doneDate", "strength",
                "upperHr", "avgHr", "maxHr", "startDate", "verification"}) {
            train.addProperty(field, call.field(field));
        }
        JsonParser parser = new JsonParser();
        train.add("records", parser.parse(call.require("records")));
        train.addProperty("image", "");
        train.add("photos", call.has("image") ? parser.parse(call.field("image")) : new JsonArray());
        train.add("video", call.has("video") ? parser.parse(call.field("video")) : new JsonObject());
        train.addProperty("trainDB", store.saveFile(call.files().values().iterator().next()));
        train.addProperty("status", "1");
        train.addProperty("isComment", "0");
        train.addProperty("comment", "");
        train.add("trainItem", new JsonArray());
        store.table("plans").add(train);
        JsonObject course = call.has("courseId") ? find(store.table("courses"), "courseId", call.field("courseId")) : null;
        if (course != null && coachId.equals(course.get("coachId").getAsString())) {
            course.addProperty("state", "1");
            course.addProperty("trainId", train.get("trainId").getAsString());
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"trainId", "trainDB", "templateName"}) {
            answer.addProperty(field, train.get(field).getAsString());
        }
        return answer;
    }

    /**
     * The log of a free training (LogAllFreeBean): the typed records, the photos and the video.
     */
    private static Object freeRecords(Call call) {
        JsonObject train = ownTrain(call);
        JsonObject answer = new JsonObject();
        answer.add("records", train.has("records") ? train.get("records").deepCopy() : new JsonArray());
        answer.add("image", train.has("photos") ? train.get("photos").deepCopy() : new JsonArray());
        answer.add("video", train.has("video") ? train.get("video").deepCopy() : new JsonObject());
        return answer;
    }

    /**
     * The coach rewrites the log of a free training (records, photos as "image", video), as long
     * as the report is not sent.
     */
    private static Object updateFreeRecords(Call call) {
        JsonObject train = uncommentedTrain(call);
        JsonParser parser = new JsonParser();
        train.add("records", parser.parse(call.require("records")));
        train.add("photos", parser.parse(call.require("image")));
        train.add("video", parser.parse(call.require("video")));
        return new JsonArray();
    }

    /**
     * The log of a booked training: the records of its items as the session sent them (LogOrderBean).
     */
    private static Object trainRecords(Call call) {
        JsonObject train = ownTrain(call);
        return train.has("records") ? train.get("records").deepCopy() : new JsonArray();
    }

    /**
     * The coach corrects the record of one item (records: one LogOrderBean, found by its planId),
     * as long as the report is not sent.
     */
    private static Object updateTrainRecord(Call call) {
        JsonObject train = uncommentedTrain(call);
        JsonObject record = new JsonParser().parse(call.require("records")).getAsJsonObject();
        JsonArray records = train.has("records") ? train.getAsJsonArray("records") : new JsonArray();
        for (int i = 0; i < records.size(); i++) {
            if (record.get("planId").getAsString().equals(records.get(i).getAsJsonObject().get("planId").getAsString())) {
                records.set(i, record);
                return new JsonArray();
            }
        }
        throw new Failure("记录不存在");
    }

    /**
     * The coach sends the report of a finished training with a comment; the booking shows it as
     * commented.
     */
    private static Object sendReport(Call call) {
        JsonObject train = ownTrain(call);
        String comment = call.field("comment").trim();
        if (comment.isEmpty()) {
            throw new Failure("点评内容不能为空");
        }
        if (!"1".equals(train.get("status").getAsString())) {
            throw new Failure("训练未完成");
        }
        if ("1".equals(train.get("isComment").getAsString())) {
            throw new Failure("报告已发送");
        }
        train.addProperty("isComment", "1");
        train.addProperty("comment", comment);
        for (JsonObject course : Backend.store().table("courses")) {
            if (train.get("trainId").getAsString().equals(course.get("trainId").getAsString())) {
                course.addProperty("isComment", "1");
            }
        }
        return new JsonArray();
    }

    /** The coach's training whose log may still change: its report is not sent. */
    private static JsonObject uncommentedTrain(Call call) {
        JsonObject train = ownTrain(call);
        if ("1".equals(train.has("isComment") ? train.get("isComment").getAsString() : "")) {
            throw new Failure("报告已发送，不能修改");
        }
        return train;
    }

    private static JsonObject ownTrain(Call call) {
        JsonObject train = find(Backend.store().table("plans"), "trainId", call.require("trainId"));
        if (train == null || !call.user().userId.equals(train.get("coachId").getAsString())) {
            throw new Failure("训练不存在");
        }
        return train;
    }

    // ---------------------------------------------------------------------------------- helpers

    /**
     * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" as "yyyy-MM-dd HH:mm:ss".
     */
    private static String fullTime(String time) {
        time = time.trim();
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) {
            throw new Failure("时间格式错误: " + time);
        }
        return time.length() == 16 ? time + ":00" : time;
    }

    /** The field as text, "" when the row has none. */
    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject find(Iterable<? extends JsonElement> rows, String field, String value) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    static synchronized JsonObject catalogue() {
        if (catalogue == null) {
            try (InputStream in = Backend.class.getResourceAsStream(DATA_FILE);
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                catalogue = new JsonParser().parse(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + DATA_FILE, e);
            }
        }
        return catalogue;
    }
}
