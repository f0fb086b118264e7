/*
 * Wraps AppModule.provideBillingRepository as an injectable factory: each get() calls the module
 * method again and rejects a null result.
 */
package de.selvivo.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.selvivo.android.app.core.repository.billing.BillingDataSource;

public final class AppModule_ProvideBillingRepositoryFactory implements Factory<BillingDataSource> {
  private final AppModule module;

  public AppModule_ProvideBillingRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BillingDataSource get() {
    return provideBillingRepository(module);
  }

  public static AppModule_ProvideBillingRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideBillingRepositoryFactory(module);
  }

  public static BillingDataSource provideBillingRepository(AppModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null.
    return Preconditions.checkNotNull(instance.provideBillingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
