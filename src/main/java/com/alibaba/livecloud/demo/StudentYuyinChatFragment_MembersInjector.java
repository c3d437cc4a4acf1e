/*
 * Fills ten Lazy-typed fields of a StudentYuyinChatFragment from javax.inject Providers, one per
 * use-case type. create or the constructor stores the Providers. injectMembers then wraps each one
 * in a Dagger DoubleCheckLazy and writes it into the matching field, so no use case is built until
 * the fragment first calls get() on that wrapper, after which the value is cached per fragment.
 * The static inject methods set a single field from a Provider given by the caller instead of the
 * stored one.
 */
package com.alibaba.livecloud.demo;

import com.obbero.base.base.domain.usercase.live.ClearScreenUserCase;
import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.DelGayUserCase;
import com.obbero.base.base.domain.usercase.live.GetHistoryMsgUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardSortUserCase;
import com.obbero.base.base.domain.usercase.live.GetUserRewardUserCase;
import com.obbero.base.base.domain.usercase.live.SetGayUserCase;
import com.obbero.base.base.domain.usercase.live.UserRewardPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WXPayUserCase;
import com.obbero.base.base.domain.usercase.mine.WalletDetileUserCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Keeps no per-fragment state, so one injector can inject many fragments. Each fragment gets its
 * own wrappers and therefore its own cached use cases, unless a Provider hands out a shared
 * instance.
 */
public final class StudentYuyinChatFragment_MembersInjector implements MembersInjector<StudentYuyinChatFragment> {
  /**
   * Never called by this class; it is only passed to DoubleCheckLazy, which calls get() once, on
   * first use.
   */
  private final Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider;

  private final Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider;

  private final Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider;

  /**
   * Like wXPayUserCaseProvider it has no Lazy suffix, but injectMembers still assigns a Lazy
   * wrapper to the fragment field it feeds.
   */
  private final Provider<WalletDetileUserCase> walletDetileUserCaseProvider;

  private final Provider<WXPayUserCase> wXPayUserCaseProvider;

  private final Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider;

  private final Provider<SetGayUserCase> setGayUserCaseLazyProvider;

  private final Provider<DelGayUserCase> delGayUserCaseLazyProvider;

  private final Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider;

  private final Provider<CountUserCase> countUserCaseLazyProvider;

  /**
   * Copies the ten Providers as given without checking them; create passes its arguments in this
   * same order.
   */
  public StudentYuyinChatFragment_MembersInjector(
      Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider, Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider, Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider, Provider<WalletDetileUserCase> walletDetileUserCaseProvider, Provider<WXPayUserCase> wXPayUserCaseProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
    this.getHistoryMsgUserCaseLazyProvider = getHistoryMsgUserCaseLazyProvider;
    this.getUserRewardUserCaseLazyProvider = getUserRewardUserCaseLazyProvider;
    this.userRewardPayUserCaseLazyProvider = userRewardPayUserCaseLazyProvider;
    this.walletDetileUserCaseProvider = walletDetileUserCaseProvider;
    this.wXPayUserCaseProvider = wXPayUserCaseProvider;
    this.getUserRewardSortUserCaseLazyProvider = getUserRewardSortUserCaseLazyProvider;
    this.setGayUserCaseLazyProvider = setGayUserCaseLazyProvider;
    this.delGayUserCaseLazyProvider = delGayUserCaseLazyProvider;
    this.clearScreenUserCaseLazyProvider = clearScreenUserCaseLazyProvider;
    this.countUserCaseLazyProvider = countUserCaseLazyProvider;
  }

  /**
   * Returns the new injector typed as MembersInjector, so callers depend only on that interface
   * and not on this class.
   */
  public static MembersInjector<StudentYuyinChatFragment> create(
      Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider, Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider, Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider, Provider<WalletDetileUserCase> walletDetileUserCaseProvider, Provider<WXPayUserCase> wXPayUserCaseProvider, Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider, Provider<SetGayUserCase> setGayUserCaseLazyProvider, Provider<DelGayUserCase> delGayUserCaseLazyProvider, Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider, Provider<CountUserCase> countUserCaseLazyProvider) {  
    return new StudentYuyinChatFragment_MembersInjector(getHistoryMsgUserCaseLazyProvider, getUserRewardUserCaseLazyProvider, userRewardPayUserCaseLazyProvider, walletDetileUserCaseProvider, wXPayUserCaseProvider, getUserRewardSortUserCaseLazyProvider, setGayUserCaseLazyProvider, delGayUserCaseLazyProvider, clearScreenUserCaseLazyProvider, countUserCaseLazyProvider);
  }

  /**
   * Writes all ten fields on every call, so injecting one fragment twice replaces the earlier
   * wrappers and loses whatever they had cached.
   */
  @Override
  public void injectMembers(StudentYuyinChatFragment instance) {
    // Checked before any field is written, so a null target fails with a clear message and nothing
    // is partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each wrapper calls its Provider at most once, on the first get(), and uses double-checked
    // locking so two threads racing on that first call still share one instance. Since nothing is
    // resolved here, the order of these writes has no effect.
    instance.getHistoryMsgUserCaseLazy = DoubleCheckLazy.create(getHistoryMsgUserCaseLazyProvider);
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
    // The fragment fields walletDetileUserCase and wXPayUserCase receive Lazy wrappers too,
    // despite their names.
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }

  /**
   * Sets one field from the Provider given here, not the stored one, and has no null check, so a
   * null instance throws NullPointerException when the field is written.
   */
  public static void injectGetHistoryMsgUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<GetHistoryMsgUserCase> getHistoryMsgUserCaseLazyProvider) {
    instance.getHistoryMsgUserCaseLazy = DoubleCheckLazy.create(getHistoryMsgUserCaseLazyProvider);
  }

  public static void injectGetUserRewardUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<GetUserRewardUserCase> getUserRewardUserCaseLazyProvider) {
    instance.getUserRewardUserCaseLazy = DoubleCheckLazy.create(getUserRewardUserCaseLazyProvider);
  }

  public static void injectUserRewardPayUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<UserRewardPayUserCase> userRewardPayUserCaseLazyProvider) {
    instance.userRewardPayUserCaseLazy = DoubleCheckLazy.create(userRewardPayUserCaseLazyProvider);
  }

  public static void injectWalletDetileUserCase(StudentYuyinChatFragment instance,
      Provider<WalletDetileUserCase> walletDetileUserCaseProvider) {
    instance.walletDetileUserCase = DoubleCheckLazy.create(walletDetileUserCaseProvider);
  }

  public static void injectWXPayUserCase(StudentYuyinChatFragment instance,
      Provider<WXPayUserCase> wXPayUserCaseProvider) {
    instance.wXPayUserCase = DoubleCheckLazy.create(wXPayUserCaseProvider);
  }

  /**
   * getUserRewardSortUserCaseLazy is also one of the six fields
   * StudentYuyinActivity_MembersInjector fills. The two classes wrap it separately, so the
   * activity and this fragment each resolve it through their own Lazy.
   */
  public static void injectGetUserRewardSortUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<GetUserRewardSortUserCase> getUserRewardSortUserCaseLazyProvider) {
    instance.getUserRewardSortUserCaseLazy = DoubleCheckLazy.create(getUserRewardSortUserCaseLazyProvider);
  }

  public static void injectSetGayUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<SetGayUserCase> setGayUserCaseLazyProvider) {
    instance.setGayUserCaseLazy = DoubleCheckLazy.create(setGayUserCaseLazyProvider);
  }

  public static void injectDelGayUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<DelGayUserCase> delGayUserCaseLazyProvider) {
    instance.delGayUserCaseLazy = DoubleCheckLazy.create(delGayUserCaseLazyProvider);
  }

  public static void injectClearScreenUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<ClearScreenUserCase> clearScreenUserCaseLazyProvider) {
    instance.clearScreenUserCaseLazy = DoubleCheckLazy.create(clearScreenUserCaseLazyProvider);
  }

  /**
   * Replaces only countUserCaseLazy; the nine other fields stay as they were.
   */
  public static void injectCountUserCaseLazy(StudentYuyinChatFragment instance,
      Provider<CountUserCase> countUserCaseLazyProvider) {
    instance.countUserCaseLazy = DoubleCheckLazy.create(countUserCaseLazyProvider);
  }
}
