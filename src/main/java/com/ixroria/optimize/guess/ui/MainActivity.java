/*
 * Hosts the app's two main pages behind a bottom navigation bar and starts several background jobs
 * during setup. initView links a pager to two fragments. It preloads reward-video and interstitial
 * ads only when an ad code exists, RiskDetector's first result is false and the user logged in
 * automatically. It then asks for a version check and starts a thread that uses a list-cache
 * callback. Finally it gathers the sensor count, the charging power and the /cache modify time,
 * and sends all three in one report request. Separately, onStart sets up a repeating RiskDetector
 * check whose state lives in that class's static fields.
 */
package com.ixroria.optimize.guess.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ad.InterstitialAdListener;
import app.ad.RewardAdListener;
import app.ad.interstitial.AdReportManager;
import common.util.CommonUtils;
import app.core.RiskDetector;
import app.core.UpdateListener;
import app.core.UpdateManager;
import app.core.UserManager;
import app.net.callback2.NoopJsonCallback;
import app.net.callback2.ListCacheListener;
import app.net.callback2.UpdateCallback;
import app.net.service.ApiService;
import app.ui.mine.AnswerFragment;
import app.ui.mine.MinePageFragment;
import app.ui.reward.BaseStatusBarActivity;
import app.util.AppListThread;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.fronts.daybreak.mammoth.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.widget.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends BaseStatusBarActivity {

    public BottomNavigationView tabNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // 首次启动时开始定时检测(每30秒)
        if (!RiskDetector.scanning) {
            RiskDetector.runCheck();
            RiskDetector.scanning = true;
            RiskDetector.scanTimer = new Timer();
            RiskDetector.scanTask = new RiskDetector.ScanTask();
            RiskDetector.scanTimer.schedule(RiskDetector.scanTask, 0L, 30000L);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        tabNavigation = findViewById(R.id.tab_navigation);
        NoScrollViewPager viewPager = findViewById(R.id.view_pager);
        // A null tint list keeps each icon's own colours instead of tinting them by selection
        // state.
        tabNavigation.setItemIconTintList(null);
        tabNavigation.setItemIconSize(ScreenUtils.dpToPx(48));

        // 底部导航对应的Fragment
        final List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new AnswerFragment(0));
        fragments.add(new MinePageFragment(1));

        // 切换tab时切换Fragment
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same two fragment instances are returned every time: position 0 is
                // AnswerFragment and position 1 is MinePageFragment.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
        // A limit of 3 is larger than the two pages, so both pages stay alive once created instead
        // of being torn down when off screen.
        viewPager.setOffscreenPageLimit(3);

        // 监听底部导航条
        tabNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Shows the tapped item's page; returning true marks the item as selected.
                viewPager.setCurrentItem(item.getItemId() == R.id.navigation_mine ? 1 : 0, false);
                return true;
            }
        });

        // 加载激励视频广告
        String key = AdReportManager.getInstance().getRewardAdCode();
        // All three checks must pass; an empty key, a true first value from
        // RiskDetector.getResult, or no auto-login skips the reward ad setup.
        if(!TextUtils.isEmpty(key) && !RiskDetector.getResult().first && UserManager.getInstance().autoLogin){
            CommonUtils.prepareRewardAd(key);
            ATRewardVideoAutoAd.init(this, new String[] {key}, new RewardAdListener());
        }

        // 加载插屏广告
        key = AdReportManager.getInstance().firstAdCode(AdReportManager.getInstance().getAdConfig().getAd_insert());
        // The same three checks that guard the reward ad also guard the interstitial code.
        if(!TextUtils.isEmpty(key) && !RiskDetector.getResult().first && UserManager.getInstance().autoLogin){
            ATInterstitialAutoAd.init(this, new String[] {key}, new InterstitialAdListener());
        }

        // 获取更新
        UpdateManager updateManager = UpdateManager.getInstance();
        // The request is built and subscribed while holding the UpdateManager lock, but the
        // network call itself runs later on the io scheduler, so the lock covers only this setup.
        synchronized (updateManager) {
            UpdateListener updateListener = new UpdateListener(updateManager);
            CommonUtils.getRetrofit().create(ApiService.class).checkVersion()
                    .subscribeOn(Schedulers.io())         //订阅任务在io线程执行
                    .observeOn(AndroidSchedulers.mainThread())    //观察(on的是观察者接收的线程)在主线程
                    .subscribe(new UpdateCallback(App.instance.getApplicationContext(), updateListener));
        }

        // The callback is assigned before AppListThread starts, which matters if that thread reads
        // AppUtils.callback.
        AppUtils.callback = new ListCacheListener();
        new AppListThread().start();

        //设备信息收集上送
        int count = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                SensorManager sensorManager =
                        (SensorManager) App.instance.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);

                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                // The log and the report use the full sensor list size, not the number of distinct
                // types.
                Log.e("Device", "sensor types size -> " + sensorList.size());

                count = sensorList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String size = String.valueOf(count);

        float power = 0;
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything.
        Intent batteryIntent = App.instance.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Any other EXTRA_PLUGGED value counts as not charging, including the -1 default used when
        // the extra is missing.
        boolean isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        Log.i("Device", "isBatteryCharging : " + isCharging);
        if (isCharging) {
            //获取电池充电电流
            BatteryManager btMgr = (BatteryManager) App.instance.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CURRENT_NOW is given in microamperes and EXTRA_VOLTAGE in
            // millivolts, which is why the formula below divides by 1,000,000 and 1,000.
            int current = btMgr.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            // 获取电池电压
            int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            if (voltage != -1 && current != -1){
                 // For example, 2,000,000 µA and 5,000 mV give 2.0 A × 5.0 V = 10.0 W; power stays
                 // 0 when the device is not charging or either reading is -1.
                 power = (current / 1000000.0f) * (voltage / 1000.0f);
                Log.i("Device", String.format("充电功率: %.2f W ", power));
            }
        }
        // String.valueOf on a float gives text such as "10.0", or "0.0" when nothing was measured.
        String chargingPower = String.valueOf(power);

        // Stays null if the command fails or its output has no line starting with Modify.
        String simpleTime = null;
        StringBuilder result = new StringBuilder();
        try {
            // Runs the shell stat command on /cache and reads its standard output line by line.
            Process process = Runtime.getRuntime().exec("stat /cache");
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = streamReader.readLine()) != null) {
                // 解析Modify时间
                if (line.startsWith("Modify")) {
                    // The limit of 2 keeps any later colons in the value, so "Modify: 12:30:45"
                    // yields " 12:30:45" with its leading space; a later Modify line would
                    // overwrite an earlier one.
                    simpleTime = line.split(":", 2)[1];
                }
                result.append(line);
                result.append('\n');
            }
            Log.i("Device", "result: " + result.toString());
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sends the sensor count, the charging power and the Modify text together, and
        // NoopJsonCallback receives the reply.
        CommonUtils.getRetrofit().create(ApiService.class).reportCoinVideo(size, chargingPower, simpleTime)
                .subscribeOn(Schedulers.io())         //订阅任务在io线程执行
                .observeOn(AndroidSchedulers.mainThread())    //观察(on的是观察者接收的线程)在主线程
                .subscribe(new NoopJsonCallback(App.instance.getApplicationContext()));


    }


}
