/*
 * Hosts the app's four tab screens, plus a start-up ad banner, a version check that can download
 * and install a newer package, and a usage report keyed by a device hash. initView sets these up
 * in order: it registers the download-complete receiver, builds or recovers the fragments, shows
 * tab 0 and asks for the ad. It then either requests the storage and phone-state permissions or
 * runs the update check and hash step straight away. The update callbacks pass their parsed beans
 * to the shared handler as messages 0 and 1, so check, dialog, download and install form one chain
 * through upDataBean, downLoadBean and apkFilePath. Tab changes come from the radio buttons or
 * from a fragment through onGetBottomPosition, and all of them go through selectFragment.
 */
package com.zalvemex.cms_app.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.base.BaseActivity;
import com.zalvemex.cms_app.bean.down_load.DownLoadBean;
import com.zalvemex.cms_app.bean.home_poup_ad.HomePoupAdBean;
import com.zalvemex.cms_app.bean.tong_ji.TongJiBean;
import com.zalvemex.cms_app.bean.up_data.UpDataBean;
import com.zalvemex.cms_app.ui.home.HomeFragment;
import com.zalvemex.cms_app.ui.home.OnGetBottomPositionListener;
import com.zalvemex.cms_app.ui.miao_miao_shuo.MiaoShuoFragment;
import com.zalvemex.cms_app.ui.my.MyFragment;
import com.zalvemex.cms_app.ui.super_search.SearchFragment;
import com.zalvemex.cms_app.utils.FileUtils;
import com.zalvemex.cms_app.utils.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity implements OnGetBottomPositionListener {

    /**
     * Starts as an empty string so the banner click can test isEmpty() before any ad reply
     * arrives; it stays empty if the reply is missing or cannot be decoded.
     */
    private String adUrl = "";
    /**
     * Static, so the first-back-press state is shared by every MainActivity instance; exit() sets
     * it and message 4 clears it.
     */
    private static boolean isExit = false;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_miao)
    RadioButton rbMiao;
    @BindView(R.id.rb_search)
    RadioButton rbSearch;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    Context mContext;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;

    private int versionCode;
    private int upDataCode;
    private UpDataBean upDataBean;
    private DownLoadBean downLoadBean;
    private String apkFilePath;
    //2.创建FragmentManager
    private FragmentManager manager;
    //3.开启事务
    private FragmentTransaction transaction;
    //3.开启事务
    private FragmentTransaction fragmentTransaction;
    private HomeFragment homeFragment;
    private MiaoShuoFragment miaoShuoFragment;
    private SearchFragment searchFragment;
    private MyFragment myFragment;
    DownloadManager downloadManager;
    DownloadCompleteReceiver receiver;
    private String md5String;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Central dispatcher for the update chain and the back-press timer: what 0 carries an
     * UpDataBean, what 1 carries a DownLoadBean, and what 4 is the delayed reset posted by exit().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    upDataBean = (UpDataBean) msg.obj;
                    versionCode = getVersionCode(mContext);
                    // Expects the server version to be a plain integer string; for example,
                    // installed 5 and server "6" gives 5 < 6, so the dialog opens, while "5" or
                    // "4" opens nothing.
                    upDataCode = Integer.parseInt(upDataBean.getOther().getVersion());
                    if (versionCode < upDataCode) {
                        //更新对话框
                        updatDialog();
                    }
                    break;
                case 1:
                    downLoadBean = (DownLoadBean) msg.obj;
                    if (!downLoadBean.getOther().getDownurl().isEmpty()) {
                        // Builds the same folder and file name that downLoadAPK passes to
                        // setDestinationInExternalPublicDir, so apkFilePath points at where the
                        // download will land.
                        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan";
                        FileUtils.createDirFile(fileDir);
                        apkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youhuiquan" + File.separator + "youhuiquan.apk";
                        // Clears any earlier package at that path, so the file the receiver later
                        // checks and installs is the one from this download.
                        if (FileUtils.isFileExists(apkFilePath)) {
                            //删除旧版本
                            FileUtils.delFolder(apkFilePath);
                        }
                        // apkFilePath is set only on this branch, so the receiver ignores
                        // download-complete broadcasts until an update has actually been
                        // requested.
                        downLoadAPK();
                    } else {
                        Utils.showToast(mContext, "获取更新地址失败", Toast.LENGTH_SHORT);
                    }
                    break;
                case 4:
                    // Arrives 2000 ms after the first back press; once it has run, the next back
                    // press counts as a first press again.
                    isExit = false;
                    break;
            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Receiver registration happens before anything else in initView, and onDestroy
        // unregisters it, so downloads started from this activity are heard for as long as it
        // lives.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        receiver = new DownloadCompleteReceiver();
        registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        mContext = this;
        // Must run before selectFragment, which calls hide() on all four fragment fields and needs
        // them non-null.
        initFragment(savedInstanceState);
        selectFragment(0);
        getAdShow();
        //获取存储卡的读写权限
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            getUpDate();
        }
        // Before Android M the phone-state permission is granted at install, so the hash step runs
        // at once; from M on it waits for request code 2 when not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
            } else {
                md5BiaoShi();
            }
        } else {
            md5BiaoShi();
        }
    }

    /**
     * Produces the device identifier sent by tongji and stores it under "tjbiaoshi", so later
     * launches reuse the stored value instead of computing it again.
     */
    private void md5BiaoShi() {
        // When the lookup yields the literal "md5", which is also the fallback passed to getData,
        // no identifier is treated as stored yet, so a fresh one is built.
        if ("md5".equals(Utils.getData(MainActivity.this, "tjbiaoshi", "md5"))) {
            md5String = Utils.getMd5(Utils.getIMEI(this) + Utils.getIMSI(this) + Utils.getMAC(this));
            // If the IMEI, IMSI and MAC concatenation hashes to nothing, a random hash is used
            // instead, so tongji always gets a non-empty value.
            if (TextUtils.isEmpty(md5String)) {
                md5String = Utils.getRandomMd5();
            }
            Utils.saveData(this, "tjbiaoshi", md5String);
        } else {
            md5String = Utils.getData(MainActivity.this, "tjbiaoshi", "md5");
        }
        tongji();
    }

    /**
     * 获取首页弹框是否开启
     */
    private void getAdShow() {
        String url = "http://newapi.cms-backend.example/api/appapi/double11";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uid", "USER_ID");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                HomePoupAdBean homePoupAdBean = gson.fromJson(result, HomePoupAdBean.class);
                // Only a status of 200 changes the banner; any other status leaves ll_ad as the
                // layout declared it.
                if (200 == homePoupAdBean.getStatus()) {
                    // The banner is shown only when the server flags it open and supplies a target
                    // URL; an empty URL hides it even if isOpen is 1.
                    if (1 == homePoupAdBean.getDatalist().getIsOpen() && !homePoupAdBean.getDatalist().getUrl().isEmpty()) {
                        llAd.setVisibility(View.VISIBLE);
                        try {
                            // The URL is trimmed and then URL-decoded as UTF-8; if decoding
                            // throws, adUrl stays at its previous value and a tap on the image
                            // does nothing.
                            adUrl = URLDecoder.decode(homePoupAdBean.getDatalist().getUrl().trim(), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Glide.with(MainActivity.this).load(homePoupAdBean.getDatalist().getImg()).into(ivAd);
                    } else {
                        llAd.setVisibility(View.GONE);
                    }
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
     * 获取升级信息
     */
    private void getUpDate() {
        String url = "http://newapi.cms-backend.example/api/tkcms/version";
        RequestParams params = new RequestParams(url);
        // Errors, cancels and non-200 replies are silently dropped, so a failed check simply shows
        // no dialog.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                upDataBean = gson.fromJson(result, UpDataBean.class);
                if (200 == upDataBean.getStatus()) {
                    // Routes the bean through handler message 0, where the version comparison and
                    // dialog happen.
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
     * 获取下载地址
     */
    private void getDownLoadUrl() {
        String url = "http://newapi.cms-backend.example/api/tkcms/other";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", "USER_ID");
        // Called only from the dialog's update button; a 200 reply continues the chain via handler
        // message 1.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                downLoadBean = gson.fromJson(result, DownLoadBean.class);
                if (200 == downLoadBean.getStatus()) {
                    Message message = handler.obtainMessage(1, downLoadBean);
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
     * Queues the package download with the system DownloadManager; completion is reported later to
     * DownloadCompleteReceiver, not to this method.
     */
    private void downLoadAPK() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoadBean.getOther().getDownurl()));
        // Restricts the download to Wi-Fi, so on mobile data the request stays queued until a
        // Wi-Fi network is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir("youhuiquan", "youhuiquan.apk");
        request.setMimeType("application/vnd.android.package-archive");// 新版本的apk
        downloadManager.enqueue(request);
    }

    /**
     * 初始化首页Fragment
     *
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so all four fragments are created and added to
        // fl_content in one transaction.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            miaoShuoFragment = new MiaoShuoFragment();
            searchFragment = new SearchFragment();
            myFragment = new MyFragment();
            //2.创建FragmentManager
            manager = getSupportFragmentManager();
            //3.开启事务
            transaction = manager.beginTransaction();
            transaction.add(R.id.fl_content, homeFragment);
            transaction.add(R.id.fl_content, miaoShuoFragment);
            transaction.add(R.id.fl_content, searchFragment);
            transaction.add(R.id.fl_content, myFragment);
            //4.提交事务
            transaction.commit();
        } else {
            // After recreation the manager already holds the restored fragments, so they are
            // recovered by type rather than added again, which would stack duplicate copies in
            // fl_content.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) fragment;
                } else if (fragment instanceof MiaoShuoFragment) {
                    miaoShuoFragment = (MiaoShuoFragment) fragment;
                } else if (fragment instanceof SearchFragment) {
                    searchFragment = (SearchFragment) fragment;
                } else if (fragment instanceof MyFragment) {
                    myFragment = (MyFragment) fragment;
                }
            }
            // Shows the home tab and hides the other three after recovery; initView then calls
            // selectFragment(0), which leaves the same tab visible.
            getSupportFragmentManager().beginTransaction()
                    .show(homeFragment)
                    .hide(searchFragment)
                    .hide(myFragment)
                    .hide(miaoShuoFragment)
                    .commit();
        }
    }

    /**
     * 选择Fragment
     *
     * @param position
     */
    public void selectFragment(int position) {
        // Hides all four fragments and then shows one, so exactly one tab is visible after commit.
        fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(homeFragment).hide(miaoShuoFragment)
                .hide(searchFragment).hide(myFragment);
        // A position outside 0 to 3 matches no case, so all four fragments stay hidden.
        switch (position) {
            case 0:
                fragmentTransaction.show(homeFragment);
                break;
            case 1:
                fragmentTransaction.show(miaoShuoFragment);
                break;
            case 2:
                fragmentTransaction.show(searchFragment);
                break;
            case 3:
                fragmentTransaction.show(myFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is sent to exit() and super is not called for it; the method returns false
        // either way, and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // 实现双击返回键 退出程序
    private void exit() {
        // First press: sets the flag, shows the hint and posts message 4 for 2000 ms later. A
        // second press inside that window finishes the activity.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(4, 2000);
        } else {
            isExit = false;
            finish();
        }
    }

    @OnClick({R.id.rb_home, R.id.rb_miao, R.id.rb_search, R.id.rb_my, R.id.iv_ad, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_home://首页
                selectFragment(0);
                break;
            case R.id.rb_miao:
                selectFragment(1);
                break;
            case R.id.rb_search:
                selectFragment(2);
                break;
            case R.id.rb_my:
                selectFragment(3);
                break;
            case R.id.iv_ad:
                // adUrl is set only when the banner was shown with a decodable URL; in that case
                // the tap hands it to any app that handles ACTION_VIEW.
                if (!adUrl.isEmpty()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(adUrl));
                    startActivity(intent);
                }
                break;
            case R.id.iv_close:
                llAd.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onGetBottomPosition(int position) {
        // Only positions 1 and 2 move the radio check; other positions switch the fragment while
        // the currently checked button stays as it is.
        if (1 == position) {
            rbMiao.setChecked(true);
        } else if (2 == position) {
            rbSearch.setChecked(true);
        }
        selectFragment(position);
    }

    /**
     * Returns false without starting anything unless the path ends in ".apk". On success it
     * launches the system installer and returns true.
     */
    public static boolean install(Context ctx, String apkPath) {
        boolean result = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File file = new File(apkPath);

        if (apkPath.endsWith(".apk")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(ctx, "com.zalvemex.cms_app.fileprovider", file);//在AndroidManifest中的android:authorities值
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            }
            ctx.startActivity(intent);
            result = true;
        }
        return result;
    }

    /**
     * Gates installation: the downloaded package must have this app's package name, and its signer
     * set must equal the installed app's.
     */
    private static boolean isSignedAsThisApp(Context ctx, String apkPath) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo returns null for an unreadable or invalid file, which counts
            // as a mismatch, as does any other package name.
            if (archive == null || !ctx.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            // An archive with no signatures is rejected outright, so an empty set can never
            // compare equal to the installed set.
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            // Compares the two signer lists as sets, so order and repeated entries do not matter;
            // any exception during the lookup also yields false.
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            // Reads this app's own package record; the versionCode field is what getVersionCode
            // returns for comparison with the server version.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 升级弹框
     */
    private void updatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.updata_dialog, null);
        builder.setView(view);
        ImageView ivClose = view.findViewById(R.id.iv_click);
        TextView tvUpdata = view.findViewById(R.id.tv_click);
        TextView tvMsg = view.findViewById(R.id.tv_context);
        // An empty intro from the server is replaced with the fixed text below.
        if (!upDataBean.getOther().getAppIntro().isEmpty()) {

            tvMsg.setText(upDataBean.getOther().getAppIntro());
        } else {
            tvMsg.setText("已知的bug修复!");
        }
        // show() both builds and displays the dialog; the returned instance is captured so both
        // buttons can dismiss it.
        final AlertDialog alertDialog = builder.show();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the second network step of the update chain before closing the dialog;
                // the download itself is queued later, from handler message 1.
                getDownLoadUrl();
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理权限申请结果
        doNext(requestCode, grantResults);

    }

    private void doNext(int requestCode, int[] grantResults) {
        // Request code 1 comes from the storage request in initView; denial skips the update check
        // for this launch and only shows a toast.
        if (1 == requestCode) {
            //读取存储卡权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权用户读写内存卡
                getUpDate();
            } else {
                Utils.showToast(mContext, "获取升级信息失败!", Toast.LENGTH_SHORT);
            }
        }
        if (2 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取手机标识
                md5BiaoShi();
            } else {
                // A denied phone-state permission still produces an identifier: a random hash is
                // stored and reported, so tongji runs in both branches.
                md5String = Utils.getRandomMd5();
                Utils.saveData(MainActivity.this, "tjbiaoshi", md5String);
                tongji();
            }
        }

    }

    /**
     * 软件运行统计
     */
    private void tongji() {
        // Reports a launch with the stored device hash; on a 200 reply the install count from the
        // reply is only logged.
        String url = "http://newapi.cms-backend.example/api/tkcms/countUp";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("userid", "USER_ID");
        params.addBodyParameter("appsign", md5String);//手机的唯一标识
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TongJiBean tongJiBean = gson.fromJson(result, TongJiBean.class);
                if (200 == tongJiBean.getStatus()) {
                    Log.e("TAG", tongJiBean.getCounts().getInstall() + "++++++");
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
     * 升级监听广播
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        /**
         * Reacts to any download-complete broadcast, but installs only when apkFilePath was set by
         * an update request and the file at that path passes the package-name and signer check.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 只有本应用发起过升级下载时才安装
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) && apkFilePath != null
                    && isSignedAsThisApp(MainActivity.this, apkFilePath)) {
                install(MainActivity.this, apkFilePath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView; the null check covers a destroy that happens
        // before initView has run.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
