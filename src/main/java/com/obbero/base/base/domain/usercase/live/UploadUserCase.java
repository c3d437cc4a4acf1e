/*
 * Use case that uploads by delegating to LiveRepository.upload and exposes the resulting
 * ResponseBody as an Rx Observable.
 */
package com.obbero.base.base.domain.usercase.live;

import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.domain.base.Ext1UseCase;
import com.obbero.core.executor.PostExecutionThread;
import com.obbero.core.executor.ThreadExecutor;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class UploadUserCase extends Ext1UseCase<List<MultipartBody.Part>, ResponseBody>{

    LiveRepository liveRepository;

    @Inject
    public UploadUserCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LiveRepository liveRepository) {
        super(threadExecutor, postExecutionThread);
        this.liveRepository = liveRepository;
    }

    @Override
    public Observable<ResponseBody> buildUseCaseObservable() {
        // Forwards the inherited field p unchanged. Nothing is checked or converted here, so an
        // empty or null value reaches the repository as is.
        return liveRepository.upload(p);
    }
}
