/*
 * Implements the abstract database. e() builds an open helper whose callback object creates, drops
 * and checks the AppAdsCache and AdsDisplayInfo tables, then hands it to the factory held in the
 * config. The create step also writes the first hash string given to o_2 into the master table.
 * The check step compares the expected columns of each table with what the opened file holds and
 * reports the first mismatch. getAdsDao creates a single AdsDao_Impl bound to this database on
 * first use.
 */
package com.obrinex.ads.database;

import android.content.Context;

import b6.b_2;
import b6.g_2;
import b6.n_2;
import b6.o_2;

import c6.a_2;

import dao.AdsDao;
import dao.AdsDao_Impl;

import dp.j_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jn.s_2;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in getAdsDao sees a fully built DAO once another thread
     * has published it.
     */
    public volatile AdsDao_Impl _adsDao;

    @Override
    public final f6.c_2 e(b_2 config) {
        final o_2 openCallback = new o_2(config, new o_2.a_2(1) {
            @Override
            public final void f(g6.c_2 _db) {
                s_2.l(_db);
            }

            @Override
            public final void a(g6.c_2 _db) {
                // adId is the text primary key, so a second insert with the same adId collides
                // with the first. rewardType is the only column here that may be NULL.
                _db.v("CREATE TABLE IF NOT EXISTS `AppAdsCache` (`adId` TEXT NOT NULL, `adType` INTEGER NOT NULL, `rewardType` TEXT, `rewardAmount` INTEGER NOT NULL, `maxViews` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `background_ads` TEXT NOT NULL, `adPath` TEXT NOT NULL, `countDown` INTEGER NOT NULL, `autoClose` INTEGER NOT NULL, PRIMARY KEY(`adId`))");
                _db.v("CREATE TABLE IF NOT EXISTS `AdsDisplayInfo` (`adId` TEXT NOT NULL, `adType` INTEGER NOT NULL, `maxViews` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `last_time_load` INTEGER NOT NULL, `count_ads` INTEGER NOT NULL, PRIMARY KEY(`adId`))");
                _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so a repeated create step
                // overwrites the stored hash instead of failing on the primary key.
                _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2802f83cf235b15969870c557492bdd3')");
            }

            @Override
            public final void b(g6.c_2 _db) {
                // Drops both tables. The loop that follows only calls getClass on each registered
                // callback, so nothing is passed to them here.
                _db.v("DROP TABLE IF EXISTS `AppAdsCache`");
                _db.v("DROP TABLE IF EXISTS `AdsDisplayInfo`");
                List<? extends n_2.b_2> _callbacks = AppDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c(g6.c_2 _db) {
                List<? extends n_2.b_2> _callbacks = AppDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(g6.c_2 _db) {
                // The opened handle is stored in field a before k(_db) runs and before each
                // callback's a(_db) is called, so all of them run with the handle already
                // recorded.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.k(_db);
                List<? extends n_2.b_2> _callbacks = AppDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final o_2.b_2 g(g6.c_2 _db) {
                final HashMap<String, d6.a_2.a_3> _columnsAppAdsCache = new HashMap<String, d6.a_2.a_3>(10);
                _columnsAppAdsCache.put("adId", new d6.a_2.a_3(1, "adId", "TEXT", null, true, 1));
                _columnsAppAdsCache.put("adType", new d6.a_2.a_3(0, "adType", "INTEGER", null, true, 1));
                _columnsAppAdsCache.put("rewardType", new d6.a_2.a_3(0, "rewardType", "TEXT", null, false, 1));
                _columnsAppAdsCache.put("rewardAmount", new d6.a_2.a_3(0, "rewardAmount", "INTEGER", null, true, 1));
                _columnsAppAdsCache.put("maxViews", new d6.a_2.a_3(0, "maxViews", "INTEGER", null, true, 1));
                _columnsAppAdsCache.put("duration", new d6.a_2.a_3(0, "duration", "INTEGER", null, true, 1));
                _columnsAppAdsCache.put("background_ads", new d6.a_2.a_3(0, "background_ads", "TEXT", null, true, 1));
                _columnsAppAdsCache.put("adPath", new d6.a_2.a_3(0, "adPath", "TEXT", null, true, 1));
                _columnsAppAdsCache.put("countDown", new d6.a_2.a_3(0, "countDown", "INTEGER", null, true, 1));
                _columnsAppAdsCache.put("autoClose", new d6.a_2.a_3(0, "autoClose", "INTEGER", null, true, 1));
                final HashSet _foreignKeysAppAdsCache = new HashSet(0);
                final HashSet _indicesAppAdsCache = new HashSet(0);
                final d6.a_2 _infoAppAdsCache = new d6.a_2("AppAdsCache", _columnsAppAdsCache, _foreignKeysAppAdsCache, _indicesAppAdsCache);
                // Reads the table's actual layout from the opened file. Any difference in a
                // column, foreign key or index makes equals false, and the result then carries
                // both the expected and the found description.
                final d6.a_2 _existingAppAdsCache = d6.a_2.a(_db, "AppAdsCache");
                if (!_infoAppAdsCache.equals(_existingAppAdsCache)) {
                    return new o_2.b_2(false, "AppAdsCache(com.obrinex.ads.database.AppAdsCache).\n"
                            + " Expected:\n" + _infoAppAdsCache + "\n"
                            + " Found:\n" + _existingAppAdsCache);
                }
                final HashMap<String, d6.a_2.a_3> _columnsAdsDisplayInfo = new HashMap<String, d6.a_2.a_3>(6);
                _columnsAdsDisplayInfo.put("adId", new d6.a_2.a_3(1, "adId", "TEXT", null, true, 1));
                _columnsAdsDisplayInfo.put("adType", new d6.a_2.a_3(0, "adType", "INTEGER", null, true, 1));
                _columnsAdsDisplayInfo.put("maxViews", new d6.a_2.a_3(0, "maxViews", "INTEGER", null, true, 1));
                _columnsAdsDisplayInfo.put("duration", new d6.a_2.a_3(0, "duration", "INTEGER", null, true, 1));
                _columnsAdsDisplayInfo.put("last_time_load", new d6.a_2.a_3(0, "last_time_load", "INTEGER", null, true, 1));
                _columnsAdsDisplayInfo.put("count_ads", new d6.a_2.a_3(0, "count_ads", "INTEGER", null, true, 1));
                final HashSet _foreignKeysAdsDisplayInfo = new HashSet(0);
                final HashSet _indicesAdsDisplayInfo = new HashSet(0);
                final d6.a_2 _infoAdsDisplayInfo = new d6.a_2("AdsDisplayInfo", _columnsAdsDisplayInfo, _foreignKeysAdsDisplayInfo, _indicesAdsDisplayInfo);
                final d6.a_2 _existingAdsDisplayInfo = d6.a_2.a(_db, "AdsDisplayInfo");
                if (!_infoAdsDisplayInfo.equals(_existingAdsDisplayInfo)) {
                    return new o_2.b_2(false, "AdsDisplayInfo(com.obrinex.ads.database.AdsDisplayInfo).\n"
                            + " Expected:\n" + _infoAdsDisplayInfo + "\n"
                            + " Found:\n" + _existingAdsDisplayInfo);
                }
                // Reached only when both tables matched, so the result is valid with no message.
                return new o_2.b_2(true, null);
            }
        }, "2802f83cf235b15969870c557492bdd3", "c28495aaf150cf4603139186d87d44cf");
        final Context context = config.a;
        j_2.f(context, "context");
        // The helper configuration combines the config's context, its value b and the callback
        // above; the factory in config.c then builds the helper from it.
        final f6.c_2.b_2 configuration = new f6.c_2.b_2(context, config.b, openCallback, false);
        return config.c.a(configuration);
    }

    @Override
    public final g_2 d() {
        final HashMap _typeConvertersMap = new HashMap(0);
        final HashMap _autoMigrationSpecsMap = new HashMap(0);
        // Both tables are named with empty converter and migration-spec maps, since this schema
        // declares none.
        return new g_2(this, _typeConvertersMap, _autoMigrationSpecsMap, "AppAdsCache","AdsDisplayInfo");
    }

    @Override
    public final List<a_2> f(
            LinkedHashMap autoMigrationSpecs) {
        // There are no auto-migrations, so an empty fixed-size list is returned.
        return Arrays.asList(new a_2[]{});
    }

    @Override
    public final Set<Class<Object>> h() {
        return new HashSet<Class<Object>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // AdsDao is registered with an empty list of type converters.
        _typeConvertersMap.put(AdsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final AdsDao getAdsDao() {
        // The fast path skips the lock once the DAO exists. The second null check inside the lock
        // means two threads racing on the first call still create only one AdsDao_Impl.
        if (_adsDao != null) {
            return _adsDao;
        } else {
            synchronized(this) {
                if(_adsDao == null) {
                    _adsDao = new AdsDao_Impl(this);
                }
                return _adsDao;
            }
        }
    }
}
