package com.ixroria.optimize.guess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.viewpager.widget.ViewPager;

import app.core.RiskDetector;
import app.ui.mine.AnswerFragment;
import app.ui.mine.MinePageFragment;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.UpdateBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestBase;

public class MainActivityTest extends AppTestBase {

    /**
     * aRiskFoundIsReported sets these proxy properties. Clearing them stops later tests from
     * seeing a proxy.
     */
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private boolean sent(String path) {
        // The trailing space ensures only this exact path matches, not a longer one sharing its
        // prefix.
        return server.requests.stream().anyMatch(r -> r.startsWith(path + " "));
    }

    @Test
    public void bottomBarSwitchesBetweenAnswerAndMineTabs() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The answer tab is page 0 and the mine tab page 1.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof AnswerFragment);
        assertEquals("我的", main.tabNavigation.getMenu().findItem(R.id.navigation_mine).getTitle().toString());
        main.findViewById(R.id.navigation_mine).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MinePageFragment && f.isVisible()));
        main.findViewById(R.id.navigation_answer).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void newerVersionOpensTheUpdateScreenAndNoneDoesNot() {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the version check", () -> sent("/api/user/version_compare"));
        // The extra wait lets the version answer be handled. With no newer version, no activity is
        // started.
        waitFor("its answer", () -> true);
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Offering version code 2 counts as newer. The update screen then receives the offer as an
        // UpdateBean under "update_info".
        server.offeredVersionCode = 2;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialog.class.getName(), intent.getComponent().getClassName());
        UpdateBean offer = intent.getParcelableExtra("update_info");
        assertEquals("2.0.0", offer.getVersion());
    }

    @Test
    public void installedAppsAndDeviceFactsReachTheServer() {
        // Registers an extra package so the installed-app report must name it.
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.notes";
        other.applicationInfo = new android.content.pm.ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the installed-app report", () -> sent("/api/user/report_package"));
        waitFor("the device report", () -> sent("/api/coin_video/report"));
        String packages = server.requests.stream().filter(r -> r.startsWith("/api/user/report_package ")).findFirst().get();
        assertTrue(packages, packages.contains("org.example.notes"));
        String device = server.requests.stream().filter(r -> r.startsWith("/api/coin_video/report ")).findFirst().get();
        // Under the test runtime the reported voltage is 0.0.
        assertTrue(device, device.contains("sensors=") && device.contains("current_voltage=0.0"));
    }

    @Test
    public void aRiskFoundIsReportedWithItsCodeAndACleanRunReportsNothing() {
        signIn();
        // With no proxy the check yields false with an empty code, and nothing is reported.
        RiskDetector.runCheck();
        assertFalse(RiskDetector.getResult().first);
        assertEquals("", RiskDetector.getResult().second);
        waitFor("any report", () -> true);
        assertFalse(sent("/api/user/report_risk_permissions"));

        // A system HTTP proxy counts as a risk. Its code "1" is reported as title=1.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8888");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(RiskDetector.getResult().first);
        assertEquals("1", RiskDetector.getResult().second);
        waitFor("the risk report", () -> sent("/api/user/report_risk_permissions"));
        String report = server.requests.stream().filter(r -> r.startsWith("/api/user/report_risk_permissions ")).findFirst().get();
        assertTrue(report, report.contains("title=1"));
    }
}
