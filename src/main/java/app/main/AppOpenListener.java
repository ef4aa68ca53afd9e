package app.main;

import easy.listen.english.OpenApp;

public final class AppOpenListener implements OpenApp.OnShowAdCompleteListener {
    @Override
    public void onShowAdComplete() {

    }
}
