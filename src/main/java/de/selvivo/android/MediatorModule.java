/*
 * Binds ModuleMediator to ApplicationMediator when unqualified, and to B2BMediator under
 * @Named("b2b"), which RestorePurchasesFragment requests.
 */
package de.selvivo.android;

import dagger.Binds;
import dagger.Module;

import de.selvivo.android.ui.image.ImageWrapper;

import javax.inject.Named;

@Module
public abstract class MediatorModule {

    @Binds
    abstract ModuleMediator bindModuleMediator(ApplicationMediator mediator);

    @Binds
    @Named("b2b")
    abstract ModuleMediator bindB2BMediator(B2BMediator mediator);

    @Binds
    @Named("glide")
    abstract ImageWrapper bindImageWrapper(ImageWrapper imageWrapper);
}
