/*
 * Forwards the three inherited values p, p1 and p2 to MineRepository.otherUserCourse, in that
 * order. The raw response-body Observable is returned unchanged to the Ext3UseCase base class.
 */
package com.obbero.base.base.domain.usercase.mine;

import com.obbero.base.base.data.repository.MineRepository;
import com.obbero.base.base.domain.base.Ext3UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class OtherUserCourseCase extends Ext3UseCase<String, String, String, ResponseBody> {

  MineRepository mineRepository;

  @Inject
  public OtherUserCourseCase(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      MineRepository mineRepository) {
    super(threadExecutor, postExecutionThread);
    this.mineRepository = mineRepository;
  }

  /**
   * All three parameters are read at build time, so they must be set before the base class calls
   * this method.
   */
  @Override
  protected rx.Observable<ResponseBody> buildUseCaseObservable() {
    return mineRepository.otherUserCourse(p, p1, p2);
  }
}
