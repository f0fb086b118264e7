/*
 * Builds a fully injected VerifyEmailOptionsFragment. get constructs it with the no-argument
 * constructor, sets three BaseAppFragment-level values through BaseAppFragment_MembersInjector,
 * then sets moduleMediator and application through VerifyEmailOptionsFragment_MembersInjector. The
 * five providers are stored once by the constructor and each is asked for a value on every get
 * call. The fragment also injects itself in onCreate, so these fields are written again when that
 * callback runs.
 */
package de.selvivo.android.module.authentication;

import dagger.internal.Factory;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.ui.BaseAppFragment_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.UIMessagesHandler;

import javax.inject.Provider;

public final class VerifyEmailOptionsFragment_Factory implements Factory<VerifyEmailOptionsFragment> {
  private final Provider<UIMessagesHandler> uiMessagesHandlerProvider;

  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<ModuleMediator> moduleMediatorProvider;

  /**
   * Second SelvivoApplication source, used for the fragment's own application field. The first
   * one feeds BaseAppFragment.
   */
  private final Provider<SelvivoApplication> applicationProvider2;

  public VerifyEmailOptionsFragment_Factory(
      Provider<UIMessagesHandler> uiMessagesHandlerProvider,
      Provider<SelvivoApplication> applicationProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<SelvivoApplication> applicationProvider2) {
    this.uiMessagesHandlerProvider = uiMessagesHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.applicationProvider2 = applicationProvider2;
  }

  @Override
  public VerifyEmailOptionsFragment get() {
    // Five assignments follow the bare construction. If any provider throws, the exception
    // propagates and no fragment is returned.
    VerifyEmailOptionsFragment instance = newInstance();
    BaseAppFragment_MembersInjector.injectUiMessagesHandler(instance, uiMessagesHandlerProvider.get());
    BaseAppFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseAppFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    VerifyEmailOptionsFragment_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
    VerifyEmailOptionsFragment_MembersInjector.injectApplication(instance, applicationProvider2.get());
    return instance;
  }

  /**
   * Arguments follow the constructor order. The two SelvivoApplication providers share a type, so
   * swapping them still compiles.
   */
  public static VerifyEmailOptionsFragment_Factory create(
      Provider<UIMessagesHandler> uiMessagesHandlerProvider,
      Provider<SelvivoApplication> applicationProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<SelvivoApplication> applicationProvider2) {
    return new VerifyEmailOptionsFragment_Factory(uiMessagesHandlerProvider, applicationProvider, preferencesProvider, moduleMediatorProvider, applicationProvider2);
  }

  /**
   * Only constructs the fragment; get performs the injection.
   */
  public static VerifyEmailOptionsFragment newInstance() {
    return new VerifyEmailOptionsFragment();
  }
}
