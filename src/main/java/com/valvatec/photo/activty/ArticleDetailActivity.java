/*
 * Shows one article: it reads an article model from the launching intent, downloads that model's
 * page on a background thread, cuts out the article body and tidies it, then loads the resulting
 * HTML into a web view. A loading dialog covers the download, and the dialog and views are only
 * updated back on the main thread through topBar.post. A banner ad is shown beneath the article.
 */
package com.valvatec.photo.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdActivity;
import com.valvatec.photo.entity.ArticleModel;
import com.valvatec.photo.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {

        topBar.addRightTextButton("返回", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must put a Serializable ArticleModel under the key "model"; its url field is
        // used directly as the page address.
        final ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);


        showAds(bannerView);
    }

    /** 加载文章数据 */
    private void loadArticle(final String url){
        showLoadingDialog("加载中...");
        // The download runs on its own thread because Android does not allow network access on the
        // main thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Element document = Jsoup.connect(url).get();
                    // Only elements with class "single-content" become the page body; the image
                    // and link edits below change the whole document, but these elements share the
                    // same nodes, so the edits still appear in their HTML.
                    final Elements single_content = document.getElementsByClass("single-content");
                    // 替换图片宽高
                    Elements ele_img = document.getElementsByTag("img");
                    for (Element e : ele_img) {
                        // Inline styles are removed and width 100% with auto height is set, so
                        // images scale to the web view's width.
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");
                    }
                    // 清楚超链接事件。
                    Elements ele_a = document.getElementsByTag("a");
                    for (Element a : ele_a) {
                        // Removing href leaves the link text in place but makes it impossible to
                        // follow inside the web view.
                        a.removeAttr("href");
                    }

                    Elements readMore = document.getElementsByClass("reply-read");
                    if(readMore != null)
                        readMore.remove();

                    // html() joins the inner HTML of every matched element; if nothing has the
                    // class, the content is an empty string and a blank page loads.
                    final String content = single_content.html();
                    // Posting to topBar's handler moves the dialog dismissal and the web view load
                    // onto the main thread.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    });

                } catch (IOException e) {
                    // On a network or HTTP error, the dialog is closed on the main thread and a
                    // retry message is shown instead of content.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showTipDialog(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();

    }
}
