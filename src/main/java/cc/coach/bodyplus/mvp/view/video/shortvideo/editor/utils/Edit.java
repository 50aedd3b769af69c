package cc.coach.bodyplus.mvp.view.video.shortvideo.editor.utils;

/**
 * Edit操作接口
 */

public class Edit {
    /**
     * 裁剪事件
     */
    public interface OnCutChangeListener {
        /**
         * 裁剪事件
         */
        void onCutClick();

        /**
         * 编辑器视图变化事件
         */
        void onCutChangeKeyUp(long startTime, long endTime, int time);

        /**
         * 编辑器视图操作事件
         */
        void onCutChangeKeyDown();

    }

    /**
     * 复制事件
     */

    public interface OnRepeatChangeListener {
        /**
         * 复制事件
         */
        void onRepeatClick();

        /**
         * 编辑器视图变化事件
         */
        void onRepeatChangeKeyUp(long startTime, long endTime);

        /**
         * 编辑器视图操作事件
         */
        void onRepeatChangeKeyDown();
    }
}
