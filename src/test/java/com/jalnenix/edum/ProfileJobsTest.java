/*
 * Runs profile tasks through the screens the way a user taps through them, then checks what the
 * stub server stored by querying it directly. New accounts are registered over HTTP with
 * serverReply and then logged in through loginTo, which lands on the profile screen that an
 * incomplete account is sent to. Row helpers each open a picker, input or photo flow from a
 * profile row, answer it, and assert the profile is back on top, so each test is a chain of such
 * steps. Photos are answered by writing the PNG to the output URI that the camera and crop
 * requests name.
 */
package com.jalnenix.edum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.config.AppConfig;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.AreaListFgm;
import com.jalnenix.edum.fragment.CertificationFgm;
import com.jalnenix.edum.fragment.IndexFgm;
import com.jalnenix.edum.fragment.LoginFgm;
import com.jalnenix.edum.fragment.SchoolOptionFgm;
import com.jalnenix.edum.fragment.StudentInfoFgm;
import com.jalnenix.edum.fragment.TeacherInfoFgm;
import com.jalnenix.edum.fragment.TeacherListFgm;
import com.jalnenix.edum.fragment.common.InputFgm;
import com.jalnenix.edum.fragment.common.OptionFgm;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Base64;

/**
 * Complete or edit a student's and a teacher's profile, and the teacher's
 * certification; the checks these rest on.
 */
public class ProfileJobsTest extends AppTest {
    /** A real 2x2 PNG, the picture the camera and the crop app hand back. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP8z8DAwMDAxMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==");

    @Test
    public void studentCompletesTheProfileAfterFirstLogin() throws Exception {
        // Type 1 leads to the student profile below and type 2 to the teacher one; serverReply
        // asserts status 1.
        serverReply("/api/user/register", "username", "pupil9", "password", "pw9", "type", "1");
        StudentInfoFgm info = loginTo(StudentInfoFgm.class, "pupil9", "pw9");
        typeName(info, "Zhang San");
        pick(info, R.id.gender_layout, OptionFgm.class, "Female");
        info.findView(R.id.school_layout).performClick();
        // Choosing a school before a district is refused with a toast, so the rows must be filled
        // in order.
        assertEquals(activity.getString(R.string.school_district_unselected), ShadowToast.getTextOfLatestToast());
        pickArea(info);
        info.findView(R.id.teacher_layout).performClick();
        // Likewise, choosing teachers needs a school first.
        assertEquals(activity.getString(R.string.teacher_school_empty), ShadowToast.getTextOfLatestToast());
        pick(info, R.id.school_layout, SchoolOptionFgm.class, "海淀实验小学");
        // The grade picker's options come from AppConfig.keyValueList, which is filled by a
        // request of its own, so the test waits for it.
        waitFor(() -> AppConfig.keyValueList != null);
        pick(info, R.id.grade_layout, OptionFgm.class, "三年级");
        info.findView(R.id.teacher_layout).performClick();
        idle();
        TeacherListFgm teachers = (TeacherListFgm) top();
        // This waits until the teacher list has laid out that row.
        View row = waitForText(teachers.getRootView(), "王老师");
        teachers.rightText.performClick();
        // Confirming with nobody selected is refused.
        assertEquals(activity.getString(R.string.msg_select_emptry_user), ShadowToast.getTextOfLatestToast());
        ((ViewGroup) row.getParent().getParent()).findViewById(R.id.image_select).performClick();
        // The select mark sits two parents up from the name text; once it is ticked, confirming
        // returns to the profile with that teacher filled in.
        teachers.rightText.performClick();
        idle();
        assertSame(info, top());
        assertEquals("王老师", text(info, R.id.edit_teacher_view));
        info.findView(R.id.submit_button).performClick();
        // The name check makes sure the saved user, not the earlier one, has reached the static
        // state.
        waitFor(() -> top() instanceof IndexFgm && "Zhang San".equals(UserEntity.loginUser.truename));
        JSONObject me = user(UserEntity.loginUser.id);
        // The picked gender is stored as 2; the ids are what the server holds for the chosen
        // district, school and grade.
        assertEquals("2", me.getString("gender"));
        assertEquals("111", me.getJSONObject("district").getString("id"));
        assertEquals("1", me.getJSONObject("school").getString("id"));
        assertEquals("3", me.getJSONObject("grade").getString("id"));
        // The chosen teacher now appears in the student's own teacher list.
        JSONObject bound = call(UserEntity.token, "/api/teacher/myTeacherList");
        assertEquals("1", bound.getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void studentEditsTheProfileAndUploadsAnAvatar() throws Exception {
        login("student1", "123456");
        StudentInfoFgm info = open(new StudentInfoFgm());
        // student1 already has a complete profile, so its school shows straight away.
        assertTrue(screenText(info.getRootView()).contains("海淀实验小学"));
        typeName(info, "李小明");
        takePhoto(info, R.id.avatar_view);
        // The upload runs in the background; the server is polled until the avatar path points
        // into /upload/.
        waitFor(() -> user("2").getString("avatar").startsWith("/upload/"));
        // the cropped picture as it is: no compression to a size
        URL avatar = new URL(server.baseUrl() + user("2").getString("avatar"));
        try (InputStream in = avatar.openStream()) {
            // A width of 2 shows the stored file is the 2x2 picture, unscaled.
            assertEquals(2, BitmapFactory.decodeStream(in).getWidth());
        }
        // then the screen shows the picture, loaded from its file by the image view's worker
        ImageView avatarView = info.findView(R.id.avatar_view);
        waitFor(() -> avatarView.getDrawable() instanceof BitmapDrawable);
        assertEquals(2, ((BitmapDrawable) avatarView.getDrawable()).getBitmap().getWidth());
        info.findView(R.id.submit_button).performClick();
        // Saving an existing profile closes the screen instead of moving on to the tabs.
        waitFor(() -> !info.isAdded());
        assertEquals("李小明", UserEntity.loginUser.truename);
        assertEquals("李小明", user("2").getString("truename"));
    }

    @Test
    public void teacherCompletesTheProfileWithSchoolSearchAndCertification() throws Exception {
        serverReply("/api/user/register", "username", "teacher9", "password", "pw9", "type", "2");
        TeacherInfoFgm info = loginTo(TeacherInfoFgm.class, "teacher9", "pw9");
        info.findView(R.id.submit_button).performClick();
        // With no name typed, submit is refused first.
        assertEquals(activity.getString(R.string.snack_input_name), ShadowToast.getTextOfLatestToast());
        typeName(info, "Teacher Zhao");
        pick(info, R.id.gender_layout, OptionFgm.class, "Male");
        info.findView(R.id.school_layout).performClick();
        assertEquals(activity.getString(R.string.school_district_unselected), ShadowToast.getTextOfLatestToast());
        pickArea(info);
        info.findView(R.id.school_layout).performClick();
        idle();
        SchoolOptionFgm schools = (SchoolOptionFgm) top();
        waitForText(schools.getRootView(), "海淀第二小学");
        TextView search = schools.findView(R.id.search_edit);
        search.setText("第二");
        // The search runs on the keyboard's search action, not on each keystroke.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Results arrive in the background; once the other school is gone, the filtered list is
        // in.
        waitFor(() -> !screenText(schools.getRootView()).contains("海淀实验小学"));
        // Exactly one option is left.
        assertEquals(1, ((ViewGroup) schools.findView(R.id.options)).getChildCount());
        clickText(schools.getRootView(), "海淀第二小学");
        idle();
        assertSame(info, top());
        waitFor(() -> AppConfig.keyValueList != null);
        pick(info, R.id.grade_layout, OptionFgm.class, "五年级");
        certify(info);
        // After submitting the photos, the certification row shows the default state text.
        assertEquals(activity.getString(R.string.certification_state_default), text(info, R.id.edit_certification_view));
        info.findView(R.id.submit_button).performClick();
        waitFor(() -> top() instanceof IndexFgm && "Teacher Zhao".equals(UserEntity.loginUser.truename));
        idle();
        // Only one IndexFgm exists, so finishing the profile did not stack a second set of tabs.
        assertEquals(1, count(IndexFgm.class));
        JSONObject me = user(UserEntity.loginUser.id);
        assertEquals("2", me.getJSONObject("school").getString("id"));
        assertEquals("5", me.getJSONObject("grade").getString("id"));
        // Certification left teacher status 3 and a stored front photo.
        assertEquals("3", me.getJSONObject("teacher").getString("status"));
        assertTrue(me.getString("front").startsWith("/upload/"));
        // later, from the Me panel: the rows show what is stored, so changing the subject alone saves
        IndexFgm index = (IndexFgm) top();
        index.findView(R.id.myTab).performClick();
        idle();
        // The profile row lives in the Me panel, reached through the tabs' root view.
        index.getRootView().findViewById(R.id.layout_profile).performClick();
        idle();
        TeacherInfoFgm edit = (TeacherInfoFgm) top();
        // The edit screen starts filled from the stored user.
        assertEquals("Teacher Zhao", text(edit, R.id.name_view));
        pick(edit, R.id.grade_layout, OptionFgm.class, "三年级");
        edit.findView(R.id.submit_button).performClick();
        waitFor(() -> !edit.isBusy() && "3".equals(user(UserEntity.loginUser.id).getJSONObject("grade").getString("id")));
        // Name and district are unchanged on the server after the grade-only save.
        assertEquals("Teacher Zhao", user(UserEntity.loginUser.id).getString("truename"));
        assertEquals("111", user(UserEntity.loginUser.id).getJSONObject("district").getString("id"));
    }

    @Test
    public void certificationNeedsBothPhotos() throws Exception {
        login("teacher1", "123456");
        // The local teacher status is set to "0" before the profile screen is opened.
        UserEntity.loginUser.getTeacher().status = "0";
        TeacherInfoFgm info = open(new TeacherInfoFgm());
        info.findView(R.id.certification_layout).performClick();
        idle();
        CertificationFgm cert = (CertificationFgm) top();
        // Submitting with no photos asks for the front first.
        cert.findView(R.id.certification_submit_cbtn).performClick();
        assertEquals(activity.getString(R.string.certification_no_front), ShadowToast.getTextOfLatestToast());
        takePhoto(cert, R.id.certification_front_iv);
        // The front status label hides once the photo has been taken.
        waitFor(() -> cert.findView(R.id.certification_front_status_ctv).getVisibility() == View.GONE);
        cert.findView(R.id.certification_submit_cbtn).performClick();
        // With only the front taken, it asks for the reverse and stays open.
        assertEquals(activity.getString(R.string.certification_no_reverse), ShadowToast.getTextOfLatestToast());
        assertSame(cert, top());
    }

    @Test
    public void aRefusedSaveKeepsTheProfileOpen() throws Exception {
        login("student1", "123456");
        StudentInfoFgm info = open(new StudentInfoFgm());
        // The server does not know this token, so the save is refused; its message is toasted and
        // the screen stays open.
        UserEntity.token = "expired";
        info.findView(R.id.submit_button).performClick();
        waitFor(() -> !info.isBusy() && "please log in".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(info, top());
    }

    @Test
    public void logsOutFromEitherProfile() throws Exception {
        login("teacher1", "123456");
        TeacherInfoFgm teacher = open(new TeacherInfoFgm());
        // Logout goes to the login screen, removes the profile, and leaves a user object whose id
        // is null.
        teacher.findView(R.id.btn_logout).performClick();
        idle();
        assertTrue(top() instanceof LoginFgm);
        assertFalse(teacher.isAdded());
        assertEquals(null, UserEntity.loginUser.id);
        // The same holds from the student profile, whose logout button has another id.
        login("student1", "123456");
        StudentInfoFgm student = open(new StudentInfoFgm());
        student.findView(R.id.logout_btn).performClick();
        idle();
        assertTrue(top() instanceof LoginFgm);
        assertEquals(null, UserEntity.loginUser.id);
    }

    // ---- helpers

    /** Logs in through the login screen with an account whose profile is not complete yet. */
    private <T extends BaseFragment> T loginTo(Class<T> screen, String account, String password) throws Exception {
        LoginFgm login = open(new LoginFgm());
        ((TextView) login.findView(R.id.etCount)).setText(account);
        ((TextView) login.findView(R.id.etPassword)).setText(password);
        login.findView(R.id.loginButton).performClick();
        // Unlike AppTest.login, this waits for the given screen instead of the tabs.
        waitFor(() -> screen.isInstance(top()));
        return screen.cast(top());
    }

    private void typeName(BaseFragment info, String name) {
        // The name row opens InputFgm; its right text confirms and hands the name back to the row.
        info.findView(R.id.name_layout).performClick();
        idle();
        InputFgm input = (InputFgm) top();
        ((TextView) input.findView(R.id.editText)).setText(name);
        input.rightText.performClick();
        idle();
        assertSame(info, top());
        assertEquals(name, text(info, R.id.name_view));
    }

    /** Opens the picker behind the row, waits for the option and taps it. */
    private void pick(BaseFragment info, int row, Class<?> picker, String option) throws Exception {
        info.findView(row).performClick();
        idle();
        assertTrue(picker.isInstance(top()));
        // Options load in the background, so the option is waited for before it is tapped.
        clickText(waitForText(((BaseFragment) top()).getRootView(), option), option);
        idle();
        assertSame(info, top());
    }

    private void pickArea(BaseFragment info) throws Exception {
        info.findView(R.id.area_layout).performClick();
        idle();
        AreaListFgm area = (AreaListFgm) top();
        // Each level loads after the pick above it, so each is waited for; the same name is picked
        // at province and at city level.
        clickText(waitForText(area.findView(R.id.province), "北京市"), "北京市");
        clickText(waitForText(area.findView(R.id.city), "北京市"), "北京市");
        clickText(waitForText(area.findView(R.id.area), "海淀区"), "海淀区");
        idle();
        assertSame(info, top());
        // The row joins the three names with no separator.
        assertEquals("北京市北京市海淀区", text(info, R.id.edit_area_view));
    }

    /** Taps the view, chooses the camera, and answers the camera and the crop app with a PNG. */
    private void takePhoto(BaseFragment screen, int view) throws Exception {
        screen.findView(view).performClick();
        // The source chooser is found under the content view and its camera option is tapped by
        // text.
        clickText(activity.findViewById(android.R.id.content), activity.getString(R.string.option_camera));
        idle();
        ShadowActivity shadow = shadowOf(activity);
        // Two rounds, first the camera request and then the crop request; each names an output
        // URI, where the test writes the PNG before answering RESULT_OK.
        for (int step = 0; step < 2; step++) {
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            assertNotNull(request);
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File file = new File(output.getPath());
            // Makes sure the folder of the app's output path exists before writing.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(PNG);
            }
            // The result carries an empty Intent, so the picture is found only through the output
            // file.
            shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            idle();
        }
    }

    private void certify(TeacherInfoFgm info) throws Exception {
        info.findView(R.id.certification_layout).performClick();
        idle();
        CertificationFgm cert = (CertificationFgm) top();
        takePhoto(cert, R.id.certification_front_iv);
        waitFor(() -> cert.findView(R.id.certification_front_status_ctv).getVisibility() == View.GONE);
        takePhoto(cert, R.id.certification_reverse_iv);
        waitFor(() -> cert.findView(R.id.certification_reverse_status_ctv).getVisibility() == View.GONE);
        cert.findView(R.id.certification_submit_cbtn).performClick();
        // Submitting returns to the profile screen.
        waitFor(() -> top() == info);
    }

    private int count(Class<?> screen) {
        int n = 0;
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            // Only fragments of the activity's own manager are counted, not child fragments.
            n += screen.isInstance(f) ? 1 : 0;
        }
        return n;
    }

    private static String text(BaseFragment screen, int id) {
        return ((TextView) screen.findView(id)).getText().toString();
    }

    /** Waits until a view under root shows the text (lists lay out their rows as they arrive). */
    private static View waitForText(View root, String text) throws Exception {
        waitFor(() -> {
            // The whole window is laid out on each pass, because lists only add their rows while
            // they lay out.
            layout(root);
            return find(root, text) != null;
        });
        return find(root, text);
    }

    private static void layout(View root) {
        View top = root.getRootView();
        // A tall 480 x 2000 window lets long lists lay out enough rows to be found.
        top.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 480, 2000);
    }

    private static View find(View root, String text) {
        // Only shown views match, so hidden copies of a text are skipped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched last first, so a view drawn on top wins over one beneath it.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest ancestor that takes taps. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // The walk climbs until a view with a click listener is found, so a tap on a plain label
        // reaches its clickable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static JSONObject user(String id) throws Exception {
        // getOne returns the user under data.record.
        return new JSONObject(serverReply("/api/user/getOne", "id", id)).getJSONObject("data").getJSONObject("record");
    }

    /** A request to the stub server, for setting up and checking its state. */
    private static String serverReply(String path, String... params) throws Exception {
        JSONObject reply = call(null, path, params);
        // The reply's text is the assertion message, so a failed setup shows what the server said.
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply.toString();
    }
}
