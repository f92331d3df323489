/*
 * Covers the store-qualification input screen, a three-page ViewPager for basic data, licences and
 * the buyer's identity cards. newStoreInput saves a fresh store, makes it current and reaches the
 * screen through the my tab with auditStatus 0. fillBasic completes page one and advances.
 * pickPicture answers each image picker with a temporary file and waits for its upload dialog to
 * close. Results are read back from the server through ServerState, and step order matters because
 * each page refuses to go on until its required items are present.
 */
package com.weltevo.wyzj.ui.approve;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevo.wyzj.LoggedInTestBase;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import wyzj.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityStoreInputTest extends LoggedInTestBase {

    @Before
    public void allowPictures() {
        // Granting storage and camera permissions up front lets the upload taps reach the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the view, answers the picture picker it opens with a picture file, as the picker does, and waits for the upload. */
    public static void pickPicture(Activity a, View tap) throws Exception {
        tap.performClick();
        ShadowActivity.IntentForResult picker;
        // The tap may start other activities first, so started intents are drained until one whose
        // class name ends in MultiImageSelectorActivity. The picker must therefore be among them.
        do picker = shadowOf(a).getNextStartedActivityForResult();
        while (!picker.intent.getComponent().getClassName().endsWith("MultiImageSelectorActivity"));
        // A small temporary .png file is the chosen picture. Its path goes back under
        // select_result as a one-item list.
        File pic = File.createTempFile("pic", ".png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // The latest dialog after the result is taken as the upload dialog, and its hiding marks
        // the end of the upload.
        Dialog uploading = ShadowDialog.getLatestDialog();
        await(() -> !uploading.isShowing());
    }

    /** A new store of the account, not yet certified, made current; the my tab → 资质认证 → 上传资质 → the input screen. */
    private ActivityStoreInput newStoreInput() throws Exception {
        // The store name saved here is the key later used for ServerState lookups and is shown in
        // the my-approve greeting.
        JSONObject st = (JSONObject) call("/blade-user/memberstore/save", "{\"enterpriseName\":\"康宁大药房（亚运村店）\",\"addressArea\":\"110105\",\"address\":\"北辰路1号\"}");
        call("/blade-user/changeMemberStore?memberStoreId=" + st.getString("id"), null);
        MainActivity main = myTab();
        service(main, "资质认证");
        ActivityMyApprove approve = open(nextStarted());
        assertTrue(allText(approve.getWindow().getDecorView()).contains("您好，康宁大药房（亚运村店）"));
        approve.findViewById(R.id.btn_upload_approve).performClick();
        Intent input = nextStarted();
        // auditStatus 0 marks a store that has not yet submitted. The approved seed store reaches
        // the same screen with 3.
        assertEquals(0, input.getIntExtra("auditStatus", -1));
        return open(input);
    }

    /** Basic tab: store type 单体药店, scope 中成药 from the server's list, contact; then 下一步. */
    private static void fillBasic(ActivityStoreInput in) {
        in.findViewById(R.id.rl_select_store_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dtyd).performClick();
        ViewGroup range = in.findViewById(R.id.fl_medicine_range);
        // Tapping the last child of fl_medicine_range opens the scope dialog.
        range.getChildAt(range.getChildCount() - 1).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView groups = d.findViewById(R.id.lv_range);
        // Three groups appear once the server's scope list arrives. The joined texts fix their
        // order, so child 0 is 药品 and its first second-level entry is 中成药.
        await(() -> groups.getChildCount() == 3);
        assertTrue(allText(groups).startsWith("药品|中成药|化学药制剂|抗生素制剂|医疗器械|医疗器械|食品|保健食品|"));
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.fl_second)).getChildAt(0).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        ((EditText) in.findViewById(R.id.et_link_man)).setText("王药师");
        ((EditText) in.findViewById(R.id.et_link_phone)).setText("13800000009");
        in.findViewById(R.id.tv_next).performClick();
        // Advancing to the next page is asynchronous, hence the wait for page index 1.
        await(() -> ((android.support.v4.view.ViewPager) in.findViewById(R.id.vp_list)).getCurrentItem() == 1);
    }

    /**
     * Returns a pager child by index. findViewById on the activity returns the first matching
     * view, so a later page's tv_next is reached through its page.
     */
    private static View page(ActivityStoreInput in, int i) {
        return ((android.support.v4.view.ViewPager) in.findViewById(R.id.vp_list)).getChildAt(i);
    }

    @Test
    public void aNewStoreSubmitsItsQualificationsAndGoesUnderReview() throws Exception {
        ActivityStoreInput in = newStoreInput();
        fillBasic(in);
        pickPicture(in, in.findViewById(R.id.rl_upload_license));
        // Each upload shows its edit icon once done: the licence and the drug permit on page two,
        // then the card front and back on page three.
        await(() -> in.findViewById(R.id.iv_edit_license).getVisibility() == View.VISIBLE);
        pickPicture(in, in.findViewById(R.id.rl_upload_drug));
        await(() -> in.findViewById(R.id.iv_edit_drug).getVisibility() == View.VISIBLE);
        page(in, 1).findViewById(R.id.tv_next).performClick();
        await(() -> ((android.support.v4.view.ViewPager) in.findViewById(R.id.vp_list)).getCurrentItem() == 2);
        pickPicture(in, in.findViewById(R.id.iv_card_front));
        await(() -> in.findViewById(R.id.tv_edit_card_front).getVisibility() == View.VISIBLE);
        pickPicture(in, in.findViewById(R.id.iv_card_back));
        await(() -> in.findViewById(R.id.tv_edit_card_back).getVisibility() == View.VISIBLE);
        in.findViewById(R.id.tv_commit_info).performClick();
        // After commit finishes the activity, the server holds auditStatus "1", the contact from
        // fillBasic and certificates of types 8, 1 and 10. The "\"type\":1," check includes the
        // comma so that type 10 alone cannot satisfy it.
        await(in::isFinishing);
        String name = "康宁大药房（亚运村店）";
        assertEquals("1", ServerState.store(server, name, "auditStatus"));
        assertEquals("王药师", ServerState.store(server, name, "linkman"));
        String certs = ServerState.store(server, name, "certificationList");
        assertTrue(certs, certs.contains("\"type\":8") && certs.contains("\"type\":1,") && certs.contains("\"type\":10"));
    }

    @Test
    public void eachTabRefusesToGoOnWithoutWhatItRequires() throws Exception {
        ActivityStoreInput in = newStoreInput();
        // With nothing chosen, page one's 下一步 only shows a toast. Each later step hits the next
        // missing item in order: licence, then drug permit, then the front of the identity card.
        in.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择门店类型", toastText());
        fillBasic(in);
        View next = page(in, 1).findViewById(R.id.tv_next);
        next.performClick();
        assertEquals("请上传营业执照", toastText());
        pickPicture(in, in.findViewById(R.id.rl_upload_license));
        await(() -> in.findViewById(R.id.iv_edit_license).getVisibility() == View.VISIBLE);
        next.performClick();
        assertEquals("请上传药品经营许可证", toastText());
        // setCurrentItem jumps straight to page three, past page two's check, and commit still
        // refuses while the store stays at auditStatus "0".
        in.setCurrentItem(2);
        in.findViewById(R.id.tv_commit_info).performClick();
        assertEquals("请上传采购员身份证人像面", toastText());
        assertEquals("0", ServerState.store(server, "康宁大药房（亚运村店）", "auditStatus"));
    }

    @Test
    public void theApprovedStoreShowsItsRecordsAndCertificates() {
        MainActivity main = myTab();
        service(main, "资质认证");
        // The seeded, approved store opens the input screen directly from 资质认证 with auditStatus 3
        // and its saved data filled in. The wait on fl_medicine_range covers that load.
        Intent i = nextStarted();
        assertEquals(3, i.getIntExtra("auditStatus", -1));
        ActivityStoreInput in = open(i);
        await(() -> allText(in.findViewById(R.id.fl_medicine_range)).contains("抗生素制剂"));
        assertEquals("康宁大药房", ((TextView) in.findViewById(R.id.et_company_name)).getText().toString());
        assertEquals("张药师", ((TextView) in.findViewById(R.id.et_link_man)).getText().toString());
        in.setCurrentItem(2);
        assertEquals(View.VISIBLE, in.findViewById(R.id.rl_another_card).getVisibility());
    }
}
