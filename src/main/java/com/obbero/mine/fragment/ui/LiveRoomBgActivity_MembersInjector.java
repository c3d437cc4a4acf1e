/*
 * Keeps the three providers given to its constructor or create. On injectMembers it puts a
 * DoubleCheckLazy over each into the matching activity field, so the room-info, push-setting and
 * count use cases are created only when the activity first calls get(). Each Lazy then keeps
 * returning that one instance. The three static inject methods each set one field from a provider
 * passed in, leaving the others alone. The activity's fields are package-visible so that this
 * class, in the same package, can write them.
 */
package com.obbero.mine.fragment.ui;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoLiveRoomBgUserCase;
import com.obbero.base.base.domain.usercase.mine.PushMsgUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills the Lazy use-case fields of LiveRoomBgActivity from their providers.
 */
public final class LiveRoomBgActivity_MembersInjector implements MembersInjector<LiveRoomBgActivity> {
    private final Provider<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseProvider;

    private final Provider<PushMsgUserCase> pushMsgUserCaseProvider;

    /**
     * Fed into countUserCaseLazy on every injection, like the other two providers.
     */
    private final Provider<CountUserCase> countUserCaseLazyProvider;

    public LiveRoomBgActivity_MembersInjector(
            Provider<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseProvider,
            Provider<PushMsgUserCase> pushMsgUserCaseProvider,
            Provider<CountUserCase> countUserCaseLazyProvider) {
        this.noLiveRoomBgUserCaseProvider = noLiveRoomBgUserCaseProvider;
        this.pushMsgUserCaseProvider = pushMsgUserCaseProvider;
        this.countUserCaseLazyProvider = countUserCaseLazyProvider;
    }

    public static MembersInjector<LiveRoomBgActivity> create(
            Provider<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseProvider,
            Provider<PushMsgUserCase> pushMsgUserCaseProvider,
            Provider<CountUserCase> countUserCaseLazyProvider) {
        return new LiveRoomBgActivity_MembersInjector(noLiveRoomBgUserCaseProvider, pushMsgUserCaseProvider, countUserCaseLazyProvider);
    }

    @Override
    public void injectMembers(LiveRoomBgActivity instance) {
        // Refuses a null activity before any field is set, so this check never leaves an instance
        // half injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call builds fresh Lazy objects, so a second injection drops any use case created
        // through the earlier ones.
        instance.noLiveRoomBgUserCase = DoubleCheckLazy.create(noLiveRoomBgUserCaseProvider);
        instance.pushMsgUserCase = DoubleCheckLazy.create(pushMsgUserCaseProvider);
        instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
    }

    public static void injectNoLiveRoomBgUserCase(LiveRoomBgActivity instance, Provider<NoLiveRoomBgUserCase> noLiveRoomBgUserCaseProvider) {
        instance.noLiveRoomBgUserCase = DoubleCheckLazy.create(noLiveRoomBgUserCaseProvider);
    }

    public static void injectPushMsgUserCase(LiveRoomBgActivity instance, Provider<PushMsgUserCase> pushMsgUserCaseProvider) {
        instance.pushMsgUserCase = DoubleCheckLazy.create(pushMsgUserCaseProvider);
    }

    public static void injectCountUserCaseLazy(LiveRoomBgActivity instance, Provider<CountUserCase> countUserCaseLazyProvider) {
        instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
    }
}
