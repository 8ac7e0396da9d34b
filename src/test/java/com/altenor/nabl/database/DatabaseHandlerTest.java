/*
 * Checks DatabaseHandler by reflection and against its own schema. One test calls every
 * one-argument add method with a fully set model, expects one row in each table, and then calls
 * every public getter with matching arguments. Another test checks that exists, update and delete
 * on the equipment table respect assessor and id. A third builds a version-1 file by removing from
 * a fresh schema what onUpgrade adds, then opens it through the handler and expects the fresh
 * schema and version 5. The handler singleton is cleared by reflection before and after each test,
 * so each test gets its own handler.
 */
package com.altenor.nabl.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.altenor.nabl.entity.EquipmentModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nablserver.SntpServer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    /**
     * Static, so the class-level teardown can close the server and clear the property that names
     * its port.
     */
    private static SntpServer sntp;
    private Application app;
    private DatabaseHandler db;

    /** NABLApplication asks for trusted time at its start: a local SNTP server answers. */
    @BeforeClass
    public static void startSntp() throws Exception {
        sntp = new SntpServer(0);
        System.setProperty("nabl.ntp", "127.0.0.1:" + sntp.getPort());
    }

    @AfterClass
    public static void stopSntp() {
        sntp.close();
        // Clearing the property keeps this server's port from reaching later test classes.
        System.clearProperty("nabl.ntp");
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before getInstance, so the handler is built on this test's application rather
        // than one left from an earlier test.
        resetSingleton();
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHandler.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        // Closed before the reset, so the handler's open database is released before the singleton
        // is dropped.
        db.close();
        resetSingleton();
    }

    private static void resetSingleton() throws Exception {
        Field f = DatabaseHandler.class.getDeclaredField("databaseHandler");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A model with every field set: text "7", numbers 7, flags true. */
    static <T> T filled(Class<T> type) throws Exception {
        // Accepts a non-public no-argument constructor; a model class without one fails with
        // NoSuchMethodException.
        Constructor<T> c = type.getDeclaredConstructor();
        c.setAccessible(true);
        T model = c.newInstance();
        for (Field f : type.getDeclaredFields()) {
            // Static fields are skipped so constants stay as they are; fields of any type not
            // listed below keep their default value.
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Class<?> t = f.getType();
            if (t == String.class) f.set(model, "7");
            else if (t == int.class || t == Integer.class) f.set(model, 7);
            else if (t == long.class || t == Long.class) f.set(model, 7L);
            else if (t == double.class || t == Double.class) f.set(model, 7d);
            else if (t == boolean.class || t == Boolean.class) f.set(model, true);
        }
        return model;
    }

    /**
     * Gives getter arguments the same values filled() writes, so a filter on a written column
     * matches the single stored record; a parameter of any other type gets a filled model.
     */
    private static Object arg(Class<?> t) throws Exception {
        if (t == String.class) return "7";
        if (t == int.class || t == Integer.class) return 7;
        if (t == boolean.class) return true;
        return filled(t);
    }

    @Test
    public void freshDatabaseTakesARecordInEveryTableAndGivesItBack() throws Exception {
        int adds = 0;
        for (Method m : DatabaseHandler.class.getMethods()) {
            // getMethods also lists inherited public methods, but only names starting with "add"
            // and taking one parameter are called.
            if (!m.getName().startsWith("add") || m.getParameterCount() != 1) continue;
            Object result = m.invoke(db, filled(m.getParameterTypes()[0]));
            // An add method returns either a Boolean success flag or a Long row id, which must be
            // positive; any other return type fails the cast.
            assertTrue(m.getName(), result instanceof Boolean ? (Boolean) result : (Long) result > 0);
            adds++;
        }
        Map<String, List<String>> schema = schema(db.getReadableDatabase());
        // 64 add methods and 64 tables: each table is filled by exactly one add call, which the
        // loop below checks as one row per table.
        assertEquals(64, adds);
        assertEquals(64, schema.size());
        for (String table : schema.keySet()) {
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
                assertEquals(table, 1, c.getCount());
            }
        }
        // Each getter reads its columns by name (a missing column would throw) and gives the record
        // back; the two overloads that filter on a column no add method writes find nothing.
        for (Method m : DatabaseHandler.class.getDeclaredMethods()) {
            // getDeclaredMethods leaves out inherited getters such as getReadableDatabase;
            // getInstance is skipped because it is the factory, not a read.
            if (!Modifier.isPublic(m.getModifiers()) || !m.getName().startsWith("get")
                    || m.getName().equals("getInstance")) continue;
            Class<?>[] p = m.getParameterTypes();
            Object[] args = new Object[p.length];
            for (int i = 0; i < p.length; i++) args[i] = arg(p[i]);
            Object r = m.invoke(db, args);
            // A result counts as empty only when it is null or an empty collection; any other
            // object counts as found.
            boolean none = r == null || r instanceof Collection && ((Collection<?>) r).isEmpty();
            // Matches overloads of these two getters with at least two parameters, since a comma
            // appears inside their parentheses.
            boolean filtersOnUnwritten = m.toString().matches(".*(getAllPTPProficiencyList\\(.*,.*"
                    + "|getAllPTPORGSteeringAdvisoryList\\(.*,.*)");
            // Those overloads must find nothing, and every other getter must find the record.
            assertEquals(m.toString(), filtersOnUnwritten, none);
        }
    }

    @Test
    public void existsAddUpdateAndDeleteKeepOneRowPerAssessorAndId() throws Exception {
        // Both rows have id 5, so the row is identified only by the pair of assessor and id.
        for (int assessor : new int[]{7, 8}) {
            EquipmentModel row = filled(EquipmentModel.class);
            row.id = 5;
            row.assessorId = assessor;
            db.add151Equipment(row);
        }
        assertTrue(db.is151EquipmentExists(7, 5));
        assertFalse(db.is151EquipmentExists(7, 6));
        assertFalse(db.is151EquipmentExists(9, 5));

        EquipmentModel changed = filled(EquipmentModel.class);
        changed.id = 5;
        changed.assessorRemark = "changed";
        // changed has assessorId 7 from filled(), so the update matches only assessor 7's row and
        // reports one row.
        assertEquals(1, db.update151Equipment(changed));
        assertEquals("changed", remark("Equipment151", 7));
        // Assessor 8's row keeps the remark "7" that filled() wrote.
        assertEquals("7", remark("Equipment151", 8));

        // Deleting by assessor removes only assessor 7's row; assessor 8's row with the same id
        // remains.
        db.delete151Equipment(7);
        assertFalse(db.is151EquipmentExists(7, 5));
        assertTrue(db.is151EquipmentExists(8, 5));
    }

    private String remark(String table, int assessor) {
        // Expects exactly one row for the assessor and id 5 before reading its remark.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT AssessorRemark FROM " + table
                + " WHERE AssessorId = ? AND Id = 5", new String[]{String.valueOf(assessor)})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void databaseOfVersion1IsUpgradedToTheFreshSchema() {
        // A database created with a null path exists only in memory.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        db.onCreate(fresh);
        Map<String, List<String>> expected = schema(fresh);

        // What onUpgrade brings in: run it over stand-ins of the three tables it alters.
        String[] altered = {"AllottedCab", "NafSixTable", "QuestionTableOne"};
        SQLiteDatabase probe = SQLiteDatabase.create(null);
        // Each table starts with a single column x, so every column after it was added by
        // onUpgrade.
        for (String table : altered) probe.execSQL("CREATE TABLE " + table + "(x)");
        db.onUpgrade(probe, 1, 5);
        Map<String, List<String>> upgrade = schema(probe);

        // A version-1 file is the fresh schema without those tables and columns.
        File file = app.getDatabasePath("ChecklistApp.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.onCreate(v1);
        // Tables that onUpgrade creates are dropped from v1. For the three altered tables, the
        // columns after x are dropped, using the name before the first space of each descriptor.
        for (Map.Entry<String, List<String>> e : upgrade.entrySet()) {
            if (!Arrays.asList(altered).contains(e.getKey())) v1.execSQL("DROP TABLE " + e.getKey());
            else for (String column : e.getValue().subList(1, e.getValue().size()))
                v1.execSQL("ALTER TABLE " + e.getKey() + " DROP COLUMN " + column.split(" ")[0]);
        }
        // 25 tables created by the upgrade are gone, leaving 39 of the 64, the three altered
        // tables included.
        assertEquals(64 - 25, schema(v1).size());
        // Version 1 makes the handler run onUpgrade from 1 when it next opens this file.
        v1.setVersion(1);
        v1.close();

        // After the upgrade, the file matches the freshly created schema table for table and
        // column for column.
        assertEquals(expected, schema(db.getReadableDatabase()));
        assertEquals(5, db.getReadableDatabase().getVersion());
    }

    /**
     * Maps each table to descriptors such as "Id INTEGER KEY": the name, the upper-cased type, and
     * KEY for primary-key columns. A TreeMap sorts the table names, so two maps are equal whatever
     * order the tables were created in.
     */
    static Map<String, List<String>> schema(SQLiteDatabase d) {
        Map<String, List<String>> tables = new TreeMap<>();
        try (Cursor t = d.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (t.moveToNext()) {
                List<String> columns = new ArrayList<>();
                try (Cursor c = d.rawQuery("PRAGMA table_info(" + t.getString(0) + ")", null)) {
                    while (c.moveToNext())
                        columns.add(c.getString(1) + " " + c.getString(2).toUpperCase() + (c.getInt(5) > 0 ? " KEY" : ""));
                }
                tables.put(t.getString(0), columns);
            }
        }
        return tables;
    }
}
