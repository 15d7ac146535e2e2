/*
 * Android-style application subclass whose static initializer sets the game's start URL, then
 * loads the engine, before any instance is built.
 */
package com.elrivex.wrapper.x;

import A0.GameConfig;

import C0.EngineHandle;

import com.solvoza.mod.loader.InjectApplication;

import z0.Engine;

public class WebApplication extends InjectApplication
{
    static {
        // Assigned before the engine handle is read, so the URL is already set when the engine
        // class initializes.
        GameConfig.url = "https://webgame.example/sprunkin/phase-15/index.html";
        // Reading the handle forces the engine class to initialize early.
        EngineHandle handle = Engine.handle;
    }

    public WebApplication() {
        super(0);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
