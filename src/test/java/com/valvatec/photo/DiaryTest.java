/*
 * Robolectric tests of the diary tab and of RijiActivity, the screen that writes or edits one
 * entry. openDiaryTab() builds MainActivity, selects the third tab and keeps the controller in the
 * main field. backToList() later pauses and resumes that controller to make the list reload, so
 * openDiaryTab() must run first in any test that uses it. Pictures reach the editor through
 * pick(), which answers the picker with files written under the app's files directory. Saved
 * entries are checked either on the list or through RecordDatabase.
 */
package com.valvatec.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.valvatec.photo.activty.RijiActivity;
import com.valvatec.photo.adapter.EditPicAdapter;
import com.valvatec.photo.adapter.PicAdapter;
import com.valvatec.photo.db.RecordDatabase;
import com.valvatec.photo.entity.RijBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiaryTest extends ScreenDriver {
    private ActivityController<MainActivity> main;

    private RecyclerView openDiaryTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((QMUITabSegment) main.get().findViewById(R.id.tabs)).selectTab(2);
        idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page at position 2 once its tab has been shown.
        return main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2")
                .getView().findViewById(R.id.list);
    }

    /** Back on the list once the diary screen closed: onResume reloads it. */
    private View backToList(RecyclerView list, int count) throws Exception {
        main.pause().resume();
        // The reload may finish later, so both the bound rows and the adapter must reach count
        // before the first row is returned; a count of 0 returns null.
        waitUntil(() -> list.getChildCount() == count && list.getAdapter().getItemCount() == count);
        return count == 0 ? null : list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String path(String name) {
        return new File(app().getFilesDir(), name).getPath();
    }

    /**
     * Taps the first footer child, writes each named file with three bytes and answers the picker
     * with all of them in one ClipData; with no names, the result carries no ClipData.
     */
    private static void pick(RijiActivity riji, String... names) throws Exception {
        click(((EditPicAdapter) ((RecyclerView) riji.findViewById(R.id.rv)).getAdapter()).getFooterLayout().getChildAt(0));
        Intent picker = shadowOf(riji).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData clip = null;
        for (String name : names) {
            File file = new File(path(name));
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) clip = new ClipData("pics", new String[]{"image/*"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(riji).receiveResult(picker, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * The adapter's current picture paths, in display order.
     */
    private static List<String> row(RijiActivity riji) {
        return ((EditPicAdapter) ((RecyclerView) riji.findViewById(R.id.rv)).getAdapter()).getData();
    }

    /**
     * Waits until the row at that position is bound before tapping its del view.
     */
    private static void deletePicture(RijiActivity riji, int position) throws Exception {
        RecyclerView rv = riji.findViewById(R.id.rv);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.del));
    }

    private static RijBean diary(String id, String content, String pictures) {
        RijBean diary = new RijBean();
        diary.setId(id);
        diary.setContent(content);
        // The name field carries the picture paths joined by commas, as editThenDeleteDiary stores
        // them.
        diary.setName(pictures);
        return diary;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    @Test
    public void writeDiary() throws Exception {
        shadowOf(app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        RecyclerView list = openDiaryTab();
        click(((View) list.getParent()).findViewById(R.id.qib_add));
        RijiActivity riji = (RijiActivity) next(main.get());
        assertEquals("私密日记", ((QMUITopBarLayout) riji.findViewById(R.id.topbar)).getTitleView().getText().toString());
        EditText ed = riji.findViewById(R.id.ed_content);
        ed.setText("今天去了海边");
        // Typed text is expected to show in the content view at once, before any save.
        assertEquals("今天去了海边", text(riji.findViewById(android.R.id.content), R.id.content));
        // qib2 hides the text field and shows the picture row; qib1 below switches back.
        click(riji, R.id.qib2);
        assertEquals(View.INVISIBLE, ed.getVisibility());
        assertEquals(View.VISIBLE, riji.findViewById(R.id.rv).getVisibility());
        pick(riji, "a.jpg", "b.jpg");
        assertEquals(Arrays.asList(path("a.jpg"), path("b.jpg")), row(riji));
        deletePicture(riji, 0);
        assertEquals(Arrays.asList(path("b.jpg")), row(riji));
        click(riji, R.id.qib1);
        assertEquals(View.VISIBLE, ed.getVisibility());
        assertEquals(View.INVISIBLE, riji.findViewById(R.id.rv).getVisibility());
        // Reading the minute both before and after saving lets the check below pass when the
        // minute rolls over during the save.
        String before = now("HH:mm");
        click(riji, R.id.save);
        String after = now("HH:mm");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(riji.isFinishing());

        View item = backToList(list, 1);
        assertEquals(now("yyyy-MM-dd"), text(item, R.id.time).trim());
        assertTrue(Arrays.asList(before, after).contains(text(item, R.id.time2)));
        assertEquals("今天去了海边", text(item, R.id.tv_content));
        RecyclerView pics = item.findViewById(R.id.rv);
        assertEquals(Arrays.asList(path("b.jpg")), ((PicAdapter) pics.getAdapter()).getData());
    }

    @Test
    public void editThenDeleteDiary() throws Exception {
        // A diary stored directly under id 42 must block a second insert with the same id and show
        // up as the only row.
        RecordDatabase.getInstance().saveDiary(diary("42", "旧的日记", path("a.jpg") + "," + path("b.jpg")));
        assertFalse(RecordDatabase.getInstance().insertDiary(diary("42", "同一个id", "")));
        RecyclerView list = openDiaryTab();
        View item = backToList(list, 1);
        assertEquals("旧的日记", text(item, R.id.tv_content));

        click(item);
        RijiActivity riji = (RijiActivity) next(main.get());
        EditText ed = riji.findViewById(R.id.ed_content);
        assertEquals("旧的日记", ed.getText().toString());
        assertEquals(Arrays.asList(path("a.jpg"), path("b.jpg")), row(riji));
        ed.setText("改过的日记");
        click(riji, R.id.save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        item = backToList(list, 1);
        assertEquals("改过的日记", text(item, R.id.tv_content));

        click(item);
        riji = (RijiActivity) next(main.get());
        // The right top bar button deletes the entry and closes the screen, leaving the list
        // empty.
        click(riji, R.id.topbar_right_btn);
        assertTrue(riji.isFinishing());
        backToList(list, 0);
    }

    @Test
    public void pickerLimitAndEmptyText() throws Exception {
        shadowOf(app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        RijiActivity riji = start(RijiActivity.class);
        click(riji, R.id.qib2);
        // Three are picked, one is deleted, then eight more are offered: the row must stop at 9.
        pick(riji, "1.jpg", "2.jpg", "3.jpg");
        deletePicture(riji, 1);
        pick(riji, "4.jpg", "5.jpg", "6.jpg", "7.jpg", "8.jpg", "9.jpg", "10.jpg", "11.jpg");
        assertEquals(9, row(riji).size());

        // Saving pictures without text is refused with a toast, keeps the screen open and stores
        // nothing.
        click(riji, R.id.save);
        assertEquals("日记内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(riji.isFinishing());
        assertTrue(RecordDatabase.getInstance().getDiaries().isEmpty());
    }
}
