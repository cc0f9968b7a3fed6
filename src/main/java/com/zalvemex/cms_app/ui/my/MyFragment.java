/*
 * Builds the profile and settings screen: the version label, the cache size, the logo and rows for
 * orders, cart, contact, feedback, cache clearing, tutorial, sharing and updates. When the view is
 * set up it starts three independent HTTP GET requests whose callbacks fill shared fields: the
 * contact number, the download URL and logo, and the update info. Update and share replies are
 * posted to a single Handler that switches on the message code: 0 refreshes the version label, 1
 * opens a text-share sheet and 2 opens an image-share sheet. shareCode must be set before
 * getsharePage runs, because its callback reads that field to pick the code.
 */
package com.zalvemex.cms_app.ui.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalvemex.cms_app.App;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseFragment;
import com.zalvemex.cms_app.bean.down_load.DownLoadBean;
import com.zalvemex.cms_app.bean.ke_fu.KeFuBean;
import com.zalvemex.cms_app.bean.share_url.SharePageBean;
import com.zalvemex.cms_app.bean.up_data.UpDataBean;
import com.zalvemex.cms_app.ui.submit_suggestion.SubmitSuggestionActivity;
import com.zalvemex.cms_app.ui.tutorial.TutorialActivity;
import com.zalvemex.cms_app.utils.DataCleanManager;
import com.zalvemex.cms_app.utils.FileUtils;
import com.zalvemex.cms_app.utils.SendUtils;
import com.zalvemex.cms_app.utils.SharePicAppUtil;
import com.zalvemex.cms_app.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyFragment extends BaseFragment {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_vision)
    TextView tvVision;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    /**
     * Formatted cache size from DataCleanManager, measured in initView and again each time the
     * fragment is shown.
     */
    private String totalCacheSize;


    /**
     * Stays empty until getContact gets a status-200 reply, so a contact tap before then builds a
     * chat URI with an empty uin.
     */
    private String qqNum = "";
    private KeFuBean keFuBean;
    private UpDataBean upDataBean;
    private String versionName;
    private int versionCode;
    /**
     * Both version numbers stay 0 until handler case 0 runs, so a version tap before the reply
     * compares 0 < 0, which is false, and shows the up-to-date toast.
     */
    private int upDataCode;
    /**
     * Starts as an empty string rather than null so the isEmpty check on the version tap works
     * before the download request answers.
     */
    private String downLoadUrl = "";
    private DownLoadBean downLoadBean;
    /**
     * App name URL-encoded for use as the title query value in the share link; it is set at the
     * end of initView.
     */
    private String appName;
    //1:分享链接，2:分享图片
    private int shareCode;

    /**
     * Dialog pieces shared by handler cases 1 and 2; alertDialog is the sheet that dialogClick
     * dismisses before acting.
     */
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    private LayoutInflater inflater;
    private View mInflate;
    private TextView tvCacle;

    private LinearLayout llWechat;
    private LinearLayout llQQ;
    private LinearLayout llsina;
    private LinearLayout llCopyurl;
    private Window window;
    private WindowManager windowManager;
    private Display display;
    private WindowManager.LayoutParams lp;
    /**
     * Share text built in handler cases 1 and 2 and read later by dialogClick and copy.
     */
    private String shareString;
    private SharePageBean sharePageBean;
    /**
     * File path on external storage where handler case 2 asks SharePicAppUtil to write the
     * picture; the image-share rows send this file.
     */
    private String shareImgPath;


    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment_layout;
    }

    @Override
    protected void initView(View convertView) {

        versionName = Utils.getPackageInfo(getActivity()).versionName;
        // Shows the local name, e.g. "V1.2"; handler case 0 replaces it if the server reports a
        // higher version code.
        tvVision.setText("V" + versionName);

        // The cache measurement can throw; catching it here keeps the network requests below
        // running, and the label keeps its layout text.
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The three requests do not depend on one another, and their callbacks may arrive in any
        // order.
        getDownLoadUrl();
        getUpDate();
        getContact();

        try {
            // URLEncoder with UTF-8 turns spaces into "+" and escapes non-ASCII characters as
            // percent-encoded UTF-8 bytes, so the name can sit inside the share query string.
            appName = URLEncoder.encode(this.getResources().getString(R.string.app_name), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches the contact info with a userid parameter and keeps only the number used by the
     * contact row; errors and cancellations are ignored, so qqNum keeps its previous value.
     */
    private void getContact() {
        RequestParams requestParams = new RequestParams("http://newapi.cms-backend.example/api/tkcms/userinfo");
        requestParams.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                keFuBean = gson.fromJson(result, KeFuBean.class);
                // Only status 200 counts as success; any other status leaves qqNum unchanged.
                if (200 == keFuBean.getStatus()) {
                    qqNum = keFuBean.getUserinfo().getQq();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches the server version info and, on status 200, passes it to the handler as code 0, so
     * the label update runs in handleMessage behind its detached-fragment check.
     */
    private void getUpDate() {
        RequestParams requestParams = new RequestParams("http://newapi.cms-backend.example/api/tkcms/version");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                upDataBean = gson.fromJson(result, UpDataBean.class);
                if (200 == upDataBean.getStatus()) {
                    Message message = handler.obtainMessage(0, upDataBean);
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches the base share URL and maps shareCode to the handler code: 1 gives a text sheet, 2
     * gives an image sheet, and any other value posts nothing. A non-200 status or a network error
     * shows a failure toast instead.
     */
    private void getsharePage() {
        RequestParams requestParams = new RequestParams("http://newapi.cms-backend.example/api/tkcms/weburl");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                sharePageBean = gson.fromJson(result, SharePageBean.class);
                if (200 == sharePageBean.getStatus()) {
                    if (1 == shareCode) {
                        Message message = handler.obtainMessage(1, sharePageBean);
                        handler.sendMessage(message);
                    } else if (2 == shareCode) {
                        Message message = handler.obtainMessage(2, sharePageBean);
                        handler.sendMessage(message);
                    }

                } else {
                    Utils.showToast(getActivity(), "获取分享链接失败!", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(getActivity(), "获取分享链接失败!", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //0:版本信息，1:分享链接弹窗，2:分享图片弹窗
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case below needs the activity, so a reply that arrives after the fragment
            // detaches is dropped here.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    upDataBean = (UpDataBean) msg.obj;
                    versionCode = getVersionCode(getActivity());
                    // The server version is parsed as an int and compared with the installed
                    // versionCode; for example, local 5 and server "7" give 5 < 7, so the label
                    // changes to the new version name and the version tap will offer the update.
                    upDataCode = Integer.parseInt(upDataBean.getOther().getVersion());
                    if (versionCode < upDataCode) {
                        tvVision.setText("有新版本v" + upDataBean.getOther().getAppVersion());
                    }
                    break;
                case 1:
                    sharePageBean = (SharePageBean) msg.obj;
                    // Share text is the app name, a promotional line, then the base URL with
                    // "app/info?title=…&id=…&v=<versionName>" appended; the base URL is
                    // concatenated directly, so a base ending in "/" yields ".../app/info?...".
                    shareString = "【" + getResources().getString(R.string.app_name) + "】每日万款品质尖货,独家优惠券,抢到手软\n赶快下载畅享优惠吧\n" + Uri.parse(sharePageBean.getUrl() + "app/info?title=" + appName + "&id=YOUR_USER_ID&v=" + Utils.getPackageInfo(getActivity()).versionName);
                    builder = new AlertDialog.Builder(getActivity(), R.style.bottom_dialog);
                    inflater = LayoutInflater.from(getActivity());
                    // Inflated without a parent because the view becomes the dialog window's
                    // content after show().
                    mInflate = inflater.inflate(R.layout.dialog_layout, null);
                    tvCacle = mInflate.findViewById(R.id.tv_cancel);
                    llWechat = mInflate.findViewById(R.id.ll_wechat);
                    llQQ = mInflate.findViewById(R.id.ll_qq);
                    llsina = mInflate.findViewById(R.id.ll_sina);
                    llCopyurl = mInflate.findViewById(R.id.ll_copyurl);
                    // The builder gets no view; the sheet's layout is set on the window after
                    // show(), because the window and its default content exist only once the
                    // dialog is shown.
                    alertDialog = builder.create();
                    tvCacle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    llWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Codes 0 to 3 passed to dialogClick select the target app or the copy
                            // action.
                            dialogClick(0);
                        }
                    });
                    llQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogClick(1);
                        }
                    });
                    llsina.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogClick(2);
                        }
                    });
                    llCopyurl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogClick(3);
                        }
                    });
                    alertDialog.show();

                    window = alertDialog.getWindow();
                    // Gravity and the full-display width set below make the dialog a bottom sheet
                    // that spans the screen.
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.showdialog);
                    window.setContentView(mInflate);
                    windowManager = getActivity().getWindowManager();
                    display = windowManager.getDefaultDisplay();
                    lp = alertDialog.getWindow().getAttributes();
                    // The width is taken from the default display, so the sheet matches the screen
                    // width in the current orientation.
                    lp.width = display.getWidth();
                    alertDialog.getWindow().setAttributes(lp);

                    break;

                case 2:
                    sharePageBean = (SharePageBean) msg.obj;
                    shareString = "【" + getResources().getString(R.string.app_name) + "】每日万款品质尖货,独家优惠券,抢到手软\n赶快下载畅享优惠吧\n" + Uri.parse(sharePageBean.getUrl() + "app/info?title=" + appName + "&id=YOUR_USER_ID&v=" + Utils.getPackageInfo(getActivity()).versionName);

                    // The target folder is created first so that SharePicAppUtil can write
                    // share_app.jpg into it.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan";
                    FileUtils.createDirFile(path);
                    shareImgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan" + File.separator + "share_app.jpg";
                    // The picture is made from the same link that shareString carries and saved at
                    // shareImgPath, which the image rows below send.
                    SharePicAppUtil.getSharePic(getActivity(), sharePageBean.getUrl() + "app/info?title=" + appName + "&id=YOUR_USER_ID&v=" + Utils.getPackageInfo(getActivity()).versionName, shareImgPath);

                    builder = new AlertDialog.Builder(getActivity(), R.style.bottom_dialog);
                    inflater = LayoutInflater.from(getActivity());
                    mInflate = inflater.inflate(R.layout.dialog_layout, null);
                    tvCacle = mInflate.findViewById(R.id.tv_cancel);
                    llWechat = mInflate.findViewById(R.id.ll_wechat);
                    llQQ = mInflate.findViewById(R.id.ll_qq);
                    llsina = mInflate.findViewById(R.id.ll_sina);
                    llCopyurl = mInflate.findViewById(R.id.ll_copyurl);
                    alertDialog = builder.create();
                    tvCacle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // In the image sheet, the three app rows send the saved file through SendUtils
                    // using each app's package and activity names, while the copy row still copies
                    // the text link through dialogClick(3).
                    llWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享图片到微信
                            SendUtils.shareFile(getActivity(), shareImgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        }
                    });
                    llQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享图片到qq
                            SendUtils.shareFile(getActivity(), shareImgPath, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        }
                    });
                    llsina.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //分享图片到新浪微博
                            SendUtils.shareFile(getActivity(), shareImgPath, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                        }
                    });
                    llCopyurl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogClick(3);
                        }
                    });
                    alertDialog.show();

                    window = alertDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.showdialog);
                    window.setContentView(mInflate);
                    windowManager = getActivity().getWindowManager();
                    display = windowManager.getDefaultDisplay();
                    lp = alertDialog.getWindow().getAttributes();
                    lp.width = display.getWidth();
                    alertDialog.getWindow().setAttributes(lp);
                    break;
            }
        }
    };

    /**
     * Reads the installed versionCode from the package info; it is static because it needs only a
     * Context.
     */
    public static int getVersionCode(Context context) {
        return Utils.getPackageInfo(context).versionCode;
    }


    /**
     * Fetches the logo and the download URL; on status 200 the logo is loaded into ivLogo and
     * downLoadUrl is stored for the update dialog, and failures leave both unchanged.
     */
    private void getDownLoadUrl() {
        RequestParams requestParams = new RequestParams("http://newapi.cms-backend.example/api/tkcms/other");
        requestParams.addBodyParameter("userid", "YOUR_USER_ID");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                downLoadBean = gson.fromJson(result, DownLoadBean.class);
                if (200 == downLoadBean.getStatus()) {
                    // Glide is given the application instance, so the image load is tied to the
                    // application's lifecycle rather than this fragment's.
                    Glide.with(App.getInstance()).load(downLoadBean.getOther().getLogo()).into(ivLogo);
                    downLoadUrl = downLoadBean.getOther().getDownurl();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {


            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Override
    protected void initData() {


    }


    /**
     * Routes taps on the bound rows by view id; the rows read fields filled by the earlier
     * requests, so their behaviour depends on which replies have arrived.
     */
    @OnClick({R.id.ll_tb_order, R.id.ll_tb_cart, R.id.rl_contact, R.id.rl_suggestion, R.id.rl_clear_cache, R.id.rl_tutorial, R.id.rl_share, R.id.rl_version})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_tb_order:
                // If the shopping app is installed, the orders page opens in that app's browser
                // activity; otherwise the same URL opens in TbOrderCartActivity with title and url
                // extras, and a toast says the client is missing.
                if (Utils.isClientAvailable(getActivity(), "com.taobao.taobao")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://h5.m.taobao.com/mlapp/olist.html"));
                    intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), TbOrderCartActivity.class);
                    intent.putExtra("title", "淘宝");
                    intent.putExtra("url", "https://h5.m.taobao.com/mlapp/olist.html");
                    startActivity(intent);
                    Utils.showToast(getActivity(), "未安装淘宝客户端!", Toast.LENGTH_SHORT);
                }
                break;

            case R.id.ll_tb_cart:
                // Same flow as the orders row, using the cart page URL.
                if (Utils.isClientAvailable(getActivity(), "com.taobao.taobao")) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://h5.m.taobao.com/mlapp/cart.html"));
                    intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                    startActivity(intent);

                } else {
                    intent = new Intent(getActivity(), TbOrderCartActivity.class);
                    intent.putExtra("title", "淘宝");
                    intent.putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html");
                    startActivity(intent);
                    Utils.showToast(getActivity(), "未安装淘宝客户端!", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_suggestion:
                intent = new Intent(getActivity(), SubmitSuggestionActivity.class);
                startActivity(intent);
                break;
            //点击了客服
            case R.id.rl_contact:
                if (Utils.isClientAvailable(getActivity(), "com.tencent.mobileqq")) {
                    // Opens a chat with qqNum through the app's URI scheme; the install check
                    // above keeps the intent from being sent when nothing handles it.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Utils.showToast(getActivity(), "请检查您是否已安装qq!", Toast.LENGTH_SHORT);
                }
                break;
            //点击了清除缓存
            case R.id.rl_clear_cache:
                // The label is set to "0KB" without measuring again; onHiddenChanged takes the
                // real measurement the next time the fragment is shown.
                DataCleanManager.clearAllCache(getActivity());
                tvCacheSize.setText("0KB");
                break;
            case R.id.rl_share:
                // These locals shadow the builder and alertDialog fields, so this chooser dialog
                // is separate from the share sheet that dialogClick dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.share_pic_dialog, null);
                builder.setView(inflate);
                TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
                TextView tvShare = inflate.findViewById(R.id.tv_share);
                RadioButton rbUrl = inflate.findViewById(R.id.rb_url);
                RadioButton rbPic = inflate.findViewById(R.id.rb_pic);
                final AlertDialog alertDialog = builder.show();
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                        // shareCode is set before the request because the callback reads it on
                        // arrival; the two checks are independent, so each checked button sends
                        // its own request.
                        if (rbUrl.isChecked()) {
                            shareCode = 1;
                            getsharePage();
                        }
                        if (rbPic.isChecked()) {
                            shareCode = 2;
                            getsharePage();
                        }

                    }
                });
                break;
            case R.id.rl_tutorial:
                intent = new Intent(getActivity(), TutorialActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_version:
                // The update dialog opens only when a newer version is known and a download URL
                // has arrived; if the URL is still empty, the tap does nothing.
                if (versionCode < upDataCode) {
                    if (!downLoadUrl.isEmpty()) {
                        updatDialog();
                    }
                } else {
                    Utils.showToast(getActivity(), "已经是最新版本!", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    //0:微信，1：qq，2：新浪,3:复制链接
    private void dialogClick(int position) {
        // Closes the share sheet from handler case 1 or 2 before starting the chosen action.
        alertDialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Codes 0 to 2 send shareString as plain text to a fixed activity in the chosen app after
        // checking that the app is installed; code 3 copies the text.
        switch (position) {
            //微信
            case 0:
                if (Utils.isClientAvailable(getActivity(), "com.tencent.mm")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareString);
                    // The text/plain type, together with the explicit class name, sends the text
                    // straight to that app's share activity without a system chooser.
                    intent.setType("text/plain");
                    intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

                    startActivity(intent);
                } else {
                    Utils.showToast(getActivity(), "未检测到微信客户端", Toast.LENGTH_SHORT);
                }
                break;
            //qq
            case 1:
                if (Utils.isClientAvailable(getActivity(), "com.tencent.mobileqq")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareString);
                    intent.setType("text/plain");
                    intent.setClassName("com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity");
                    startActivity(intent);
                } else {
                    Utils.showToast(getActivity(), "未检测到qq客户端", Toast.LENGTH_SHORT);
                }
                break;
            //sina
            case 2:
                if (Utils.isClientAvailable(getActivity(), "com.sina.weibo")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareString);
                    intent.setType("text/plain");
                    intent.setClassName("com.sina.weibo",
                            "com.sina.weibo.composerinde.ComposerDispatchActivity");
                    startActivity(intent);
                } else {
                    Utils.showToast(getActivity(), "未检测到微博客户端", Toast.LENGTH_SHORT);
                }
                break;
            case 3:
                copy(getActivity());
                break;

        }
    }

    /**
     * Puts shareString on the system clipboard as plain text and confirms with a toast.
     */
    private void copy(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareString);
        Utils.showToast(getActivity(), "复制成功!", Toast.LENGTH_SHORT);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                totalCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
                tvCacheSize.setText(totalCacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * upDataBean is non-null here because the version tap calls this only when upDataCode exceeds
     * versionCode, and upDataCode is set only in handler case 0 right after upDataBean is
     * assigned.
     */
    private void updatDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.updata_dialog, null);
        builder.setView(inflate);
        ImageView ivClose = inflate.findViewById(R.id.iv_click);
        TextView tvUpdata = inflate.findViewById(R.id.tv_click);
        TextView tvMsg = inflate.findViewById(R.id.tv_context);
        // An empty intro from the server is replaced by a fixed default message so the dialog
        // never shows a blank body.
        if (!upDataBean.getOther().getAppIntro().isEmpty()) {
            tvMsg.setText(upDataBean.getOther().getAppIntro());
        } else {
            tvMsg.setText("已知的bug修复!");
        }

        final AlertDialog alertDialog = builder.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });
        tvUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the download URL with ACTION_VIEW so another app on the device, such as a
                // browser, handles it; the dialog stays open after the tap.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downLoadUrl + ""));
                startActivity(intent);
            }
        });
    }
}
