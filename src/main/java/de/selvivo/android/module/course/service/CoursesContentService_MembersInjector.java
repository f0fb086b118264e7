/*
 * Assigns CoursesContentService.moduleMediator from a provider of the b2b-qualified
 * ModuleMediator, either through injectMembers or the static injectModuleMediator.
 */
package de.selvivo.android.module.course.service;

import dagger.MembersInjector;

import de.selvivo.android.ModuleMediator;

import javax.inject.Named;
import javax.inject.Provider;

public final class CoursesContentService_MembersInjector implements MembersInjector<CoursesContentService> {
  private final Provider<ModuleMediator> moduleMediatorProvider;

  public CoursesContentService_MembersInjector(Provider<ModuleMediator> moduleMediatorProvider) {
    this.moduleMediatorProvider = moduleMediatorProvider;
  }

  public static MembersInjector<CoursesContentService> create(Provider<ModuleMediator> moduleMediatorProvider) {  return new CoursesContentService_MembersInjector(moduleMediatorProvider);
  }

  @Override
  public void injectMembers(CoursesContentService instance) {  
    // Asks the provider for a value on each call, so each injected service gets whatever the
    // provider returns at that moment.
    injectModuleMediator(instance, moduleMediatorProvider.get());
  }

  @Named("b2b")
  public static void injectModuleMediator(CoursesContentService instance, ModuleMediator moduleMediator) {  
    // Writes the package-visible field directly, which is why that field is not private.
    instance.moduleMediator = moduleMediator;
  }
}
