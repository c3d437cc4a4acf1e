/*
 * Dagger module that supplies the named errorStatus code set and binds each repository interface
 * to its Imp implementation by returning the injected instance unchanged.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.repository.BenefitRepository;
import com.obbero.base.base.data.repository.ImpBenefitRepository;
import com.obbero.base.base.data.repository.ImpLiveRepository;
import com.obbero.base.base.data.repository.ImpMineRepository;
import com.obbero.base.base.data.repository.LiveRepository;
import com.obbero.base.base.data.repository.MineRepository;

import dagger.Provides;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Named;

@dagger.Module
public class RepositoryModule {
    public static final String NAMED_ERRORSTATUS = "errorStatus";

    /**
     * SET_VALUES adds every element of the returned set to the errorStatus multibound set, so this
     * contributes 400, 401 and 500; a new HashSet is built on each call.
     */
    @Provides(type = Provides.Type.SET_VALUES)
    @Named(NAMED_ERRORSTATUS)
    Set<Integer> provideErrorStatus(){
        return new HashSet<>(Arrays.asList(400, 401, 500));
    }

    @Provides
    BenefitRepository provideBenefitRepository(ImpBenefitRepository repImp){
        return repImp;
    }

    @Provides
    LiveRepository provideLiveRepository(ImpLiveRepository repImp){
        return repImp;
    }
    @Provides
    MineRepository provideMineRepository(ImpMineRepository repImp){
        return repImp;
    }
}
