/*
 * Robolectric tests of the album screen in MainActivity. Files are added through the "+" menu and
 * an answered system picker, and the tests then check the date groups in the list, the thumbnails
 * in each group and the copies recorded as XctimeModel rows through LitePal. Some tests seed
 * groups and items with row() instead, and that seeding has to come before main(), which builds
 * the activity whose list loads what is stored. pick() drives the activity's lifecycle through the
 * controller that main() returns.
 */
package com.valvatec.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.valvatec.photo.activty.SimplePlayer;
import com.valvatec.photo.entity.XcModel;
import com.valvatec.photo.entity.XctimeModel;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumTest extends ScreenDriver {

    /**
     * Grants the storage permission before setup, so the activity is created with it already held.
     */
    private static ActivityController<MainActivity> main() {
        shadowOf(app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    private static String cache() {
        return app().getExternalCacheDir().getPath();
    }

    /**
     * Writes the file's own name as its content, so a stored copy can later be traced to its
     * source by reading it back.
     */
    private static File file(String dir, String name) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        return f;
    }

    /** "+" -> menu item -> the system picker answers with the files (none: cancelled); the activity comes back. */
    private static void pick(ActivityController<MainActivity> c, String item, File... files) {
        click(c.get(), R.id.qib_add);
        Dialog menu = ShadowDialog.getLatestDialog();
        menuItem(menu.getWindow().getDecorView(), item).performClick();
        idle();
        assertFalse(menu.isShowing());
        ShadowActivity.IntentForResult asked = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // Menu items ending in 图片 must ask for images, and all others must ask for videos.
        assertEquals(item.endsWith("图片") ? "image/*" : "video/*", asked.intent.getType());
        // Stops the activity while the picker is open and restarts it after the result, as happens
        // when a real picker covers the screen.
        c.pause().stop();
        Intent data = null;
        // One file comes back as the data URI and several come back as ClipData with the first
        // file first; no files give no data, with RESULT_CANCELED.
        if (files.length == 1) {
            data = new Intent().setData(Uri.fromFile(files[0]));
        } else if (files.length > 1) {
            data = new Intent();
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            data.setClipData(clip);
        }
        shadowOf(c.get()).receiveResult(asked.intent, files.length == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        c.restart().resume();
        idle();
    }

    /**
     * Searches depth-first for the TextView whose text equals the item, then climbs from it to the
     * enclosing QMUIDialogMenuItemView, which takes the click; returns null when no text matches.
     */
    private static View menuItem(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!(v instanceof QMUIDialogMenuItemView)) v = (View) v.getParent();
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = menuItem(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Assumes the row at adapter position i is laid out; otherwise the view holder lookup gives
     * null.
     */
    private static View group(Activity main, int i) {
        return ((RecyclerView) main.findViewById(R.id.list)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static String time(Activity main, int i) {
        return ((TextView) group(main, i).findViewById(R.id.time)).getText().toString();
    }

    private static View thumb(Activity main, int i, int j) {
        return ((RecyclerView) group(main, i).findViewById(R.id.rv)).findViewHolderForAdapterPosition(j).itemView;
    }

    /**
     * Builds the group header as the list shows it: %tF gives yyyy-MM-dd, and DAY_OF_WEEK runs
     * from 1 for Sunday to 7 for Saturday, so a Sunday picks days[0].
     */
    private static String today() {
        Calendar now = Calendar.getInstance();
        String[] days = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return String.format("%tF %s", now, days[now.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /**
     * Creates the XcModel group only when its dateid is new, so two calls with one dateid give one
     * group with two items; the file goes under App.getGlCameraPath() with its name as content.
     */
    private static void row(String time, String dateid, String name, int type) throws Exception {
        if (LitePal.where("dateid = ?", dateid).findFirst(XcModel.class) == null) {
            XcModel xc = new XcModel();
            xc.setTime(time);
            xc.setDateid(dateid);
            xc.save();
        }
        File f = file(App.getGlCameraPath(), name);
        XctimeModel m = new XctimeModel();
        m.setName(name);
        m.setPath(f.getPath());
        m.setType(type);
        m.setDateid(dateid);
        m.save();
    }

    @Test
    public void addPicturesThenVideoToToday() throws Exception {
        ActivityController<MainActivity> c = main();
        MainActivity m = c.get();
        File a = file(cache(), "a.jpg"), b = file(cache(), "b.jpg"), v = file(cache(), "v.mp4");
        pick(c, "加入图片", a, b);
        assertEquals(1, count(m.findViewById(R.id.list)));
        assertEquals(today(), time(m, 0));
        pick(c, "加入视频", v);

        assertEquals(1, count(m.findViewById(R.id.list)));
        assertEquals(today(), time(m, 0));
        assertEquals(3, count(group(m, 0).findViewById(R.id.rv)));
        int[] marks = {View.GONE, View.GONE, View.VISIBLE};
        // Only the third thumbnail, the video, shows iv1.
        for (int j = 0; j < 3; j++) assertEquals(marks[j], thumb(m, 0, j).findViewById(R.id.iv1).getVisibility());
        for (File f : new File[]{a, b, v}) {
            // Each source must be gone from the cache, and its stored copy must hold the source's
            // name, which proves the right file was kept.
            assertFalse(f.exists());
            assertEquals(f.getName(), new String(Files.readAllBytes(new File(stored(f.getName()).get(0)).toPath())));
        }
    }

    /**
     * Paths of every XctimeModel row with that name, in the order the query returns them.
     */
    private static List<String> stored(String name) {
        return LitePal.where("name = ?", name).find(XctimeModel.class).stream().map(XctimeModel::getPath).collect(Collectors.toList());
    }

    @Test
    public void sameNamesKeepTheirOwnCopies() throws Exception {
        ActivityController<MainActivity> c = main();
        // A second file with the same name but other content, in another directory, so the two
        // picks collide on name only.
        File other = new File(app().getFilesDir(), "a.jpg");
        Files.write(other.toPath(), "other".getBytes());
        pick(c, "加入图片", file(cache(), "a.jpg"), other);
        List<String> paths = stored("a.jpg");
        assertEquals(2, paths.size());
        assertEquals("a.jpg", new String(Files.readAllBytes(new File(paths.get(0)).toPath())));
        assertEquals("other", new String(Files.readAllBytes(new File(paths.get(1)).toPath())));
    }

    @Test
    public void viewPictureAndVideo() throws Exception {
        row("2024-05-01 ", "d1", "p.jpg", 1);
        row("2024-05-01 ", "d1", "clip.mp4", 2);
        String clip = App.getGlCameraPath() + "/clip.mp4";
        // Registers a 5000 ms clip with no preparation delay for that path before any player is
        // created, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A single-slot array lets the lambda hand out the shadow of the player the screen
        // creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        MainActivity main = main().get();

        // A picture opens an in-screen preview dialog and starts no activity.
        click(thumb(main, 0, 0));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        preview.dismiss();

        // A video opens SimplePlayer, titled with the file name and playing that file.
        click(thumb(main, 0, 1));
        Activity play = next(main);
        assertEquals(SimplePlayer.class, play.getClass());
        QMUITopBarLayout topbar = play.findViewById(R.id.topbar);
        assertEquals("clip.mp4", topbar.getTitleView().getText().toString());
        assertEquals(DataSource.toDataSource(clip), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }

    @Test
    public void itemsOfTwoDatesStayInTwoGroups() throws Exception {
        // The seeded older group must come first, and today's new item must form a second group of
        // its own.
        row("2024-05-01 ", "d1", "old.jpg", 1);
        ActivityController<MainActivity> c = main();
        MainActivity m = c.get();
        pick(c, "加入图片", file(cache(), "new.jpg"));
        assertEquals(2, count(m.findViewById(R.id.list)));
        assertEquals("2024-05-01 星期三", time(m, 0));
        assertEquals(today(), time(m, 1));
        for (int i = 0; i < 2; i++) {
            assertEquals(1, count(group(m, i).findViewById(R.id.rv)));
        }
    }

    @Test
    public void nothingPickedSavesNothing() throws Exception {
        ActivityController<MainActivity> c = main();
        MainActivity m = c.get();
        File a = file(cache(), "a.jpg");
        // With no files, pick() cancels the picker: nothing is listed, the source stays and the
        // album directory stays empty.
        pick(c, "加入图片");
        assertEquals(0, count(m.findViewById(R.id.list)));
        assertTrue(a.exists());
        assertEquals(0, new File(App.getGlCameraPath()).list().length);
    }
}
