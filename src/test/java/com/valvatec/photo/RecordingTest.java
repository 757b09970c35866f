/*
 * Tests the recording screen, the playback screen and the record database by driving them as a
 * user would, under Robolectric. The recorder tests reach LuyActivity from the main screen's
 * second tab. They move the main looper's fake clock with tick() and check the timer text, the
 * saved file and the list row that results. The playback tests register a 65 s media entry with
 * ShadowMediaPlayer, so BoFangActivity's player has a known duration and preparation delay, and
 * they pause the Choreographer so that screen refreshes do not move the clock. The database test
 * checks that a save with an existing id replaces the entry while an insert with that id is
 * refused.
 */
package com.valvatec.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.quexin.pickmedialib.FileUtils;
import com.valvatec.photo.activty.BoFangActivity;
import com.valvatec.photo.activty.LuyActivity;
import com.valvatec.photo.adapter.SoundInfo;
import com.valvatec.photo.db.RecordDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordingTest extends ScreenDriver {

    /**
     * Advances the main looper's fake clock by the given seconds and runs every task falling due
     * in that span, so per-second timers and progress updates move without real waiting.
     */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs what is due on the main looper, without moving the clock, until the condition holds. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 500 rounds of a 10 ms real sleep followed by idle(), giving other threads
        // about 5 s of real time to post their results. idle() runs only tasks already due, so the
        // shown times are not pushed forward while waiting.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checking once more after the loop makes a timeout fail with "timed out" instead of
        // returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Selecting index 1 and idling lets the pager attach the page; the tag follows
     * FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming, so this is the
     * second page's fragment.
     */
    private static View recordTab(MainActivity main) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
    }

    /**
     * Fills all five fields, so entries saved through it have no null field for the list or the
     * database to read.
     */
    private static SoundInfo sound(String id, String name, String time, String size, String path) {
        SoundInfo s = new SoundInfo();
        s.setId(id);
        s.setName(name);
        s.setTime(time);
        s.setFileSize(size);
        s.setFilePath(path);
        return s;
    }

    @Test
    public void recordPauseResumeSaveAndList() throws Exception {
        // Grants storage and audio recording up front, so the screens' permission checks for them
        // succeed without a prompt.
        shadowOf(app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = recordTab(controller.get());
        click(tab.findViewById(R.id.qib_add));
        // next() takes the intent MainActivity recorded for the add button and really starts that
        // activity.
        LuyActivity luy = (LuyActivity) next(controller.get());
        TextView time = luy.findViewById(R.id.tv_time);
        // The first tap on imageView starts recording; before any clock time passes the timer
        // reads 00:00:00.
        click(luy, R.id.imageView);
        assertEquals("00:00:00", time.getText().toString());
        tick(1);
        assertEquals("00:00:01", time.getText().toString());
        // The second tap pauses, so 3 s of clock leave the timer at 00:00:01. The third tap
        // resumes, and one more second gives 00:00:02: only recorded time counts (1 + 1 = 2 s).
        click(luy, R.id.imageView);
        tick(3);
        assertEquals("00:00:01", time.getText().toString());
        click(luy, R.id.imageView);
        tick(1);
        assertEquals("00:00:02", time.getText().toString());
        click(luy, R.id.imgsave);
        // Saving finishes the activity only after work off the main thread, hence waitUntil, which
        // also advances the clock, rather than idle().
        waitUntil(luy::isFinishing);
        tick(3); // the timer stopped with the recording
        assertEquals("00:00:02", time.getText().toString());

        // Cycles MainActivity through pause and resume, as returning from the recorder would,
        // before the list is read.
        controller.pause().resume();
        idle();
        RecyclerView list = tab.findViewById(R.id.list3);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        String name = text(item, R.id.tv_name);
        // The row's name is the saved file's name without ".wav", and its size text is
        // FileUtils.formatFileSize of the file's real length.
        File file = new File(RecordDatabase.getInstance().getSoundInfos().get(0).getFilePath());
        assertEquals(name + ".wav", file.getName());
        assertEquals(FileUtils.formatFileSize(file.length()), text(item, R.id.lysize));
        // Only the shape of the time text is checked: four-digit year, month, day, hour and
        // minute.
        assertTrue(text(item, R.id.lytiems).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void deleteClosesTheRecorder() throws Exception {
        LuyActivity luy = start(LuyActivity.class);
        click(luy, R.id.imageView);
        tick(1);
        click(luy, R.id.imagedel);
        // Delete finishes the activity at once, with no waiting for background work.
        assertTrue(luy.isFinishing());
        long end = System.currentTimeMillis() + 1000;
        // Waits one second of real time while running due main-looper tasks, without moving the
        // fake clock.
        settle(() -> System.currentTimeMillis() > end); // lets the recorder's own threads end
        assertTrue(RecordDatabase.getInstance().getSoundInfos().isEmpty());
        // The recorder's folder under external storage must hold no entries, so the one-second
        // partial recording is not left behind.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Record/com.zlw.main").list().length);
    }

    /** A recording of 65 s that the player takes the given time to prepare; a call in a state the player rejects fails the test. */
    private static ShadowMediaPlayer[] strictPlayer(File file, int prepareMillis) throws Exception {
        // The empty file only gives the path something to exist; addMediaInfo ties that path's
        // data source to a 65000 ms duration and the given preparation delay.
        new FileOutputStream(file).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(file.getPath())), new ShadowMediaPlayer.MediaInfo(65000, prepareMillis));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The listener sees the next MediaPlayer created, sets ASSERT so a call in an invalid
        // state throws, and stores its shadow. The one-element array lets the lambda hand the
        // shadow back, since a lambda cannot assign a local.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            player[0] = shadow;
        });
        return player;
    }

    private static long updaters() {
        // Counts live threads whose class name ends in "$ProgressUpdater", so a wait can tell when
        // the player's updater has ended.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().endsWith("$ProgressUpdater")).count();
    }

    @Test
    public void playPauseResumeWithTimes() throws Exception {
        File file = new File(app().getFilesDir(), "meeting.wav");
        strictPlayer(file, 0);
        // One saved entry pointing at the prepared file makes the list show exactly one row.
        RecordDatabase.getInstance().saveSoundInfo(sound("1", "meeting", "2024-05-01 10:00", "1.0 KB", file.getPath()));
        MainActivity main = start(MainActivity.class);
        RecyclerView list = recordTab(main).findViewById(R.id.list3);
        click(list.getChildAt(0));
        // The tap only records the intent; building BoFangActivity from it gives the player the
        // title and path that the row passed.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BoFangActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BoFangActivity> controller = Robolectric.buildActivity(BoFangActivity.class, intent).setup();
        try {
            BoFangActivity play = controller.get();
            View screen = play.getWindow().getDecorView();
            idle();
            // the player's thread refreshes the screen without end; unpaused, every frame would move the clock
            ShadowChoreographer.setPaused(true);
            assertEquals("meeting", ((QMUITopBarLayout) play.findViewById(R.id.topbar)).getTitleView().getText().toString());
            ImageButton button = play.findViewById(R.id.playorpause);
            SeekBar seek = play.findViewById(R.id.seekbar);
            // Right after setup the button shows the zhanting image and the seek bar's maximum
            // equals the 65000 ms duration.
            assertEquals(R.mipmap.zhanting, shadowOf(button.getDrawable()).getCreatedFromResId());
            assertEquals(65000, seek.getMax());
            tick(1);
            // One second of clock, then settle() lets the player's thread post "00:01"; 65 s of
            // total shows as "01:05".
            settle(() -> "00:01".equals(text(screen, R.id.progress)));
            assertEquals("01:05", text(screen, R.id.total));

            click(button);
            assertEquals(R.mipmap.bofang, shadowOf(button.getDrawable()).getCreatedFromResId());
            // Waiting until no updater thread is left ensures that the 5 s of clock below pass
            // with nothing counting progress.
            settle(() -> updaters() == 0); // a pause ends the progress updater: each resume starts a new one
            tick(5);
            click(button);
            assertEquals(R.mipmap.zhanting, shadowOf(button.getDrawable()).getCreatedFromResId());
            tick(60); // 1 s + 60 s played: the 5 s paused did not count
            settle(() -> "01:01".equals(text(screen, R.id.progress)));
        } finally {
            // In finally, so the activity is paused even when an assertion above fails.
            controller.pause();
        }
    }

    @Test
    public void leaveWhilePreparing() throws Exception {
        File file = new File(app().getFilesDir(), "slow.wav");
        ShadowMediaPlayer[] player = strictPlayer(file, 2000);
        Intent intent = new Intent(app(), BoFangActivity.class).putExtra("title1", "slow").putExtra("url", file.getPath());
        ActivityController<BoFangActivity> controller = Robolectric.buildActivity(BoFangActivity.class, intent).setup();
        // With a 2000 ms preparation and no clock advanced, the player is still preparing after
        // setup.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player[0].getState());
        // Leaving while preparing must end in the END state; because of ASSERT, any call that is
        // invalid while preparing would throw during these steps.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void timeFormats() {
        // Created with new, outside any lifecycle, so only the pure formatting of formatTime is
        // exercised.
        BoFangActivity play = new BoFangActivity();
        int[] seconds = {9, 10, 60, 599, 600};
        // Minutes and seconds, each two digits: 599 s is 9 min 59 s, shown "09:59"; 600 s shows
        // "10:00".
        String[] shown = {"00:09", "00:10", "01:00", "09:59", "10:00"};
        for (int i = 0; i < seconds.length; i++) {
            assertEquals(shown[i], play.formatTime(seconds[i]));
        }
    }

    @Test
    public void savingARecordingAgainUpdatesIt() {
        RecordDatabase db = RecordDatabase.getInstance();
        assertTrue(db.saveSoundInfo(sound("2", "a", "2024-01-01 09:00", "1 B", "/x/a.wav")));
        assertTrue(db.saveSoundInfo(sound("1", "b", "2024-01-01 08:00", "2 B", "/x/b.wav")));
        // A second save with id "2" succeeds and replaces "a", while insertSoundInfo with the same
        // id returns false, leaving two entries.
        assertTrue(db.saveSoundInfo(sound("2", "c", "2024-01-02 10:30", "3.0 KB", "/x/c.wav")));
        assertFalse(db.insertSoundInfo(sound("2", "d", "2024-01-03 11:00", "4 B", "/x/d.wav")));
        List<SoundInfo> all = db.getSoundInfos();
        assertEquals(2, all.size());
        // "b" has id 1 and the earlier time, so it comes ahead of "c" whether the list is ordered
        // by id or by time.
        assertEquals("b", all.get(0).getName());
        SoundInfo c = all.get(1);
        // Joining all five fields checks in one assertion that every value of the replacing save
        // was kept.
        assertEquals("2|c|2024-01-02 10:30|3.0 KB|/x/c.wav", String.join("|", c.getId(), c.getName(), c.getTime(), c.getFileSize(), c.getFilePath()));
    }
}
