/*
 * Prepares share text, link and thumbnail, then sends them to WeChat chat (index 13), WeChat
 * moments (index 14), or, for any other index, shows a bottom dialog with both choices. The
 * thumbnail is taken from the image loader's disk cache or, on a miss, loaded asynchronously, and
 * dispatchShare runs when it is ready. Both dispatchShare and the dialog buttons send an
 * image-only share when a thumbnail exists and the link is empty, and a webpage share otherwise.
 * Async callbacks and dialog clicks read the same fields, so they use the values from the latest
 * showShare call.
 */
package com.mitavik.jinuary.usershop.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fpa.jdcj.R;
import com.fenrevik.jinuary.common.image.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class ShareDialog {

    private Activity activity;

    public String shareTitle = ""; // 分享的标题
    public String shareContent = ""; // 分享的内容
    public Bitmap thumbnail = null; // 分享图标
    public String imageUrl = ""; // 分享图片
    private String linkUrl = ""; // 分享链接

    private String extraText = "";
    private Dialog shareDialog;
    private Dialog pendingDialog;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        // Default title; showShare replaces it on every call.
        this.shareTitle = activity.getResources().getString(R.string.app_name);
    }

    public void showShare(String title, String content, String imageUrl, String linkUrl, final int shareIndex) {
        // A null or empty title becomes "", and an empty content gets the fixed promotional text
        // below.
        this.shareTitle = TextUtils.isEmpty(title)?"":title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.shareContent = TextUtils.isEmpty(content) ? "想中奖就上示例资讯APP，独家海外情报、精准赛事分析让中奖更容易！" : content;
        // Cleared so a thumbnail from a previous share is never reused.
        thumbnail = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            // The cache key is the decimal string of the URL's hashCode; for example "a" gives
            // "97".
            File file = ImageLoader.loader.getDiskCache().get(imageUrl.hashCode()+"");
            if (file != null) {
                thumbnail = BitmapFactory.decodeFile(file.toString()); // 分享图标
            }
            // On a cache miss or an undecodable file, sharing waits for the async load, so
            // showShare returns before anything is sent. Failure and cancellation still share,
            // with thumbnail left null.
            if (thumbnail == null) {
                ImageLoader.loader.loadImage(imageUrl, ImageLoader.displayOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        dispatchShare(shareIndex);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        thumbnail = bitmap;
                        dispatchShare(shareIndex);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        dispatchShare(shareIndex);
                    }
                });
            } else {
                dispatchShare(shareIndex);
            }
        } else {
        	dispatchShare(shareIndex);
        }
    }
    
    /**
     * Index 13 maps to WeChatShare scene 0 (chat) and index 14 to scene 1 (moments). For example,
     * a thumbnail with an empty linkUrl sends just the image, while any link sends a webpage card.
     */
    private void dispatchShare(int shareIndex) {
		if (shareIndex == 13) {
			if (thumbnail != null && TextUtils.isEmpty(linkUrl)) {
				WeChatShare.shareImage(thumbnail, 0);
			} else {
				WeChatShare.shareWebpage(activity, 0, linkUrl,
				        imageUrl, shareTitle, shareContent, thumbnail);
			}
		} else if (shareIndex == 14) {
			if (thumbnail != null && TextUtils.isEmpty(linkUrl)) {
				WeChatShare.shareImage(thumbnail, 1);
			} else {
				WeChatShare.shareWebpage(activity, 1, linkUrl,
				        imageUrl, shareTitle, shareContent, thumbnail);
			}
		} else {
			showShareDialog();
		}
    }

    /**
     * Lets a caller supply the bitmap directly, skipping the cache lookup and the reset done in
     * showShare.
     */
    public void setThumbnailAndShare(Bitmap b, int shareIndex) {
		thumbnail = b;
		dispatchShare(shareIndex);
    }

    /**
     * Closes only pendingDialog if one is set; shareDialog is closed by its own buttons.
     */
    public void dismiss() {
        if (pendingDialog != null)
            pendingDialog.dismiss();
    }

    private void showShareDialog() {
        dismiss();
        // The dialog is built once and reused. Its click handlers read the fields at click time,
        // not when the dialog was built.
        if (shareDialog == null) {
            shareDialog = new Dialog(activity, R.style.dialog_share);
            View vShare = View.inflate(activity, R.layout.dialog_share_group,null);
            vShare.findViewById(R.id.share_wx)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (thumbnail != null && TextUtils.isEmpty(linkUrl)) {
                                WeChatShare.shareImage(thumbnail, 0);
                            } else {
                                WeChatShare.shareWebpage(activity, 0, linkUrl,
                                        imageUrl, shareTitle, shareContent, thumbnail);
                            }
                            shareDialog.dismiss();
                        }
                    });
            
            vShare.findViewById(R.id.share_pyq)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (thumbnail != null && TextUtils.isEmpty(linkUrl)) {
                        WeChatShare.shareImage(thumbnail, 1);
                    } else {
                        WeChatShare.shareWebpage(activity, 1, linkUrl,
                                imageUrl, shareTitle, shareContent, thumbnail);
                    }
                    shareDialog.dismiss();
                }
            });
            
            vShare.findViewById(R.id.cancel).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
            // Slides in from the bottom and stays anchored there; a tap outside or the back key
            // cancels it.
            final Window window = shareDialog.getWindow();
            window.setWindowAnimations(R.style.dialog_animation_bottom);
            window.setGravity(Gravity.BOTTOM);
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(vShare);
        }

        if (shareDialog != null) {
            // Skips showing while the activity is finishing. Any exception from show is caught and
            // ignored.
            if (activity != null && !activity.isFinishing()) {
                try {
                    shareDialog.show();
                    // Applied after show: full screen width, with height wrapping the content.
                    shareDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {

                }

            }
        }
    }
}
