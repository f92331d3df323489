/*
 * Backs a RecyclerView grid in which the user picks, previews and deletes photos and videos, which
 * are uploaded as they are added. mDatas is the one list everything shares. getItemViewType and
 * getItemCount derive the cell layout from its photo and video counts, adding "add" cells while
 * below the limits. onBindViewHolder wires clicks that open the multi-image selector, the video
 * dialog or a player. The host Activity passes results back through uploadPhotos, uploadVideos and
 * onBigImageCallBack, which rebuild or edit mDatas and start uploads; each upload callback writes
 * its url and progress into its own PhotoModel, and checkUploadComplete blocks edits until every
 * entry reaches 100.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.ChooseVideoDialog;
import com.weltevo.wyzj.entity.PhotoModel;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.ActivityShowBigImage;
import com.weltevo.wyzj.util.Bimp;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.util.UnitSociax;
import com.weltevo.wyzj.video.ActivityVideoBiLi;
import com.weltevo.wyzj.view.ProgressUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid cells map to mDatas indexes first; any positions past mDatas.size() are the "add photo" or
 * "add video" cells, so getItemCount and getItemViewType must agree on how many of those trailing
 * cells exist.
 */
public class PicSelectGridAdapter extends RecyclerView.Adapter<PicSelectGridAdapter.GridViewHolder> {
    // 拍照加载
    public static final int ACT_SELECT_PHOTO = 111;
    // 查看大图加载
    public static final int ACT_SHOW_BIG_IMAGE = 222;
    // 录制视频回调
    public static final int ACT_TAKE_VIDEO = 333;
    // 选择视频回调
    public static final int ACT_SELECT_VIDEO = 888;

    // 只拍照
    public static final int TAKE_PHOTO = 0;
    // 照片和视频
    public static final int TAKE_PHOTO_AND_VIDEO = 1;

    /**
     * Created once in the constructor from the Activity and reused by onCreateViewHolder for both
     * cell layouts.
     */
    public LayoutInflater mLayoutInflater;
    /**
     * Shown when an add-video cell is tapped, so it must be assigned before such a cell can be
     * clicked.
     */
    protected ChooseVideoDialog chooseVideoDialog;

    public Activity mContext;

    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same removals
     * and insertions.
     */
    public ArrayList<PhotoModel> mDatas;

    // 是否可编辑处理数据
    public boolean editable = true;
    /**
     * Read by the adapter's delete-button code only through editable and isEdit.
     */
    public boolean isShowDel = true;
    /**
     * When false, the video upload bar is hidden and a photo's progress text is not applied.
     */
    public boolean canShowBig = true;

    /**
     * Passed straight to UnitSociax.selectMulPic to decide whether GIFs may be picked.
     */
    public boolean mISShowGif = false;

    // 选择类型、照片最大数量
    protected int takeType;
    /**
     * Limits photo cells: getItemCount stops adding the add-photo cell once getPhotoCount reaches
     * this value, and the selector is opened with it as its cap.
     */
    public int PHOTO_MAX_COUNT;
    // 视频最大数量
    private int VIDEO_MAX_COUNT = 1;

    /**
     * Combined with editable to decide delete-button visibility, and chooses between loading a
     * video cover from its stored image and extracting a frame from the local file.
     */
    public boolean isEdit = false;

    /**
     * Stored from the constructor only.
     */
    protected String picUrl;
    protected String videoUrl;
    protected DeleteListener mDeleteListener;

    public interface DeleteListener {
        void onDelete();
    }

    /**
     * Lets the host keep its own parallel lists in step after the adapter has already removed the
     * entry from mDatas.
     */
    public interface OnItemChangeListener {
        /**
         * 删除某个坐标的图片
         *
         * @param position
         */
        void onDeleteItem(int position);

        /**
         * 删除某个坐标的视频
         *
         * @param position
         */
        void onDeleteVideo(int position, int videoPosition);
    }

    /**
     * Optional; every call site checks it for null first.
     */
    public OnItemChangeListener onItemChangeListener;

    /**
     * isEdit is set to true whatever the argument; the argument only sets editable. Together they
     * make the delete icon hidden when editing is turned off in this mode.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = true;
        this.editable = isEdit;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    /**
     * Counterpart of setIsEdit: clears isEdit so the delete icon stays visible, and sets editable
     * from state.
     */
    public void setDelState(boolean state) {
        this.isEdit = false;
        this.editable = state;
    }

    /**
     * takeType starts as TAKE_PHOTO, so until a subclass changes it, the grid shows only photos
     * and one add-photo cell.
     */
    public PicSelectGridAdapter(Activity context, ArrayList<PhotoModel> data, int maxCount, String url) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mDatas = data;
        takeType = TAKE_PHOTO;
        PHOTO_MAX_COUNT = maxCount;
        this.picUrl = url;
    }

    public ArrayList<PhotoModel> getData() {
        return mDatas;
    }

    /**
     * Replaces in place without notifying; the caller must call a notify method to redraw.
     */
    public void setData(int position, PhotoModel model) {
        mDatas.set(position, model);
    }

    /**
     * View-type codes returned by getItemViewType; TYPE_MAIN_PIC is handled in onBindViewHolder
     * but getItemViewType never produces it.
     */
    public static final int TYPE_MAIN_PIC = 11;
    public static final int TYPE_ADD_PIC = 12;
    public static final int TYPE_ADD_VIDEO = 13;
    public static final int TYPE_SHOW_PIC = 14;
    public static final int TYPE_SHOW_VIDEO = 15;


    /**
     * Add cells use img_add with an empty tag, so the tagged constructor skips its styling branch
     * and leaves img, del and the other item fields null; onBindViewHolder therefore only sets a
     * click listener on those cells.
     */
    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridViewHolder holder = null;
        View v;
        switch (viewType) {
            case TYPE_ADD_PIC:
            case TYPE_ADD_VIDEO:
                v = mLayoutInflater.inflate(R.layout.img_add, parent, false);
                holder = new GridViewHolder(v, "");
                break;

            case TYPE_SHOW_PIC:
            case TYPE_SHOW_VIDEO:
            default:
                v = mLayoutInflater.inflate(R.layout.item_grid, parent, false);
                holder = new GridViewHolder(v);
                break;
        }
        return holder;
    }

    /**
     * Example in photo-and-video mode with mDatas = [photo, photo, video]: position 2 falls in the
     * trailing video range and shows a video, position 3 equals size and becomes add-photo (2 <
     * PHOTO_MAX_COUNT), and 0 and 1 show photos. This assumes videos sit at the end of mDatas,
     * which uploadPhotos and uploadVideos keep by appending videos last.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        if (mDatas.isEmpty()) {
            if (takeType == TAKE_PHOTO_AND_VIDEO) {
                if (position == 0) {
                    type = TYPE_ADD_PIC;
                } else if (position == 1) {
                    type = TYPE_ADD_VIDEO;
                } else {
                    type = TYPE_SHOW_PIC;
                }
            } else {
                type = TYPE_ADD_PIC;
            }
        } else {
            if (takeType == TAKE_PHOTO_AND_VIDEO) {
                // Each count scans the whole list, so this costs O(n) per cell.
                final int videoCount = getVideoCount();
                final int photoCount = getPhotoCount();
                //优先应该显示视频的出现
                if (position >= mDatas.size() - videoCount && position < mDatas.size()) {
                    //显示视频
                    type = TYPE_SHOW_VIDEO;
                } else if (position == mDatas.size()) {
                    // When photos are full, the first trailing cell becomes the add-video cell
                    // instead.
                    if (photoCount < PHOTO_MAX_COUNT) {
                        type = TYPE_ADD_PIC;
                    } else {
                        type = TYPE_ADD_VIDEO;
                    }
                } else if (position == mDatas.size() + 1) {
                    type = TYPE_ADD_VIDEO;
                } else {
                    type = TYPE_SHOW_PIC;
                }
            } else {
                // In photo-only mode the single trailing index returns add-photo; the last else
                // cannot be reached because the two tests above cover every position.
                if (position < getPhotoCount()) {
                    type = TYPE_SHOW_PIC;
                } else if (position >= getPhotoCount()) {
                    type = TYPE_ADD_PIC;
                } else {
                    type = TYPE_SHOW_PIC;
                }
            }
        }
        return type;
    }

    /**
     * Returns mDatas.size() plus the visible add cells. Photo-only example with PHOTO_MAX_COUNT 9:
     * 3 photos and editable gives 4 cells, 3 photos and not editable gives 3, and 9 photos gives 9
     * with no add cell.
     */
    @Override
    public int getItemCount() {
        int count = mDatas != null ? mDatas.size() : 0;
        if (takeType == TAKE_PHOTO_AND_VIDEO) {
            // Exactly one of the two limits is reached, so only one add cell is needed.
            if ((getVideoCount() >= VIDEO_MAX_COUNT && getPhotoCount() < PHOTO_MAX_COUNT) || (getVideoCount() < VIDEO_MAX_COUNT && getPhotoCount() >= PHOTO_MAX_COUNT)) {
                return editable ? count + 1 : count;
            } else if (getVideoCount() >= VIDEO_MAX_COUNT && getPhotoCount() >= PHOTO_MAX_COUNT) {
                // Both limits are reached, so the count is the sum of the caps rather than the
                // list size.
                return PHOTO_MAX_COUNT + VIDEO_MAX_COUNT;
            } else {
                // Neither limit is reached, so add-photo and add-video cells both follow; with an
                // empty list this yields the two cells that getItemViewType gives for positions 0
                // and 1.
                return editable ? count + 2 : count;
            }
        } else {
            return getPhotoCount() >= PHOTO_MAX_COUNT ? PHOTO_MAX_COUNT : editable ? count + 1 : count;
        }
    }

    /**
     * 视频数量
     *
     * @return
     */
    protected int getVideoCount() {
        // Counts entries flagged as video; a null list counts as 0 so getItemCount stays safe
        // before data is set.
        if (mDatas == null) {
            return 0;
        }
        int count = 0;
        for (PhotoModel model : mDatas) {
            if (model.isVideo()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * 图片数量
     *
     * @return
     */
    protected int getPhotoCount() {
        // Counts every entry not flagged as video, mirroring getVideoCount.
        if (mDatas == null) {
            return 0;
        }
        int count = 0;
        for (PhotoModel model : mDatas) {
            if (!model.isVideo()) {
                ++count;
            }
        }
        return count;
    }


    /**
     * Recomputes the view type instead of reading it from the holder, so the holder's fields must
     * match the layout that onCreateViewHolder chose for the same type.
     */
    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_MAIN_PIC:
                holder.tv_main_sign.setVisibility(View.VISIBLE);
                holder.del.setVisibility(isEdit && !editable ? View.GONE : View.VISIBLE);
                holder.video_sign.setVisibility(View.GONE);
                showPic(holder, position);
                break;
            case TYPE_ADD_PIC:
                // Listeners are reassigned on each bind because holders are recycled between
                // cells.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!editable) {
                            ToastUtil.showToastWithImg(mContext, "图片不可编辑", 20);
                            return;
                        }
                        // Opening the selector with mDatas while uploads are still running would
                        // let uploadPhotos rebuild the list under live callbacks, so it waits
                        // until every entry is at 100.
                        if (checkUploadComplete()) {
                            UnitSociax.selectMulPic(mContext, PHOTO_MAX_COUNT, mDatas, mISShowGif, ACT_SELECT_PHOTO);
                        } else {
                            ToastUtil.showToastWithImg(mContext, "上传中，请稍侯", 20);
                        }
                    }
                });
                break;
            case TYPE_ADD_VIDEO:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!editable) {
                            ToastUtil.showToastWithImg(mContext, "视频不可编辑", 20);
                            return;
                        }
                        if (checkUploadComplete()) {
                            chooseVideoDialog.show();
                        } else {
                            ToastUtil.showToastWithImg(mContext, "上传中，请稍侯", 20);
                        }
                    }
                });
                break;
            // Same as the main-pic branch but without the main label; the delete icon is hidden
            // only when isEdit is true and editable is false.
            case TYPE_SHOW_PIC:
                holder.tv_main_sign.setVisibility(View.GONE);
                holder.del.setVisibility(isEdit && !editable ? View.GONE : View.VISIBLE);
                holder.video_sign.setVisibility(View.GONE);
                showPic(holder, position);
                break;
            case TYPE_SHOW_VIDEO:
                holder.tv_main_sign.setVisibility(View.GONE);
                holder.del.setVisibility(View.VISIBLE);
                holder.video_sign.setVisibility(View.VISIBLE);
                // In edit mode the video already has a cover image address; otherwise a 260x260
                // frame is taken from the local file on the main thread.
                if (isEdit) {
                    Glide.with(mContext).load(mDatas.get(position).getVideoImage()).into(holder.img);
                } else {
                    holder.img.setImageBitmap(getVideoThumbnail(mDatas.get(position).getPath(), 260, 260, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND));
                }
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!editable) {
                            ToastUtil.showToastWithImg(mContext, "视频不可编辑", 20);
                            return;
                        }
                        if (checkUploadComplete()) {
                            // Counts videos at indexes 0..position inclusive, then subtracts one,
                            // giving the zero-based index among videos; for [p, p, v, v] and
                            // position 3 the result is 1.
                            int videoPosition = -1;
                            for (int i = 0; i <= position; i++) {
                                if (mDatas.get(i).isVideo()) {
                                    ++videoPosition;
                                }
                            }
                            // Removed before the listener runs, so the host receives indexes that
                            // refer to the list as it was before removal.
                            mDatas.remove(position);
                            if (onItemChangeListener != null) {
                                onItemChangeListener.onDeleteVideo(position, videoPosition);
                            }
                            notifyItemRemoved(position);
                            // A full rebind follows the item removal so every other holder gets
                            // listeners that capture its new position.
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToastWithImg(mContext, "上传中，请稍候", 20);
                        }
                    }
                });
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!editable) {
                            ToastUtil.showToastWithImg(mContext, "视频不可编辑", 20);
                            return;
                        }
                        Intent intent = new Intent(mContext, ActivityVideoBiLi.class);
                        intent.putExtra("video_url", mDatas.get(position).getPath());
                        intent.putExtra("image_url", mDatas.get(position).getVideoImage());
                        mContext.startActivity(intent);
                    }
                });
                holder.progress_upload.setProgress(mDatas.get(position).getProgress());
                // The bar shows only while progress is below 100 and canShowBig is true.
                holder.progress_upload.setVisibility(mDatas.get(position).getProgress() >= 100 || !canShowBig ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * A byte array on the model takes priority over its path when loading the image.
     */
    public void showPic(GridViewHolder holder, final int position) {
        if (mDatas.get(position).getmByte() != null) {
            Glide.with(mContext).load(mDatas.get(position).getmByte()).into(holder.img);
        } else {
            Glide.with(mContext).load(mDatas.get(position).getPath()).into(holder.img);
        }

        // position is captured at bind time; the notifyDataSetChanged below rebinds all cells so
        // later clicks use updated indexes.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editable) {
                    ToastUtil.showToastWithImg(mContext, "图片不可编辑", 20);
                    return;
                }
                if (checkUploadComplete()) {
                    mDatas.remove(position);
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onDeleteItem(position);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showToastWithImg(mContext, "上传中，请稍侯", 20);
                }
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (mDatas.get(position) != null) {
            int progress = mDatas.get(position).getProgress();
            holder.progress_upload.setProgress(progress);
            // Photos always hide the progress bar, even when progress is below 100; only the text
            // is updated.
            holder.progress_upload.setVisibility(View.GONE);
            if (!NullUtil.isStringEmpty(mDatas.get(position).getProText()) && canShowBig) {
                holder.progress_upload.setProText(mDatas.get(position).getProText());
            }
        }
    }

    // 检查图片和视频是否都上传完毕
    public boolean checkUploadComplete() {
        // Any single entry below 100 returns false; an empty or null list counts as complete.
        if (mDatas != null && mDatas.size() > 0) {
            for (PhotoModel model : mDatas) {
                if (model.getProgress() < 100) {
                    return false;
                }
            }
        }
        return true;
    }

    // 判断是否有视频
    public boolean haveVideo() {
        // Stops at the first video; an empty or null list returns false.
        if (!NullUtil.isListEmpty(mDatas)) {
            for (PhotoModel model : mDatas) {
                if (model.isVideo()) {
                    return true;
                }
            }
        }
        return false;
    }

    //  获取图片数量
    public int getPictureNum() {
        // Same count as getPhotoCount but through NullUtil's empty check.
        int count = 0;
        if (!NullUtil.isListEmpty(mDatas)) {
            for (PhotoModel model : mDatas) {
                if (!model.isVideo()) {
                    count++;
                }
            }
        }
        return count;
    }

    // 获取图片路径
    public String getImgUrls() {
        // Joins uploaded photo urls with commas, skipping videos and entries with no url. For urls
        // a and b the builder holds "a,b," and removeComma returns "a,b"; a null or empty list
        // returns "".
        StringBuilder sb = new StringBuilder();
        if (!NullUtil.isListEmpty(mDatas)) {
            for (PhotoModel model : mDatas) {
                if (!model.isVideo()) {
                    if (!NullUtil.isStringEmpty(model.getUrl())) {
                        sb.append(model.getUrl()).append(',');
                    }
                }
            }
            return removeComma(sb.toString());
        }
        return "";
    }


    /**
     * Strips one trailing comma only; empty or null input is returned unchanged.
     */
    private String removeComma(String str) {
        if (NullUtil.isStringEmpty(str)) {
            return str;
        }
        if (str.endsWith(",")) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Both extras default to -1, so a result missing either one is ignored.
     */
    public void onBigImageCallBack(Intent data) {
        if (data != null) {
            int position = data.getIntExtra("photo_position", -1);
            int act = data.getIntExtra("photo_act", -1);
            if (position == -1 || act == -1) {
                return;
            }
            if (!editable) {
                ToastUtil.showShort("不可以编辑图片");
                return;
            }
            // Moves the chosen photo to index 0 by swapping it with the current first entry.
            if (act == ActivityShowBigImage.ACT_SET_MAIN) {
                Collections.swap(mDatas, position, 0);
            } else if (act == ActivityShowBigImage.ACT_DELETE) {
                mDatas.remove(position);
            }
            notifyDataSetChanged();
        }
    }

    // 获取视频帧
    public Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                    int kind) {
        // createVideoThumbnail grabs a frame of the given kind, and extractThumbnail crops and
        // scales it to width by height. OPTIONS_RECYCLE_INPUT frees the full-size frame; if no
        // frame was read the result is null.
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    //上传图片
    public void uploadPhotos(Intent data) {
        // select_result holds the full selection, not just new picks, so the photo part of mDatas
        // is replaced by it while videos are kept.
        if (data != null) {
            ArrayList<String> filePaths = data.getStringArrayListExtra("select_result");
            if (!NullUtil.isListEmpty(filePaths)) {
                // The copy keeps each old entry's progress, url and text so reselected photos are
                // not uploaded again.
                ArrayList<PhotoModel> cacheList = new ArrayList<>();
                //先缓存一下数据
                cacheList.addAll(mDatas);
                //清空原数组
                mDatas.clear();
                for (Iterator<String> iterator = filePaths.iterator(); iterator.hasNext(); ) {
                    final String filePath = iterator.next();
                    // Remote paths are kept without decoding, since they point to images that were
                    // already uploaded.
                    if (filePath.contains("http") || filePath.contains("https")) {
                        PhotoModel model = new PhotoModel();
                        model.setPath(filePath);
                        // Matching uses PhotoModel's equals on a model with only its path set;
                        // indexOf is called three times on the same match.
                        if (cacheList.contains(model)) {
                            model.setProgress(cacheList.get(cacheList.indexOf(model)).getProgress());
                            model.setUrl(cacheList.get(cacheList.indexOf(model)).getUrl());
                            model.setProText(cacheList.get(cacheList.indexOf(model)).getProText());
                        } else {
                            model.setProText("压缩中");
                        }
                        mDatas.add(model);
                    } else {
                        Bitmap bm = null;
                        try {
                            // Decoding tests whether the file is a readable image; the bitmap
                            // itself is not used further.
                            bm = Bimp.compressionToBitmap(filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Unreadable files are dropped from the result list and get no model.
                        if (bm == null) {
                            iterator.remove();
                            continue;
                        }
                        PhotoModel model = new PhotoModel();
                        model.setPath(filePath);
                        if (cacheList.contains(model)) {
                            model.setProgress(cacheList.get(cacheList.indexOf(model)).getProgress());
                            model.setUrl(cacheList.get(cacheList.indexOf(model)).getUrl());
                            model.setProText(cacheList.get(cacheList.indexOf(model)).getProText());
                        } else {
                            model.setProText("压缩中");
                        }
                        mDatas.add(model);
                    }
                }
                //将视频放在后面展示
                for (PhotoModel model : cacheList) {
                    // Videos from the cached list are appended after the photos so getItemViewType
                    // finds them at the end.
                    if (model.isVideo()) {
                        mDatas.add(model);
                    }
                }
                notifyDataSetChanged();
            }
        }
        // Starts an upload for every local photo in mDatas not yet uploaded. Each entry's callbacks
        // update that same model object.
        for (PhotoModel model : mDatas) {
            // Runs even when data is null, restarting any local photo below 100, including one
            // whose earlier upload is still in progress.
            if (!model.isVideo() && model.getProgress() < 100 && !model.getPath().contains("http")) {
                doUploadPhotosApi(new File(model.getPath()), model);
            }
        }
    }


    //上传图片到oss
    public void doUploadPhotosApi(File file, final PhotoModel curPic) {
        // Sent as a multipart upload with the file under the form field "file".
        Map<String, File> map = new HashMap<>();
        map.put("file", file);
        OKhttpUtils.getInstance().upload(mContext, "https://api.backend.example/blade-resource/oss/endpoint/put-file", null, map,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // Progress jumps straight to 100 only when data.link is present; the grid
                        // is not notified, so the new state shows on the next bind.
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            if (response.has("data") && !response.isNull("data")) {
                                try {
                                    // A JSON error here leaves progress below 100, which keeps
                                    // checkUploadComplete false.
                                    String imgUrl = response.getJSONObject("data").getString("link");
                                    LogUtil.print("图片地址=" + imgUrl);
                                    curPic.setUrl(imgUrl);
                                    curPic.setProgress(100);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Rejected uploads are removed from the grid with PhotoModel's equals
                            // and the server message is shown.
                            if (!NullUtil.isListEmpty(mDatas)) {
                                mDatas.remove(curPic);
                                notifyDataSetChanged();
                            }
                            ToastUtil.showShort(JsonUtil.getInstance().getMsgFromResponse(response, ""));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ToastUtil.showShort(errorMsg);
                        // On transport failure the entry is removed too, so the user must pick the
                        // photo again.
                        if (!NullUtil.isListEmpty(mDatas)) {
                            mDatas.remove(curPic);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reads video_path and the orientation flag, which defaults to true, appends the video after
     * all photos, then uploads.
     */
    public void uploadVideos(Intent data) {
        if (data != null) {
            String path = data.getStringExtra("video_path");
            boolean orritationFlag = data.getBooleanExtra("oritation_flag", true);
            if (!NullUtil.isStringEmpty(path)) {
                // A new model starts at progress 0, which blocks further edits through
                // checkUploadComplete until something sets it to 100.
                PhotoModel video = new PhotoModel();
                video.setPath(path);
                video.setVideo(true);
                video.setOritation_flag(orritationFlag);
                mDatas.add(video);
                notifyDataSetChanged();
            }

            // Runs off the main thread and walks a copy of mDatas by index. The index passed on is
            // the position in the whole list, not the index among videos.
            final ArrayList<PhotoModel> snapshot = new ArrayList<>(mDatas);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Every video in the snapshot with a path is passed on, including videos added
                    // by earlier calls.
                    for (int i = 0; i < snapshot.size(); i++) {
                        PhotoModel model = snapshot.get(i);
                        if (model.isVideo() && !NullUtil.isStringEmpty(model.getPath())) {
                            doUploadVideosApi(model, i);
                        }
                    }
                }
            }.start();
        }
    }


    // 上传视频接口
    public void doUploadVideosApi(PhotoModel model, int position) {
        // Called on the background thread; it only obtains a cover bitmap for the model through
        // UnitSociax.getVideoCover.
        Bitmap bitmap = UnitSociax.getVideoCover(model);
        if (bitmap == null) {

        }

    }

    public void setDeleteListener(DeleteListener listener) {
        this.mDeleteListener = listener;
    }


    /**
     * One holder type serves both layouts, and each constructor fills only the fields of its own
     * layout.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public ImageView del;
        public TextView tv_main_sign;
        public RelativeLayout rl_img;
        public ProgressUpload progress_upload;
        public ImageView video_sign;
        public View img_add_type;
        public View v_plus_h;
        public View v_plus_v;

        /**
         * Used for photo and video cells from item_grid.
         */
        public GridViewHolder(View view) {
            super(view);

            rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
            img = (ImageView) view.findViewById(R.id.id_grid_img);
            del = (ImageView) view.findViewById(R.id.id_grid_del);
            video_sign = (ImageView) view.findViewById(R.id.video_sign);
            tv_main_sign = (TextView) view.findViewById(R.id.tv_main_sign);

            progress_upload = (ProgressUpload) view.findViewById(R.id.progress_upload);
        }

        /**
         * Used for add cells from img_add. Every call in this adapter passes an empty tag, so none
         * of the styling below runs.
         */
        public GridViewHolder(View view, String tag) {
            super(view);
            img_add_type = view.findViewById(R.id.img_add_type);
            v_plus_h = view.findViewById(R.id.v_plus_h);
            v_plus_v = view.findViewById(R.id.v_plus_v);

            // A tag containing the photo marker switches the background to add_img and hides the
            // drawn plus lines; the video branch leaves the default look.
            if (!NullUtil.isStringEmpty(tag) && img_add_type != null) {
                if (tag.contains("图片")) {
                    img_add_type.setBackgroundResource(R.drawable.add_img);
                    v_plus_h.setVisibility(View.GONE);
                    v_plus_v.setVisibility(View.GONE);
                } else if (tag.contains("视频")) {
                }
            }
        }

        /**
         * Binds no views, so every field stays null.
         */
        public GridViewHolder(View view, boolean mainPic) {
            super(view);
        }
    }

}
