/*
 * Custom dislike dialog for a banner ad: the constructor flattens the ad's nested filter words
 * into one list, FilterWordAdapter shows each as a centred text row in the list view named by
 * getTTDislikeListViewIds, and a tap dismisses the dialog and passes the chosen word to the
 * listener set with setFilterCallback. AdManager attaches it to the ad and clears the banner when
 * a word is chosen.
 */
package com.valvatec.photo.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.valvatec.photo.R;

import java.util.ArrayList;
import java.util.List;

public class CustomDislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    private OnFilterSelectedListener filterCallback;
    final PersonalizationPrompt personalizationPrompt;

    /**
     * Receives the tapped word, or null when the adapter item could not be cast.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public interface DislikeDialogListener {

    }

    /**
     * dislikeInfo is dereferenced at once, so it must not be null; the context goes to the SDK
     * base class.
     */
    public CustomDislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 将对象中的filtWords转化成一元结构
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        // Recursive: a word with second options is replaced by its flattened options and is not
        // itself listed, so [A, B(B1, B2(C1))] becomes [A, B1, C1]; null input gives an empty
        // list.
        List<FilterWord> results = new ArrayList<FilterWord>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    List<FilterWord> secondOptions = flattenFilterWords(filterWord.getOptions());
                    results.addAll(secondOptions);
                } else {
                    results.add(filterWord);
                }
            }
        }
        return results;
    }

    // adapter for List<FilterWord>
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count is the flattened list size, so the list shows only leaf words.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh TextView is built for every row and the recycled view is ignored; padding is
            // 40 pixels on each side.
            FilterWord filterWord = (FilterWord) this.getItem(i);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    /**
     * @return 布局Id
     */
    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    /**
     * @return 不喜欢列表控件的id
     */
    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This id must match getTTDislikeListViewIds and exist in the getLayoutId layout, or
        // findViewById returns null and setAdapter throws.
        TTDislikeListView listView = this.findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 点击后自动关闭该弹窗
                CustomDislikeDialog.this.dismiss();
                // Without a filter callback the tap only closes the dialog; if the cast fails,
                // null is passed on, so the callback must accept null.
                if (filterCallback != null) {
                    FilterWord selectedWord = null;
                    try { //强制类型转换可能抛出ClassCastException，需要try-catch处理
                        selectedWord = (FilterWord) adapterView.getAdapter().getItem(i);
                    } catch (Throwable e) {
                    }
                    filterCallback.onFilterSelected(selectedWord);
                }
            }
        });
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    public void setFilterCallback(OnFilterSelectedListener filterCallback) {
        this.filterCallback = filterCallback;
    }

    public void setDialogListener(DislikeDialogListener dislikeDialogListener) {
    }

}
