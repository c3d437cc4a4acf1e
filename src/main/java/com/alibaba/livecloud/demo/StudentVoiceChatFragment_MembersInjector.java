/*
 * Fills the Lazy-typed fields of a StudentVoiceChatFragment from twelve javax.inject Providers,
 * one per use-case type. The Providers are handed in once, through create or the constructor, and
 * kept in final fields. injectMembers later wraps each one in a Dagger DoubleCheckLazy and stores
 * the wrapper in the matching fragment field, so no use case is built during injection. The first
 * get() on a wrapper calls its Provider and caches the value for that fragment, and later calls
 * return the same object. The static inject methods do the same for one field at a time, using a
 * Provider passed as an argument instead of the stored one.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.AllMsgUserCase;
import com.obbero.base.base.domain.usercase.live.AllQuestionUserCase;
import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.FindLastMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.TeaMessageUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Holds no state beyond the Providers, so one injector can serve many fragments. Each
 * injectMembers call makes fresh wrappers, so two fragments injected by it never share a cached
 * use case unless the Provider itself returns a shared one.
 */
public final class StudentVoiceChatFragment_MembersInjector implements MembersInjector<StudentVoiceChatFragment> {
  /**
   * Read only when injectMembers runs, and only to be wrapped; it is never called here, so the
   * Provider's get() waits for the fragment's first use of the wrapper.
   */
  private final Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider;

  private final Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider;

  /**
   * Like wXPayUserCaseProvider, its name lacks the Lazy suffix, yet injectMembers wraps it the
   * same way, so the matching fragment field still holds a Lazy and not the use case itself.
   */
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private final Provider<WXPayUserCase> wXPayUserCaseProvider;

  private final Provider<SetGayUserCase> setGayUserCaseLazyProvider;

  private final Provider<DelGayUserCase> delGayUserCaseLazyProvider;

  private final Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider;

  private final Provider<AllMsgUserCase> allMsgUserCaseLazyProvider;

  private final Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider;

  private final Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider;

  private final Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Stores the Providers as given and checks none of them; create passes its arguments straight
   * through in this same order.
   */
  public StudentVoiceChatFragment_MembersInjector(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider, Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider, Provider<WalletDetileUserCase> walletDetileUserCaseProvider, Provider<WXPayUserCase> wXPayUserCaseProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<AllMsgUserCase> allMsgUserCaseLazyProvider, Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider, Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider, Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
    this.getUserRewardUserCaseLazyProvider = getUserRewardUserCaseLazyProvider;
    this.userRewardPayUserCaseLazyProvider = userRewardPayUserCaseLazyProvider;
    this.walletDetileUserCaseProvider = walletDetileUserCaseProvider;
    this.wXPayUserCaseProvider = wXPayUserCaseProvider;
    this.setGayUserCaseLazyProvider = setGayUserCaseLazyProvider;
    this.delGayUserCaseLazyProvider = delGayUserCaseLazyProvider;
    this.clearScreenUserCaseLazyProvider = clearScreenUserCaseLazyProvider;
    this.allMsgUserCaseLazyProvider = allMsgUserCaseLazyProvider;
    this.allQuestionUserCaseLazyProvider = allQuestionUserCaseLazyProvider;
    this.findLastMsgUserCaseLazyProvider = findLastMsgUserCaseLazyProvider;
    this.teaMessageUserCaseLazyProvider = teaMessageUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Adds nothing to the constructor but returns the result typed as MembersInjector, so callers
   * depend only on that interface.
   */
  public static MembersInjector<StudentVoiceChatFragment> create(
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider, Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider, Provider<WalletDetileUserCase> walletDetileUserCaseProvider, Provider<WXPayUserCase> wXPayUserCaseProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<AllMsgUserCase> allMsgUserCaseLazyProvider, Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider, Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider, Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
    return new StudentVoiceChatFragment_MembersInjector(getUserRewardUserCaseLazyProvider, userRewardPayUserCaseLazyProvider, walletDetileUserCaseProvider, wXPayUserCaseProvider, setGayUserCaseLazyProvider, delGayUserCaseLazyProvider, clearScreenUserCaseLazyProvider, allMsgUserCaseLazyProvider, allQuestionUserCaseLazyProvider, findLastMsgUserCaseLazyProvider, teaMessageUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * Replaces all twelve fields on every call, so injecting the same fragment twice discards the
   * earlier wrappers and any values they had cached.
   */
  @Override
  public void injectMembers(StudentVoiceChatFragment instance) {
    // Fails with a message before any field is touched, so a null instance leaves nothing partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each DoubleCheckLazy calls its Provider at most once, on the first get(), and guards that
    // call with double-checked locking so two threads asking at once still see one instance. The
    // order of these assignments has no effect because nothing is resolved yet.
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    instance.allMsgUserCaseLazy = DoubleCheckLazy.create(allMsgUserCaseLazyProvider);
    instance.allQuestionUserCaseLazy = DoubleCheckLazy.create(allQuestionUserCaseLazyProvider);
    instance.findLastMsgUserCaseLazy = DoubleCheckLazy.create(findLastMsgUserCaseLazyProvider);
    instance.teaMessageUserCaseLazy = DoubleCheckLazy.create(teaMessageUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets a single field from a caller-supplied Provider rather than the stored one. Unlike
   * injectMembers it does not check instance for null, so a null instance fails with a plain
   * NullPointerException at the field write.
   */
  public static void injectGetUserRewardUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider) {
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
  }

  public static void injectUserRewardPayUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider) {
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
  }

  public static void injectWalletDetileUserCase(StudentVoiceChatFragment instance,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  /**
   * The target field is Lazy-typed despite its name, so fragment code must call get() on it to
   * reach the use case.
   */
  public static void injectWXPayUserCase(StudentVoiceChatFragment instance,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  public static void injectSetGayUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  public static void injectAllMsgUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<AllMsgUserCase> allMsgUserCaseLazyProvider) {
    instance.allMsgUserCaseLazy = DoubleCheckLazy.create(allMsgUserCaseLazyProvider);
  }

  public static void injectAllQuestionUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<AllQuestionUserCase> allQuestionUserCaseLazyProvider) {
    instance.allQuestionUserCaseLazy = DoubleCheckLazy.create(allQuestionUserCaseLazyProvider);
  }

  public static void injectFindLastMsgUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<FindLastMsgUserCase> findLastMsgUserCaseLazyProvider) {
    instance.findLastMsgUserCaseLazy = DoubleCheckLazy.create(findLastMsgUserCaseLazyProvider);
  }

  public static void injectTeaMessageUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<TeaMessageUserCase> teaMessageUserCaseLazyProvider) {
    instance.teaMessageUserCaseLazy = DoubleCheckLazy.create(teaMessageUserCaseLazyProvider);
  }

  /**
   * Replaces only countUserCaseLazy; the other eleven fields keep whatever they held before.
   */
  public static void injectCountUserCaseLazy(StudentVoiceChatFragment instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
