package com.solnonix.textchecker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric, Android's host here, and prints what the launcher screen shows.
 * Robolectric keeps no storage from one run to the next, so the entries given on the command line
 * stand in for the device's stored history. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // System properties are the one place that both this class loader and Robolectric's see.
        System.getProperties().put(Launcher.class.getName(), args);
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws ClassNotFoundException {
        String[] entries = (String[]) System.getProperties().get(Launcher.class.getName());
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("indexKey", Context.MODE_PRIVATE).edit().putInt("index", entries.length).commit();
        for (int i = 0; i < entries.length; i++) {
            app.getSharedPreferences("mainKey" + i, Context.MODE_PRIVATE).edit().putString("subKey" + i, entries[i]).commit();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        System.out.println("Title: " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        ListAdapter rows = screen.<ListView>findViewById(R.id.lsv1b).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("Row: " + rows.getItem(i));
        }
        System.out.println("Count: " + screen.<Button>findViewById(R.id.button103).getText());
    }
}
