/*
 * Downloads and shows the PDF whose address comes in the "pdfUrl" intent extra. RemotePDFViewPager
 * starts the download and reports back through the DownloadFile.Listener methods here. On success,
 * the progress bar is hidden, the local path is kept for sharing, an adapter is attached and the
 * pager is put into the root layout; on failure, only a toast is shown. The title's share button
 * sends the saved file, and the adapter is closed in onDestroy.
 */
package com.weltevo.wyzj.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

import me.nereo.multi_image_selector.util.NullUtil;

public class ActivityPdfViewer extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.remotePdfRoot)
    RelativeLayout remotePdfRoot;
    @BindView(R.id.pb_load)
    ProgressBar pb_load;

    /**
     * Stays null until onSuccess, so tapping share before the download finishes does nothing.
     */
    private String pdfPath;

    private RemotePDFViewPager remotePDFViewPager;

    private PDFPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remotePDFViewPager =
                new RemotePDFViewPager(this,
                        getIntent().getStringExtra("pdfUrl"),
                        this);

        // The pager is created in code and gets its id here; it is not shown until updateLayout
        // adds it.
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    private void updateLayout() {
        // Every child of the root is removed first, so the root ends up holding the pager alone.
        remotePdfRoot.removeAllViewsInLayout();
        remotePdfRoot.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public String getTitleCenter() {
        return "PDF查看";
    }

    @Override
    public View.OnClickListener getRightListener() {
        return v -> {
            //右边点击事件
            if (!NullUtil.isStringEmpty(pdfPath)) {
                //分享本地文件
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.setType("*/*");//设置分享内容的类型
                File qrFile = new File(pdfPath);
                Uri imageUri = Uri.fromFile(qrFile);
                // From Android N on, a content URI from the package's FileProvider authority
                // replaces the file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    imageUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", qrFile);
                }
                share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(share_intent);
            }
        };
    }

    @Override
    protected CustomTitle setCustomTitle() {
        return new LeftAndRightTitle(this, R.drawable.img_back, R.drawable.ic_share);
    }

    /**
     * Progress is ignored; the bar stays visible until success or failure.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_load.setVisibility(View.GONE);
        pdfPath = destinationPath;
        // The adapter is given the file name taken from the URL, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        pb_load.setVisibility(View.GONE);
        ToastUtil.showShort("数据加载错误");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful download, hence the null check.
        if (adapter != null) {
            adapter.close();
        }
    }
}
