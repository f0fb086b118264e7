/*
 * Declares the Dagger graph built from AppModule and MediatorModule. SelvivoApplication builds one
 * instance in onCreate and hands it out through component(). Each inject method fills the @Inject
 * fields of the object passed in. Objects the framework creates (activities, fragments,
 * ViewModels, services, receivers) must therefore call it themselves before reading those fields,
 * as RestorePurchasesFragment does in onAttach. @Singleton scopes the component, so singleton
 * bindings are shared by every object injected from that one instance.
 */
package de.selvivo.android;

import com.android.volley.RequestQueue;

import dagger.Component;

import de.selvivo.android.app.presentation.billing.BillingViewModel;
import de.selvivo.android.app.presentation.billing.RestorePurchasesFragment;
import de.selvivo.android.app.presentation.billing.SubscriptionActivity;
import de.selvivo.android.app.presentation.billing.SubscriptionFragment;
import de.selvivo.android.app.presentation.lobby.LobbyViewModel;
import de.selvivo.android.app.presentation.patientnotes.PatientNotesViewModel;
import de.selvivo.android.config.receivers.DownloadManagerReceiver;
import de.selvivo.android.module.authentication.LoginActivity;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.module.authentication.SliderActivity;
import de.selvivo.android.module.authentication.VerifyEmailOptionsActivity;
import de.selvivo.android.module.authentication.VerifyEmailOptionsFragment;
import de.selvivo.android.module.course.service.CoursesContentService;
import de.selvivo.android.module.home.AssignmentsAdapter;
import de.selvivo.android.module.home.AssignmentsFragment;
import de.selvivo.android.module.home.HomeFragment;
import de.selvivo.android.module.home.HomeMedActivity;
import de.selvivo.android.module.home.LibraryContentCardAdapter;
import de.selvivo.android.module.lecture.quiz.QuizActivity;
import de.selvivo.android.module.lecture.quiz.QuizOverviewActivity;
import de.selvivo.android.module.usercontents.HomeActivity;
import de.selvivo.android.realm.migration.DatabaseExtractManager;
import de.selvivo.android.realm.migration.SelvivoMigration;
import de.selvivo.android.service.api.SelvivoRetryPolicy;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, MediatorModule.class})
public interface AppComponent {

    // Called in SelvivoApplication.onCreate right after the build, which fills preferences before
    // the user's database is chosen.
    void inject(SelvivoApplication application);

    void inject(DownloadManagerReceiver receiver);

    // ViewModels are not built by Dagger here; their fields are filled after creation, as
    // PatientNoteDataFragment does for PatientNotesViewModel.
    void inject(LobbyViewModel viewModel);

    void inject(SubscriptionFragment fragment);

    void inject(BillingViewModel viewModel);

    void inject(PatientNotesViewModel viewModel);

    void inject(SelvivoMigration migration);

    void inject(QuizActivity activity);

    void inject(HomeFragment fragment);

    void inject(AssignmentsFragment fragment);

    void inject(AssignmentsAdapter adapter);

    void inject(LibraryContentCardAdapter adapter);

    void inject(HomeMedActivity activity);

    void inject(VerifyEmailOptionsFragment fragment);

    void inject(CoursesContentService service);

    void inject(SelvivoRetryPolicy retryPolicy);

    void inject(RestorePurchasesFragment fragment);

    void inject(SubscriptionActivity activity);

    void inject(SliderActivity activity);

    void inject(VerifyEmailOptionsActivity activity);

    void inject(HomeActivity activity);

    void inject(QuizOverviewActivity activity);

    void inject(DatabaseExtractManager manager);

    void inject(LoginActivity activity);

    void inject(LogoutActivity activity);

    // A provision method rather than injection: BillingRepository pulls the shared queue from it
    // on its first request.
    RequestQueue requestQueue();
}
