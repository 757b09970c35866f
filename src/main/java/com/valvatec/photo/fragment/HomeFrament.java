/*
 * Home tab for the photo album: the user picks images or videos, which are copied into the app's
 * own folder, recorded in LitePal under one group row per day, and shown as a list of day groups.
 * Tapping add sets pendingAction to 1 and shows an ad. When the ad closes, onAdClosed shows a
 * menu, requests storage permission and then launches the picker through pickLauncher. The picker
 * result reaches handleResult, which routes by request code to saveMedia. onResume reloads every
 * day group, so rows saved while the picker was open appear on return.
 */
package com.valvatec.photo.fragment;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvatec.photo.App;
import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdFragment;
import com.valvatec.photo.adapter.ListGroupAdapter;
import com.valvatec.photo.entity.XcModel;
import com.valvatec.photo.entity.XctimeModel;
import com.valvatec.photo.util.PermissionUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickOptions;
import com.quexin.pickmedialib.MediaPickResult;
import com.quexin.pickmedialib.MediaUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

/**
 * 主页
 */
public class HomeFrament extends AdFragment {
    private ListGroupAdapter adapter;
    private ActivityResultLauncher<MediaPickOptions> pickLauncher;
    /**
     * Marks what the ad close should do: -1 means nothing is pending, and 1, set by the add
     * button, makes onAdClosed show the image/video menu.
     */
    private int pendingAction = -1;
    private int dialogTheme = R.style.QMUI_Dialog;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;

    @Override
    protected void initViews() {
        topbar.setTitle("相册");
        // AndroidX only accepts this registration before the fragment is started, so the launcher
        // is created here and only launched later from the menu.
        pickLauncher = registerForActivityResult(new MediaPickContract(), result -> handleResult(result));
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ListGroupAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void onAdClosed() {
        // Posting onto the top bar defers the dialog to a later pass of the UI thread, after the
        // ad's close callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction == 1) {
                    // Item order matters: index 0 becomes which == 0 (images) and index 1 becomes
                    // which == 1 (videos) in onClick below.
                    final String[] items = new String[]{"加入图片", "加入视频"};

                    QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
                    builder.setSkinManager(QMUISkinManager.defaultInstance(HomeFrament.this.getContext()));
                    builder.addItems(items, new DialogInterface.OnClickListener() {
                        private void addImages(){
                            MediaPickOptions parameter = new MediaPickOptions();
                            // Up to 15 items per pick, and request code 1 comes back in the result
                            // so handleResult can save them as type 1 (images).
                            parameter.maxCount(15);
                            parameter.photo();
                            parameter.requestCode(1);
                            pickLauncher.launch(parameter);
                        }
                        private void addVideos(){
                            MediaPickOptions parameter = new MediaPickOptions();
                            // Same cap as images, but request code 2 makes handleResult save the
                            // picked items as type 2 (videos).
                            parameter.maxCount(15);
                            parameter.video();
                            parameter.requestCode(2);
                            pickLauncher.launch(parameter);
                        }
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // The picker is launched only from the granted callback, so a
                                    // refused permission leaves the user back at the dismissed
                                    // menu with nothing picked.
                                    PermissionUtils.requestPermissions (activity,()->addImages(),
                                            "android.permission.MANAGE_EXTERNAL_STORAGE");
                                    break;
                                case 1:
                                    PermissionUtils.requestPermissions (activity,()-> addVideos(),
                                            "android.permission.MANAGE_EXTERNAL_STORAGE");
                                       break;
                                // Any other index returns before the dismiss below, leaving the
                                // dialog open.
                                default:
                                    return;
                            }
                            // Dismisses as soon as the permission request is issued, not after
                            // picking finishes.
                            dialog.dismiss();
                        }
                    });
                    builder.create(dialogTheme).show();
                }
                }
        });
    }

    private void handleResult(MediaPickResult result) {
        // A cancelled or empty pick stops here, so nothing is written to the database.
        if (!result.isPicked()) return;
        // The request code set in the launch options selects the stored type: 1 becomes images and
        // 2 becomes videos, and any other code is ignored.
        switch (result.getRequestCode()) {
            case 1:
                saveMedia(result.getResultData(), 1);
                break;
            case 2:
                saveMedia(result.getResultData(), 2);
                break;
        }
    }

    /**
     * @param array
     * @param type  1图片 2视频
     */
    private void saveMedia(ArrayList<MediaModel> array, int type) {
        // The day key is compared by exact equality in the query below, so this pattern, trailing
        // space included, must match the format of rows already saved.
        String date = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        XcModel xcModel = LitePal.where("time = ?", date).findFirst(XcModel.class);
        // A fresh id is made in advance and used only when no group exists yet for today;
        // otherwise it is replaced by that group's stored id.
        String dateId = MediaUtils.createId();
        if (xcModel != null) {
            dateId = xcModel.getDateid();
        } else {
            XcModel xc = new XcModel();
            xc.setTime(date);
            xc.setDateid(dateId);
            xc.save();
        }
        for (MediaModel model : array) {
            // The destination is the app's camera folder plus a new id, an underscore and the
            // original name, so picking two files with the same name gives two distinct paths.
            String path = App.getContext().getGlCameraPath() + "/" + MediaUtils.createId() + "_" + model.getName();
            // The copy runs before the record is saved and the source is removed at the end of the
            // same pass.
            MediaUtils.copyFile(model.getPath(), path);
            XctimeModel xctimeModel = new XctimeModel();
            xctimeModel.setPath(path);
            xctimeModel.setType(type);
            xctimeModel.setDateid(dateId);
            xctimeModel.setName(model.getName());
            // Each copied file becomes one row tied to the day group through dateId, which is how
            // the grouped list finds its items.
            xctimeModel.save();
            //删除原文件
            MediaUtils.deleteFile(model.getPath());
        }
    }

    @OnClick(R.id.qib_add)
    public void onClick() {
        // Records the intent before the ad starts, because onAdClosed reads it when the ad
        // finishes.
        pendingAction = 1;
        showAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ascending id puts day groups in the order they were first created.
        List<XcModel> all = LitePal.order("id asc").find(XcModel.class);
        adapter.setNewInstance(all);
    }
}
