/*
 * Keeps one database file named "eco_cross_sdk" for the whole process and exposes its AdsDao.
 * InstanceHolder.getInstance creates it on the first call and returns that same stored instance on
 * every later call.
 */
package com.obrinex.ads.database;

import android.content.Context;

import b6.m_2;
import b6.n_2;

import dao.AdsDao;

import dp.j_2;

public abstract class AppDatabase extends n_2 {

    public abstract AdsDao getAdsDao();
    public static AppDatabase instance;

    public static final class InstanceHolder {

        // Lazily builds the single database instance on the application context
        public static synchronized AppDatabase getInstance(Context context) {
            j_2.f(context, "context");
            if (instance == null) {
                // Building from the application context keeps the static instance from holding on
                // to the Activity or Service passed in.
                Context applicationContext = context.getApplicationContext();
                j_2.e(applicationContext, "context.applicationContext");
                n_2.a_2 builder = m_2.k(applicationContext, AppDatabase.class,"eco_cross_sdk");
                builder.j = true;
                instance = (AppDatabase) builder.b();
            }
            AppDatabase appDatabase = instance;
            j_2.c(appDatabase);
            return appDatabase;
        }
    }

}
