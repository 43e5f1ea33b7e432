/*
 * Operations a navigation screen offers: errors, visibility, start notice, progress, muting and
 * messages.
 */
package app.navigation;

/**
 * Interface of a navigation view.
 */

public interface NavigationView {
    void showError(NavigationError message);

    void setVisible(boolean isVisible);

    void onStarted();

    void setProgress(int progress);

    void setMuted(boolean mute);

    void showMessage(String message);
}
