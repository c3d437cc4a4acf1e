/*
 * Serves BenefitRepository through Dagger's Factory interface by asking its provider for an
 * ImpBenefitRepository and passing it through RepositoryModule.provideBenefitRepository.
 */
package com.obbero.base.base.di.modules;

import com.obbero.base.base.data.repository.BenefitRepository;
import com.obbero.base.base.data.repository.ImpBenefitRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "NullableProblems",
        "DuplicateBranchesInSwitch",
        "RedundantSuppression",
        "RedundantTypeArguments"
})
public final class RepositoryModule_ProvideBenefitRepositoryFactory
        implements Factory<BenefitRepository> {
    private final RepositoryModule module;

    // Queried on every get(); this factory keeps no instance of its own, so reuse depends entirely
    // on what this provider returns.
    private final Provider<ImpBenefitRepository> repImpProvider;

    public RepositoryModule_ProvideBenefitRepositoryFactory(
            RepositoryModule module, Provider<ImpBenefitRepository> repImpProvider) {
        this.module = module;
        this.repImpProvider = repImpProvider;
    }

    @Override
    public BenefitRepository get() {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, so callers never receive null.
        return Preconditions.checkNotNull(
                module.provideBenefitRepository(repImpProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BenefitRepository> create(
            RepositoryModule module, Provider<ImpBenefitRepository> repImpProvider) {
        return new RepositoryModule_ProvideBenefitRepositoryFactory(module, repImpProvider);
    }
}
