/*
 * Screen for writing or editing a diary entry made of text and up to nine photo paths, saved
 * through RecordDatabase. An "id" extra loads an existing entry and adds a delete button; without
 * it a new entry is built. Adding photos and saving both go through showAd: a click sets mode
 * first, and onAdClosed acts on it once the ad closes, launching the media picker for mode 1 or
 * saving for mode 2. Picked paths go into selectedPaths, which feeds the horizontal photo list. A
 * text watcher copies the edit box into the content text view.
 */
package com.valvatec.photo.activty;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdActivity;
import com.valvatec.photo.adapter.EditPicAdapter;
import com.valvatec.photo.db.RecordDatabase;
import com.valvatec.photo.entity.RijBean;
import com.valvatec.photo.util.DateListUtils;
import com.valvatec.photo.util.PermissionUtils;
import com.valvatec.photo.util.ToastUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickOptions;
import com.quexin.pickmedialib.MediaPickResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RijiActivity extends AdActivity {

    @BindView(R.id.save)
    QMUIAlphaTextView save;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    /**
     * -1 means no pending action; set to 1 or 2 right before showAd so onAdClosed knows what to
     * do.
     */
    private int mode = -1;

    /**
     * Created in initData and launched in onAdClosed; its results come back to onPicksResult.
     */
    private ActivityResultLauncher<MediaPickOptions> pickerLauncher;

    /**
     * Handed to the adapter in initData; onPicksResult adds to it, saveDiary joins it, and
     * onAdClosed uses its size to limit the picker.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    EditPicAdapter adapter = new EditPicAdapter();

    /**
     * A cancelled pick changes nothing; a completed pick appends each path and then tells the
     * adapter to redraw.
     */
    private void onPicksResult(MediaPickResult result) {


        if (result.isPicked()) {
            for (MediaModel model : result.getResultData()) {
                selectedPaths.add(model.getPath());
            }
            adapter.notifyDataSetChanged();


        }
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private RijBean diary = new RijBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riji;
    }

    @Override
    protected void initData() {

        // The extra decides edit or create mode here and again in saveDiary.
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            diary = RecordDatabase.getInstance().getDiaryById(id);
            ed_content.setText(diary.getContent() + "");
            content.setText(diary.getContent().toString() + "");
            // The entry's name field holds the photo paths joined by DateListUtils.joinStrings in
            // saveDiary; splitting it rebuilds the list.
            selectedPaths = DateListUtils.splitToList(diary.getName());

            // The delete button is added only for an existing entry; it removes the entry by id
            // and closes the screen.
            topbar.addRightTextButton("删除", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RecordDatabase.getInstance().deleteDiary(diary.getId());
                    finish();
                }
            });
        }


        topbar.setTitle("私密日记");


        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A horizontal list with the add footer after the photos.
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(adapter);
        // Footer view with no parent; tapping it starts the add-photo flow.
        View add = LayoutInflater.from(activity).inflate(R.layout.item_add, null);
        adapter.addFooterView(add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad and picker run only after the permission callback reports it was granted.
                PermissionUtils.requestPermissions(activity, new PermissionUtils.GrantedCallback() {
                    @Override
                    public void onGranted() {

                        mode = 1;
                        showAd();

                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            }
        });

        adapter.setNewInstance(selectedPaths);
        pickerLauncher = registerForActivityResult(new MediaPickContract(), result -> onPicksResult(result));


        // Only taps on the item's del view reach the listener below.
        adapter.addChildClickViewIds(R.id.del);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // Removes the photo at the tapped position from the adapter's data.
                adapter.removeAt(position);
                adapter.notifyDataSetChanged();
            }
        });


        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the content text view equal to the edit box on every change.
                content.setText(s.toString() + "");
            }
        });

        showAds(bannerView);


    }

    /**
     * Fills the diary from the current time, the edit box text and the joined photo paths, then
     * saves it. The screen closes only if the save returns true.
     */
    private void saveDiary() {
        // 获取当前日期
        String currentDate = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());


        String timeOfDay = new SimpleDateFormat("HH:mm").format(new Date());
        String diaryContent = ed_content.getText() + "";
        // Editing reuses the id from the extra, so the save replaces that entry; a new entry gets
        // the current time in milliseconds as its id.
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            diary.setId(id);
        } else {
            diary.setId(System.currentTimeMillis() + "");
        }
        diary.setNy(currentDate);
        diary.setTime(timeOfDay);
        diary.setContent(diaryContent);
        diary.setName(DateListUtils.joinStrings(selectedPaths));
        Log.e("debug", "id--->" + System.currentTimeMillis());
        Log.e("debug", "文件创建时间-->" + timeOfDay);
        Log.e("debug", "创建年月-->" + currentDate);
        Log.e("debug", "typian-->" + diary.getName());
        Log.e("debug", "内容-->" + diaryContent);
        // On false the screen stays open and no message is shown.
        if (RecordDatabase.getInstance().saveDiary(diary)) {
            ToastUtils.showToast(this, "保存成功");

            finish();
        }
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting queues the action on the main thread to run after this callback returns.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (mode) {
                    case 1:
                        MediaPickOptions option = new MediaPickOptions();
                        // Limits the total to nine; with 3 paths already chosen, at most 6 more
                        // can be picked.
                        option.maxCount(9 - selectedPaths.size());
                        option.photo();
                        option.minCount(1);

                        pickerLauncher.launch(option);
                        break;
                    case 2:
                        // An empty text box stops the save with a message, even if photos are
                        // chosen.
                        if (TextUtils.isEmpty(ed_content.getText())) {
                            ToastUtils.showToast(RijiActivity.this, "日记内容不能为空");
                            break;
                        }
                        saveDiary();
                        break;

                }

            }
        });

    }

    /**
     * qib1 shows the text editor and hides the photo list, qib2 does the reverse, and each swaps
     * the two icons to mark the active tab. save sets mode 2 and shows the ad, and the save itself
     * runs in onAdClosed.
     */
    @OnClick({R.id.qib1, R.id.qib2, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:

                ed_content.setVisibility(View.VISIBLE);
                rv.setVisibility(View.INVISIBLE);
                qib1.setImageResource(R.mipmap.edit_ss);
                qib2.setImageResource(R.mipmap.pic_selectu);
                break;
            case R.id.qib2:
                ed_content.setVisibility(View.INVISIBLE);
                rv.setVisibility(View.VISIBLE);
                qib1.setImageResource(R.mipmap.edit_s);
                qib2.setImageResource(R.mipmap.pic_selects);
                break;
            case R.id.save:

                mode = 2;
                showAd();

                break;
        }
    }
}
