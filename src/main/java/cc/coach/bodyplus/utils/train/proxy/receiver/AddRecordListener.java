/*
 * Callback the receiver helpers use to report an event as a type, a description and extension
 * text.
 */
package cc.coach.bodyplus.utils.train.proxy.receiver;

public interface AddRecordListener {
        void addListenerRecord(int type,String desc,String extens);
}
