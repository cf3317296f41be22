/*
 * Carries a quit flag and an optional login mode string; the one-argument constructor sets the
 * mode to null, and both fields have setters.
 */
package com.eldetra.app.jf.event;

public class SignOutEvent {
    private boolean quit;
    private String loginMode;

    public SignOutEvent(boolean quit, String loginMode) {
        this.quit = quit;
        this.loginMode = loginMode;
    }

    public SignOutEvent(boolean quit) {
        this.quit = quit;
        loginMode = null;
    }

    public String getLoginMode() {
        return loginMode;
    }

    public boolean isQuit() {
        return quit;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    public void setQuit(boolean quit) {
        this.quit = quit;
    }
}
