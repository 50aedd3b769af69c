package cc.coach.bodyplus.utils.train.proxy.receiver;

/**
 * The app-wide foreground/background switch: App counts started activities and calls the
 * listener set with App.setAppForeBackgroundStatusListener when the count leaves or reaches 0.
 */
public class AppForeBackgroundListener {

    public interface OnAppStatusListener {
        /** The first activity of the app became visible. */
        void onFront();

        /** The last visible activity of the app was stopped. */
        void onBack();
    }
}
