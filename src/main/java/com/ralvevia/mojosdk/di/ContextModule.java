package com.ralvevia.mojosdk.di;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the Application context: ManagerModule casts it to Application for RxPermission.
 */
@dagger.Module
public class ContextModule {
    private Context context;

    public ContextModule(Context context) {
        // Holds the Application context, so this singleton never keeps an Activity alive.
        // ManagerModule's cast depends on it.
        this.context = context.getApplicationContext();
    }

    @Singleton
    @Provides
    public Context providesContext() {
        return context;
    }
}
