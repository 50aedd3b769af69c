/*
 * Covers what follows a first login: LoginPerfectInfoDataActivity saving nickname, gender and
 * invitation code, and its blank-name check. It also covers AddClubActivity with no clubs, and
 * registration driven through RegisterEndPresenterImpl with no screen. firstLogin logs an unknown
 * number in by SMS and builds the profile screen from the intent that login starts. The
 * registration test calls LoginApi itself, encrypts the mobile and password with LoginUtil, and
 * watches the view callback for the logged-in user.
 */
package cc.coach.bodyplus.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.presenter.login.impl.RegisterEndPresenterImpl;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.AddClubActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPerfectInfoDataActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.mvp.view.login.view.RegisterEndView;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.Store;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Profile completion after the first login, the add-club screen, registration. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndRegisterTest {

    @Before
    public void start() {
        TestSession.startBackend();
        Screens.splashHasRun();
    }

    /** A new phone logs in with an SMS code, as in the phone login test, and is sent to complete the profile. */
    private LoginPerfectInfoDataActivity firstLogin(String phone) {
        // A number with no account still logs in by SMS, but the next screen is profile
        // completion.
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, new Intent()
                .putExtra("LOGIN_TYPE", "1").putExtra("LOGIN_SMSTYPE", "1")).setup().get();
        Screens.enterPhoneAndCode((LoginInputPhoneView) login.findViewById(R.id.login_input_view), phone);
        Screens.tap(login.findViewById(R.id.bt_login));
        Intent fill = Screens.next(login);
        assertEquals(LoginPerfectInfoDataActivity.class.getName(), fill.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPerfectInfoDataActivity.class, fill).setup().get();
    }

    @Test
    public void newCoachCompletesTheProfileAndGoesHome() {
        LoginPerfectInfoDataActivity screen = firstLogin("13900000003");
        ((EditText) screen.findViewById(R.id.et_name)).setText("王教练");
        // Choosing female is stored as gender 0.
        Screens.tap(screen.findViewById(R.id.rb_female));
        ((EditText) screen.findViewById(R.id.et_invitation_code)).setText("INV42");
        Screens.tap(screen.findViewById(R.id.bt_confirm));

        assertEquals(HomeActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        Store.Account account = Backend.store().byMobile("13900000003");
        assertEquals("王教练", account.get("nickname"));
        assertEquals("0", account.get("gender"));
        // Saving the profile sets isPerfect to 1 on the account.
        assertEquals("1", account.get("isPerfect"));
        assertEquals("INV42", account.inviteCode);
    }

    @Test
    public void blankNameIsRefused() {
        LoginPerfectInfoDataActivity screen = firstLogin("13900000004");
        ((EditText) screen.findViewById(R.id.et_name)).setText("   ");
        // A name of only spaces counts as empty, so no basicInfo call is made.
        Screens.tap(screen.findViewById(R.id.bt_confirm));

        assertEquals("昵称不能为空", TestSession.toast());
        assertNull(Backend.lastCall("users?do=basicInfo"));
    }

    /** The add-club screen (orphan, opened directly): no clubs are listed yet, and "next" goes Home. */
    @Test
    public void addClubShowsNoClubsAndGoesHome() {
        AddClubActivity screen = Robolectric.buildActivity(AddClubActivity.class).setup().get();
        // The empty-state layout is visible because no clubs are listed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_null).getVisibility());
        assertEquals("加入俱乐部", ((TextView) screen.findViewById(R.id.tv_center_base_title)).getText().toString());

        // The title's right-hand text is the next button.
        Screens.tap(screen.findViewById(R.id.base_title_right_textView));
        // Read directly because the next button starts Home at once, without a backend call.
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Registration (presenter only): registering with phone, SMS code and password makes an account that logs in. */
    @Test
    public void registrationCreatesAnAccount() {
        // The presenter gets an API built from the app's own Retrofit, so its requests reach the
        // same backend as the screens.
        LoginApi api = App.getBaseApiComponent().getRetrofit().create(LoginApi.class);
        Map<String, String> code = new HashMap<>();
        code.put("smsType", "1");
        code.put("mobile", LoginUtil.encryptString("13900000005"));
        // blockingFirst waits until the code is issued, so lastSmsCode below finds it under the
        // plain number.
        api.getSMSCode("sms?do=smsCode", code).blockingFirst();
        // A one-slot array lets the anonymous view hand the user back to the test.
        UserBean[] home = new UserBean[1];
        RegisterEndPresenterImpl presenter = new RegisterEndPresenterImpl();
        // The presenter is created, given its API and bound to a view, in that order, before
        // register is called.
        presenter.onCreate();
        presenter.createApiService(api);
        presenter.onBindView(new RegisterEndView() {
            public void toHomeView(UserBean userBean) { home[0] = userBean; }
            public void showProgress(boolean pullToRefresh) { }
            public void hideProgress() { }
            public void loadData(boolean pullToRefresh) { }
            // This view ignores errors; the wrong-code case below is checked through the toast.
            public void showErrorMsg(String errorMsg) { }
        });

        Map<String, String> form = new HashMap<>();
        form.put("mobile", LoginUtil.encryptString("13900000005"));
        form.put("smsCode", Backend.lastSmsCode("13900000005"));
        // The password is sent encrypted, yet the store is expected to hold it in plain text, as
        // asserted below.
        form.put("password", LoginUtil.encryptString("pass99"));
        presenter.register(form);

        TestSession.waitFor(() -> home[0] != null);
        assertEquals("13900000005", home[0].user.mobile);
        assertEquals("pass99", Backend.store().byMobile("13900000005").password);

        // The same form sent again with code 0000 is expected to be refused with the wrong-code
        // toast.
        form.put("smsCode", "0000");
        presenter.register(form);
        TestSession.waitFor(() -> "验证码错误".equals(TestSession.toast()));
    }
}
