// Part of the backend replacement for the tests and the start (see Backend): the handlers of the assessment and video-upload paths.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;

/**
 * Assessments and media: FMS results, body foundation data, posture photos, heart-rate tests, the
 * Tencent VOD upload signature and a training's photo. Each result is kept in its table of the
 * store, with the field names of the entities the student screens read them as
 * (StudentBodyFunctionBean.Physical, StudentBodyPostureBean, FmsResultListBean):
 * <ul>
 * <li>"assessFms": id, studentId, coachId, data (the FMS JSON as sent), datetime</li>
 * <li>"assessPhysical": studentId, coachId, testTime and the body values (height, weight, age …)</li>
 * <li>"assessPosture": postureId, studentId, coachId, type ("1" front, "2" side), img, dateTime</li>
 * <li>"assessHeartLung": studentId, coachId, testType ("0" aerobic, "1" max, "2" resting,
 * "3" recovery), heartRate, breathRate, testTime</li>
 * <li>"trainImage": trainId, coachId, image</li>
 * <li>"firmware": the newest core firmware per hardware version (FwNetBean: hwVn, swVn, isUpgrade,
 * isBeta, packageUrl, updateLog); none is published at the start</li>
 * </ul>
 */
public final class AssessRoutes {

    static final String FMS = "assessFms";
    static final String PHYSICAL = "assessPhysical";
    static final String POSTURE = "assessPosture";
    static final String HEART_LUNG = "assessHeartLung";
    static final String TRAIN_IMAGE = "trainImage";
    static final String FIRMWARE = "firmware";

    private static final String[] TEST_TYPES = {"0", "1", "2", "3"};

    private AssessRoutes() {
    }

    static void register() {
        Backend.route("physicalTest?do=fms", AssessRoutes::fms);
        Backend.route("physicalTest?do=savePhysical", AssessRoutes::savePhysical);
        Backend.route("physicalTest?do=posture", AssessRoutes::posture);
        Backend.route("physicalTest?do=heartLung", AssessRoutes::heartLung);
        Backend.route("txVideo?do=signature", AssessRoutes::signature);
        Backend.route("train?do=updateImage", AssessRoutes::trainImage);
        Backend.route("firmware?do=getByNewest", call -> {
            call.user();
            return Backend.store().table(FIRMWARE);
        });
    }

    /**
     * The core's maker publishes a firmware package: it replaces the newest one for that hardware
     * and is served for download from this server.
     */
    public static synchronized void publishFirmware(String hwVn, String swVn, String updateLog, byte[] zip) {
        synchronized (Backend.class) {
            Store store = Backend.store();
            store.table(FIRMWARE).removeIf(row -> row.get("hwVn").getAsString().equals(hwVn));
            JsonObject row = new JsonObject();
            row.addProperty("hwVn", hwVn);
            row.addProperty("swVn", swVn);
            row.addProperty("isUpgrade", "0");
            row.addProperty("isBeta", "0");
            row.addProperty("packageUrl", store.saveFile(
                    new Multipart.Upload("core_" + hwVn + "_" + swVn + ".zip", "application/zip", zip)));
            row.addProperty("updateLog", updateLog);
            store.table(FIRMWARE).add(row);
        }
    }

    /**
     * fms is {"totalScore","desc","items":[{"name","score",…}]}; every score is 0 to 3 and the total
     * is their sum.
     */
    private static Object fms(Call call) {
        Store.Account coach = call.user();
        String studentId = call.require("studentId");
        JsonObject fms;
        try {
            fms = new JsonParser().parse(call.require("fms")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure("FMS数据格式错误");
        }
        JsonArray items = fms.has("items") ? fms.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw new Failure("FMS数据格式错误");
        }
        int total = 0;
        for (JsonElement item : items) {
            int score = scoreOf(item.getAsJsonObject());
            if (score < 0 || score > 3) {
                throw new Failure("FMS分数错误");
            }
            total += score;
        }
        if (!fms.has("totalScore") || !String.valueOf(total).equals(fms.get("totalScore").getAsString())) {
            throw new Failure("FMS总分错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", Backend.store().nextId());
        row.addProperty("studentId", studentId);
        row.addProperty("coachId", coach.userId);
        row.addProperty("data", fms.toString());
        row.addProperty("datetime", now());
        StudentRoutes.store().table(FMS).add(row);
        return new JsonObject();
    }

    private static int scoreOf(JsonObject item) {
        try {
            return Integer.parseInt(item.get("score").getAsString());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * studentId and one field per body value, each a number.
     */
    private static Object savePhysical(Call call) {
        Store.Account coach = call.user();
        JsonObject row = new JsonObject();
        row.addProperty("studentId", call.require("studentId"));
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            if (param.getKey().equals("studentId")) {
                continue;
            }
            try {
                Double.parseDouble(param.getValue());
            } catch (NumberFormatException e) {
                throw new Failure("数据格式错误: " + param.getKey());
            }
            row.addProperty(param.getKey(), param.getValue());
        }
        row.addProperty("coachId", coach.userId);
        row.addProperty("testTime", now());
        StudentRoutes.store().table(PHYSICAL).add(row);
        return new JsonObject();
    }

    /**
     * Multipart: studentId, type and the photo as "file".
     */
    private static Object posture(Call call) {
        Store.Account coach = call.user();
        String studentId = call.require("studentId");
        String type = call.require("type");
        Multipart.Upload photo = call.files.get("file");
        if (photo == null || photo.bytes.length == 0) {
            throw new Failure("请选择图片");
        }
        JsonObject row = new JsonObject();
        row.addProperty("postureId", Backend.store().nextId());
        row.addProperty("studentId", studentId);
        row.addProperty("coachId", coach.userId);
        row.addProperty("type", type);
        row.addProperty("img", Backend.store().saveFile(photo));
        row.addProperty("dateTime", now());
        StudentRoutes.store().table(POSTURE).add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("img", row.get("img").getAsString());
        return answer;
    }

    private static Object heartLung(Call call) {
        Store.Account coach = call.user();
        String studentId = call.require("studentId");
        String testType = call.require("testType");
        if (!java.util.Arrays.asList(TEST_TYPES).contains(testType)) {
            throw new Failure("测试类型错误");
        }
        String heartRate = call.require("heartRate");
        try {
            Integer.parseInt(heartRate);
        } catch (NumberFormatException e) {
            throw new Failure("心率数据错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("studentId", studentId);
        row.addProperty("coachId", coach.userId);
        row.addProperty("testType", testType);
        row.addProperty("heartRate", heartRate);
        row.addProperty("breathRate", call.field("breathRate"));
        row.addProperty("testTime", call.has("testTime") ? call.field("testTime") : now());
        StudentRoutes.store().table(HEART_LUNG).add(row);
        return new JsonObject();
    }

    /**
     * A one-time upload signature for the logged-in coach (TxSignatureBean).
     */
    private static Object signature(Call call) {
        Store.Account coach = call.user();
        JsonObject answer = new JsonObject();
        answer.addProperty("signature", coach.userId + "-" + UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    /**
     * Multipart: trainId and the photo as "file"; answers the photo's address (TxImageBean.image).
     */
    private static Object trainImage(Call call) {
        Store.Account coach = call.user();
        String trainId = call.require("trainId");
        Multipart.Upload photo = call.files.get("file");
        if (photo == null || photo.bytes.length == 0) {
            throw new Failure("请选择图片");
        }
        JsonObject row = new JsonObject();
        row.addProperty("trainId", trainId);
        row.addProperty("coachId", coach.userId);
        row.addProperty("image", Backend.store().saveFile(photo));
        Backend.store().table(TRAIN_IMAGE).add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("image", row.get("image").getAsString());
        return answer;
    }

    /**
     * A media file on this server's file host (the demo and download videos the app plays); returns
     * its address.
     */
    public static String hostFile(String fileName, String contentType, byte[] bytes) {
        synchronized (Backend.class) {
            return Backend.store().saveFile(new Multipart.Upload(fileName, contentType, bytes));
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }
}
