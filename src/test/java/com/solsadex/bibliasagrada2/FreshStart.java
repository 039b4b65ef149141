package com.solsadex.bibliasagrada2;

import app.bible.BibleConfig;

import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric keeps one class loader from test to test, so the app's static fields would carry
 * over. Each test here begins as a new install: the app's classes and the remote store start anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.solsadex.bibliasagrada2", "app.bible", "com.google.firebase"})
public abstract class FreshStart {
    @Before
    public void newInstall() throws Exception {
        initialize(FirebaseDatabase.class);
        restart();
    }

    /** As a new process of the same install: static fields get their declared values again. */
    protected static void restart() throws Exception {
        initialize(MainActivity.class);
        initialize(BibleConfig.class);
    }

    private static void initialize(Class<?> type) throws Exception {
        // A field declared without a value keeps the last one unless it is cleared first.
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? false : field.getType().isPrimitive() ? 0 : null);
            }
        }
        Method init = type.getDeclaredMethod("__staticInitializer__");
        init.setAccessible(true);
        init.invoke(null);
    }
}
