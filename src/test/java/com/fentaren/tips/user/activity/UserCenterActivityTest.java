/*
 * Opens the user center for a signed-in user and follows each change screen it starts for a
 * result. Those screens are launched separately, so each child's result code and intent are passed
 * back with receiveResult. The first test has a taken nickname refused, then checks a free one in
 * the view, the server record and the local user table. It then registers outside gallery and crop
 * activities, writes a real PNG and checks the avatar the server serves back. The phone test
 * verifies the old number by an SMS code, then the new one, and passes the results back through
 * both screens.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.UserTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import apphost.AppHost;
import stubserver.BackendServer;
import stubserver.UserApi;

import static com.fentaren.tips.user.UserTests.tap;
import static com.fentaren.tips.user.UserTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user center (/user/center): the stand-in's profile, and the nickname, avatar and phone
 * changes that its screens make on the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppHost.pointAt(server);
        UserTests.keyFromStartupConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheProfileAndChangesNicknameAndAvatar() throws Exception {
        UserTests.signIn("13800000001", "abc123");
        UserCenterActivity center = AppHost.launch(AppHost.routeIntent("/user/center"));
        AppHost.settle(500);
        assertEquals("老球迷", text(center, R.id.tv_nickname));
        // The middle four of the eleven digits are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", text(center, R.id.tv_phone));
        assertEquals("10001", text(center, R.id.tv_acount));
        // user is the live server record, which the asserts read again after each change.
        JsonObject user = server.data("users").getAsJsonArray("users").get(0).getAsJsonObject();

        tap(center, R.id.rl_user_center_nickname);
        // The nickname screen is started for a result, so its intent is taken from the for-result
        // queue rather than nextStartedActivity.
        Intent toNickname = shadowOf(center).getNextStartedActivityForResult().intent;
        ChangeNickNameActivity nickname = AppHost.launch(toNickname);
        type(nickname, R.id.edt_nickname, "看台小王");
        // Saving is a menu item, so it is clicked through the shadow rather than tapped as a view.
        shadowOf(nickname).clickMenuItem(R.id.save);
        AppHost.settle(500);
        // The first name is refused with this toast. The same screen is then reused with a second
        // name.
        assertEquals("该昵称已被使用", ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.edt_nickname, "球场老将");
        shadowOf(nickname).clickMenuItem(R.id.save);
        AppHost.settle(500);
        // The center's nickname view changes only once it receives the child's result code and
        // intent here.
        shadowOf(center).receiveResult(toNickname, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("球场老将", text(center, R.id.tv_nickname));
        assertEquals("球场老将", user.get("nickid").getAsString());
        assertEquals("球场老将", UserDbHelper.getCurrentUser().getNickname());

        // The gallery hands back a picture, the crop app writes its square part.
        ShadowPackageManager pm = shadowOf(AppHost.app().getPackageManager());
        // pointAt turned on checkActivities(true), so starting the pick and crop intents would
        // fail unless some activity accepts their action and type.
        outsideApp(pm, "gallery", Intent.ACTION_PICK, "image/*");
        outsideApp(pm, "crop", "com.android.camera.action.CROP", "image/*");
        File picture = new File(AppHost.app().getCacheDir(), "picked.png");
        // A 400x400 PNG in the cache dir is the picked image, and later the same bytes become the
        // crop output. That is why the served avatar is expected to be 400 wide.
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", picture);
        tap(center, R.id.rl_user_center_avator);
        // The avatar row opens a popup of choices, and the gallery choice is tapped by its text.
        AppHost.tapText(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), "从相册里选取");
        Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(center).getNextStartedActivityForResult().intent;
        // The crop request takes the picked file as its input data.
        assertEquals(Uri.fromFile(picture), crop.getData());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file must exist at the EXTRA_OUTPUT path before the crop result is delivered, since
        // that is where the cropped image is expected.
        Files.copy(picture.toPath(), Paths.get(cropped.getPath()));
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // 1500 ms of app time lets the upload and the profile update finish.
        AppHost.settle(1500);
        // headImgPath on the record is made absolute against the server's address before it is
        // compared with the stored avatar URL.
        String avatar = server.absolute(user.get("headImgPath").getAsString());
        assertTrue(avatar.contains("/custom/avatar.do?customid=10001"));
        assertEquals(avatar, UserDbHelper.getCurrentUser().getAvatarUrl());
        // Reading the served image back checks that the whole file arrived: 400 wide, as written
        // above.
        assertEquals(400, ImageIO.read(new URL(avatar)).getWidth());
    }

    @Test
    public void changesThePhoneWithTheCodesTextedToTheOldAndTheNewOne() throws Exception {
        // The second account is signed in, whose record is index 1 of the users array read at the
        // end.
        UserTests.signIn("13800000002", "pass88");
        UserCenterActivity center = AppHost.launch(AppHost.routeIntent("/user/center"));
        AppHost.settle(500);

        tap(center, R.id.rl_user_center_phone);
        Intent toUnbind = shadowOf(center).getNextStartedActivityForResult().intent;
        UnBindPhoneActivity unbind = AppHost.launch(toUnbind);
        assertEquals("138****0002", text(unbind, R.id.tv_old_phone_num));
        // tv_yzm asks the server for a code for the old number. 000000 is tried first and
        // rejected, then the code the server recorded is entered.
        tap(unbind, R.id.tv_yzm);
        type(unbind, R.id.edt_yzm, "000000");
        tap(unbind, R.id.btn_sure);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        type(unbind, R.id.edt_yzm, UserApi.of(server).lastSmsCode("13800000002"));
        tap(unbind, R.id.btn_sure);

        // Once the old number is verified, the unbind screen starts the bind screen for a result.
        Intent toBind = shadowOf(unbind).getNextStartedActivityForResult().intent;
        BindPhoneActicity bind = AppHost.launch(toBind);
        type(bind, R.id.edt_new_phn, "13900000010");
        tap(bind, R.id.tv_yzm);
        type(bind, R.id.edt_yzm, UserApi.of(server).lastSmsCode("13900000010"));
        tap(bind, R.id.btn_next);
        // Results go back innermost first: bind's goes to unbind, and only then is unbind's own
        // result read and handed to the center.
        shadowOf(unbind).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        shadowOf(center).receiveResult(toUnbind, shadowOf(unbind).getResultCode(), shadowOf(unbind).getResultIntent());

        // The new number is masked the same way, 13900000010 as 139****0010.
        assertEquals("139****0010", text(center, R.id.tv_phone));
        JsonObject user = server.data("users").getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals("13900000010", user.get("phone").getAsString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers an activity under an example package whose filter takes the given action and MIME
     * type. CATEGORY_DEFAULT is added because Android resolves an implicit intent passed to
     * startActivity only against filters that include it.
     */
    private static void outsideApp(ShadowPackageManager pm, String name, String action, String type) throws Exception {
        ComponentName component = new ComponentName("example." + name, "example." + name + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action, type);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(component, filter);
    }
}
