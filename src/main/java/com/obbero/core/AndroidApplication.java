/*
 * Boots the app. It initialises Utils and NimUIKit, registers the custom attachment parser, and
 * then builds the Dagger application component. ApplicationModule receives the lifecycle list
 * while it is still empty, and the loop after build runs over whatever the list then holds. Each
 * later framework callback is forwarded to the same list, in insertion order.
 */
package com.obbero.core;

import android.app.Application;
import android.content.res.Configuration;

import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.di.components.DaggerApplicationComponent;
import com.obbero.core.di.modules.ApplicationModule;
import com.obbero.core.utils.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.extension.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: hands its context to Utils, builds the application component that every
 * screen's component depends on, and passes its own lifecycle on to the ApplicationLifeCycle list
 * bound in that component.
 */
public class AndroidApplication extends Application {

    /**
     * Only ApplicationModule receives a reference to this private list, so entries can come only
     * from it; every forwarding loop below reads it in insertion order.
     */
    private final List<ApplicationLifeCycle> applicationLifeCycles = new ArrayList<ApplicationLifeCycle>();
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the component is built and before any lifecycle callback, in that fixed
        // order.
        Utils.init(this);
        NimUIKit.init(this);
        // the chat rooms cast custom messages to the app's attachments: their parser is registered once
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Assigned before the loop below, so a lifecycle's onCreate can already call
        // getApplicationComponent; before this line runs, the getter returns null.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this, applicationLifeCycles))
                .build();
        for (ApplicationLifeCycle lifeCycle : applicationLifeCycles) {
            lifeCycle.onCreate(this);
        }
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ApplicationLifeCycle lifeCycle : applicationLifeCycles) {
            lifeCycle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ApplicationLifeCycle lifeCycle : applicationLifeCycles) {
            lifeCycle.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (ApplicationLifeCycle lifeCycle : applicationLifeCycles) {
            lifeCycle.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        // onTerminate is forwarded like the other callbacks, but Android does not call it on
        // production devices, so lifecycles cannot rely on it for cleanup.
        super.onTerminate();
        for (ApplicationLifeCycle lifeCycle : applicationLifeCycles) {
            lifeCycle.onTerminate();
        }
    }
}
