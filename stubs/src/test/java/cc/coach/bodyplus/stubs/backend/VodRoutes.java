// Part of the backend replacement for the tests and the start (see Backend): the VOD upload service.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonObject;

/**
 * Stands for Tencent's VOD service, which the upload client (the TXUGCPublish stand-in) sends a
 * recorded video and its cover to with the signature the backend issued: the bytes are kept on
 * this server's file host like every other upload, and the answer names the video (videoId) and
 * the addresses that serve them (videoURL, coverURL; "" when no cover came).
 */
final class VodRoutes {

    private VodRoutes() {
    }

    static void register() {
        Backend.route("vod?do=upload", VodRoutes::upload);
    }

    private static Object upload(Call call) {
        call.require("signature");
        Multipart.Upload video = call.files.get("video");
        if (video == null) {
            throw new Failure("缺少视频文件");
        }
        Store store = Backend.store();
        Multipart.Upload cover = call.files.get("cover");
        JsonObject answer = new JsonObject();
        answer.addProperty("videoId", store.nextId());
        answer.addProperty("videoURL", store.saveFile(video));
        answer.addProperty("coverURL", cover == null ? "" : store.saveFile(cover));
        return answer;
    }
}
