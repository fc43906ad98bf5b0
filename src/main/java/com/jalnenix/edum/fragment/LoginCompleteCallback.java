/*
 * Finishes login once the user's details arrive. The returned user replaces the static login user
 * and is saved locally with the trimmed account and password. The app then goes either to the
 * index page or to the profile form for the user's role.
 */
package com.jalnenix.edum.fragment;

import app.contract.LifecycleListener;
import app.db.EntityStore;
import com.jalnenix.edum.entity.UserEntity;
import net.NetResult;

class LoginCompleteCallback implements LifecycleListener {
    final LoginFgm fragment;

    LoginCompleteCallback(LoginFgm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnter() {
        fragment.setLoading(true);
    }

    @Override
    public void onEnterWith(NetResult result) {
        try {
            UserEntity.loginUser = (UserEntity)result.data;
            EntityStore.openDatabase();
            UserEntity.loginUser.setPwd(fragment.passwordInput.getText().toString().trim());
            UserEntity.loginUser.setAcct(fragment.accountInput.getText().toString().trim());
            UserEntity.loginUser.getSqliteMapping().save();
            EntityStore.closeDatabase();

            fragment.hideKeyboard();
            // A complete profile opens the index page and also goes back from the login page; the
            // return skips the profile forms.
            if(UserEntity.loginUser.isProfileComplete()) {
                fragment.showFragment(new IndexFgm());
                fragment.safeBack();
                return;
            }
            // An incomplete profile opens the student or teacher info form in Register mode, and
            // the login page is not left in this case.
            if(UserEntity.loginUser.isStudent()) {
                StudentInfoFgm infoFragment = new StudentInfoFgm();
                infoFragment.setEntryType(StudentInfoFgm.EntryType.Register);
                fragment.showFragment(infoFragment);
            } else {
                TeacherInfoFgm infoFragment = new TeacherInfoFgm();
                infoFragment.setEntryType(TeacherInfoFgm.EntryType.Register);
                fragment.showFragment(infoFragment);
            }
        } catch (Exception e) {
            fragment.handleError(e);
        }
    }

    @Override
    public void onExit() {
        fragment.setLoading(false);
    }

    @Override
    public void onExitWith(NetResult result) {

    }
}
