package com.solsadex.bibliasagrada2;

import app.bible.BibleConfig;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric keeps one class loader from test to test, so the app's static fields would carry
 * over. Each test here begins as a new install: the app's statics get back the values they had
 * when first loaded, and the remote store is emptied.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FreshStart {
    private static Map<Field, Object> first;

    @Before
    public void newInstall() throws Exception {
        Field values = FirebaseDatabase.class.getDeclaredField("values");
        values.setAccessible(true);
        ((Map<?, ?>) values.get(FirebaseDatabase.getInstance())).clear();
        restart();
    }

    /** As a new process of the same install. */
    @SuppressWarnings("unchecked")
    protected static void restart() throws Exception {
        boolean take = first == null;
        if (take) {
            first = new HashMap<>();
        }
        for (Class<?> type : new Class<?>[] {MainActivity.class, BibleConfig.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object was = first.get(field);
                if (take) {
                    first.put(field, copy(field.get(null)));
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(null, copy(was));
                } else if (was instanceof Object[]) {
                    System.arraycopy(was, 0, field.get(null), 0, ((Object[]) was).length);
                } else if (was instanceof Collection) {
                    ((Collection<Object>) field.get(null)).clear();
                    ((Collection<Object>) field.get(null)).addAll((Collection<?>) was);
                }
            }
        }
    }

    /** How many files this process holds open whose path contains part (Linux's /proc). */
    protected static int openFiles(String part) {
        int count = 0;
        for (File handle : new File("/proc/self/fd").listFiles()) {
            try {
                count += Files.readSymbolicLink(handle.toPath()).toString().contains(part) ? 1 : 0;
            } catch (IOException closedMeanwhile) {
            }
        }
        return count;
    }

    private static Object copy(Object value) {
        return value instanceof Object[] ? ((Object[]) value).clone()
                : value instanceof ArrayList ? new ArrayList<>((ArrayList<?>) value) : value;
    }
}
