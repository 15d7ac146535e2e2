package com.solvoza.mod.loader;

import android.app.Application;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.GameActivityWatcher;

/**
 * The host app's Application base: its onCreate brings the mod tool up.
 */
public class InjectApplication extends Application {
    public InjectApplication(int flags) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.init(this);
        new GameActivityWatcher();
    }
}
