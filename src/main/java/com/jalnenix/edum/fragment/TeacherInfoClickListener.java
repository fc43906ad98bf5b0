/*
 * Handles every tap on the teacher info screen. It covers logout, avatar picking, field editors
 * and pickers, and submit. Most actions are skipped while the host is busy, but name, gender and
 * avatar are not. Validation failures show a toast and break out of the switch before anything is
 * sent.
 */
package com.jalnenix.edum.fragment;

import android.text.TextUtils;
import android.view.View;

import app.db.EntityStore;

import com.jalnenix.edum.R;
import com.jalnenix.edum.entity.UserEntity;

class TeacherInfoClickListener implements View.OnClickListener {

    final TeacherInfoFgm host;

    TeacherInfoClickListener(TeacherInfoFgm host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.btn_logout: {
                    // Logout sets loginUser to an empty UserEntity and saves it through its SQLite
                    // mapping between openDatabase and closeDatabase.
                    UserEntity.loginUser = new UserEntity();
                    EntityStore.openDatabase();
                    UserEntity.loginUser.getSqliteMapping().save();
                    EntityStore.closeDatabase();
                    // LoginFgm is shown first, then safeBack closes this screen.
                    host.showFragment(new LoginFgm());
                    host.safeBack();
                }
                break;

                case R.id.avatar_view:
                case R.id.avatar_layout: {
                    // The keyboard is hidden before the photo option dialog opens.
                    host.hideKeyboard();

                    host.setSquareSize(480);
                    // Limit 1 matches ImagePickCallback, which uses only the first returned path.
                    host.setLimit(1);
                    host.optionDialog.attach();
                    // The callback is set after attach, so it must be in place before the user
                    // finishes picking.
                    host.setCallback(new ImagePickCallback(this));
                }
                break;

                case R.id.submit_button: {
                    if (!host.isBusy()) {

                        // Checks run in order: name, gender, then area. The first empty one shows
                        // its toast, and break leaves the switch without submitting.
                        if (TextUtils.isEmpty(host.nameView.getText())) {
                            host.showToast(R.string.snack_input_name);
                            break;
                        }

                        if (TextUtils.isEmpty(host.genderView.getText())) {
                            host.showToast(R.string.snack_input_gender);
                            break;
                        }

                        if (TextUtils.isEmpty(host.areaView.getText())) {
                            host.showToast(R.string.snack_input_area);
                            break;
                        }

                        // submitInfo runs only when all three fields have text and the host is not
                        // busy.
                        host.submitInfo();

                    }

                }
                break;

                case R.id.name_layout: {
                    // The name editor is titled with the name string and edits nameView in place.
                    host.showInputDialog(
                            host.getString(R.string.title_name), host.nameView);
                }
                break;

                case R.id.gender_layout: {
                    // The gender picker is not gated on isBusy, unlike school, grade and area.
                    host.showGenderPicker();

                }
                break;

                case R.id.school_layout: {
                    if (!host.isBusy()) {
                        // schools are listed per district, so one must be chosen first
                        if (host.district == null) {
                            host.showToast(R.string.snack_select_district_first);
                            break;
                        }

                        host.showSchoolPicker();
                    }
                }
                break;

                case R.id.grade_layout: {
                    if (!host.isBusy()) {
                        host.showGradePicker();
                    }
                }
                break;

                case R.id.area_layout: {
                    if (!host.isBusy()) {
                        AreaListFgm fgm = new AreaListFgm();
                        // The area screen is given TeacherInfoFgm.class and the key
                        // "notify_area_change".
                        fgm.setTarget(TeacherInfoFgm.class, "notify_area_change");
                        host.showFragment(fgm);
                    }
                }
                break;

                case R.id.certification_layout: {
                    if (!host.isBusy()) {
                        CertificationFgm fgm = new CertificationFgm();
                        // Like the area screen, certification gets TeacherInfoFgm.class plus its
                        // own key, "notify_certification_change".
                        fgm.setTarget(TeacherInfoFgm.class, "notify_certification_change");
                        // The certification screen opens with showFragment, like the other screens
                        // here.
                        host.showFragment(fgm);
                    }

                }
                break;

            }
        } catch (Exception ex) {
            // Any exception in a case goes to handleError instead of escaping onClick.
            host.handleError(ex);
        }
    }
}
