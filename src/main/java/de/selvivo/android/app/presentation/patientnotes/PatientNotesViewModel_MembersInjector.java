/*
 * Sets the repository field of a PatientNotesViewModel from one Dagger provider. create wraps the
 * provider, and injectMembers fetches a PatientNotesDataSource and assigns it through the static
 * injectRepository.
 */
package de.selvivo.android.app.presentation.patientnotes;

import dagger.MembersInjector;

import de.selvivo.android.app.core.repository.patientnotes.PatientNotesDataSource;

import javax.inject.Provider;

public final class PatientNotesViewModel_MembersInjector implements MembersInjector<PatientNotesViewModel> {
    private final Provider<PatientNotesDataSource> repositoryProvider;

    public PatientNotesViewModel_MembersInjector(
        Provider<PatientNotesDataSource> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<PatientNotesViewModel> create(
        Provider<PatientNotesDataSource> repositoryProvider) {
        return new PatientNotesViewModel_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(PatientNotesViewModel instance) {
        // The provider is queried on every call, so injecting the same view model twice replaces
        // the repository with whatever the binding supplies at that time.
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(PatientNotesViewModel instance,
        PatientNotesDataSource repository) {
        instance.repository = repository;
    }
}
