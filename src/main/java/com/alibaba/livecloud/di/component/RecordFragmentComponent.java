/*
 * Dagger component in the PerActivity scope that fills the injected fields of the fragments
 * listed, using RepositoryModule and StoreModule together with the ApplicationComponent
 * dependency. Unlike the activity component, it carries no ActivityModule, so these fragments can
 * only receive bindings that need no activity module.
 */
package com.alibaba.livecloud.di.component;

import com.alibaba.livecloud.demo.ChatRoomMessageFragment;
import com.alibaba.livecloud.demo.StudentVoiceChatFragment;
import com.alibaba.livecloud.demo.StudentYuyinChatFragment;
import com.alibaba.livecloud.yunxin.KejianFragment;
import com.alibaba.livecloud.yunxin.YunxinLandFragment;
import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.core.annotations.PerActivity;
import com.obbero.core.di.components.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {RepositoryModule.class, StoreModule.class})
public interface RecordFragmentComponent extends ApplicationComponent {

    void inject(ChatRoomMessageFragment chatroomfragment);

    void inject(StudentVoiceChatFragment studentVoiceChatFragment);

    void inject(StudentYuyinChatFragment studentYuyinChatFragment);

    void inject(KejianFragment kejianFragment);

    void inject(YunxinLandFragment yunxinLandFragment);
}
