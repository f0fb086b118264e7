package de.selvivo.android.service.api;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.config.WSConfig;
import de.selvivo.android.dao.model.assignments.AssignmentsResponse;
import de.selvivo.android.dao.model.courses.Item;
import de.selvivo.android.dao.model.home.CurriculumContentItem;
import de.selvivo.android.dao.model.home.Qbank;
import de.selvivo.android.dao.model.home.Qotd;
import de.selvivo.android.model.Bookmark;
import de.selvivo.android.model.Catalog;
import de.selvivo.android.model.Category;
import de.selvivo.android.model.LearningObjective;
import de.selvivo.android.model.Note;
import de.selvivo.android.model.Phase;
import de.selvivo.android.model.Question;
import de.selvivo.android.module.home.ItemsContentResolver;
import de.selvivo.android.module.home.events.AssignmentsResponseEvent;
import de.selvivo.android.module.qbank.model.CategoryItem;
import de.selvivo.android.service.api.events.QotdResultEvent;
import de.selvivo.android.service.api.events.ResendEmailEvent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server calls whose results are posted on the EventBus. The startAction methods send their
 * request at once on the app's Volley queue; the results are posted from Volley's main-thread
 * callbacks. The inner classes at the end are Gson type tokens for the lists the server answers.
 */
public class ApiService extends IntentService {

    private static final String LOG_TAG = ApiService.class.getSimpleName();

    public static final int ASSIGNMENTS_REQUEST_LIMIT = 10;

    public ApiService() {
        super(LOG_TAG);
    }

    /**
     * The actions do not go through the service's worker thread, so there is nothing to handle.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /**
     * Asks the server to send the confirmation e-mail again; posts a {@link ResendEmailEvent}
     * when it did.
     */
    public static void startActionResendEmail(Context context, String username) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Can not build the resend e-mail request.", e);
            return;
        }
        AuthRequest request = new AuthRequest(Request.Method.POST,
                WSConfig.getApiRequestUriForPlatformBy(context, "resend-email"),
                body,
                response -> EventBus.getDefault().post(new ResendEmailEvent()),
                error -> Log.e(LOG_TAG, "Can not resend the e-mail.", error));
        requestQueue(context).add(request);
    }

    /**
     * Loads one page of the user's assignments and posts it as an {@link AssignmentsResponseEvent}
     * carrying the given resolver.
     */
    public static void startActionGetAssignments(Context context, String userUid, int page, int limit,
                                                 ItemsContentResolver resolver) {
        String path = String.format(Locale.US, "assignments?userUid=%s&page=%d&limit=%d", userUid, page, limit);
        requestQueue(context).add(new StringAuthRequest(Request.Method.GET,
                WSConfig.getApiRequestUriForPlatformBy(context, path),
                response -> {
                    AssignmentsResponse assignments = parse(response, AssignmentsResponse.class);
                    if (assignments != null) {
                        EventBus.getDefault().post(new AssignmentsResponseEvent(assignments, resolver));
                    }
                },
                error -> Log.e(LOG_TAG, "Can not load the assignments.", error)));
    }

    /**
     * Loads the question of the day and posts a {@link QotdResultEvent}, with null on failure.
     */
    public static void startActionGetQotd(Context context) {
        requestQueue(context).add(new StringAuthRequest(Request.Method.GET,
                WSConfig.getApiRequestUriForPlatformBy(context, "qotd"),
                response -> EventBus.getDefault().post(new QotdResultEvent(parse(response, Qotd.class))),
                error -> EventBus.getDefault().post(new QotdResultEvent(null))));
    }

    /**
     * @return The parsed body, or null when it is empty or not of the given type.
     */
    private static <T> T parse(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e(LOG_TAG, "Can not parse the response: " + json, e);
            return null;
        }
    }

    private static RequestQueue requestQueue(Context context) {
        return ((SelvivoApplication) context.getApplicationContext()).component().requestQueue();
    }

    /**
     * Captures the full generic type List<CurriculumContentItem> for Gson. Erasure would otherwise
     * lose it at runtime.
     */
    class CurriculumContentItemListType extends TypeToken<List<CurriculumContentItem>> {
    }

    /**
     * Keeps the runtime type List<Item> so Gson builds Item elements, not maps.
     */
    class CourseItemListType extends TypeToken<List<Item>> {
    }

    /**
     * Keeps the runtime type List<Question> so Gson can deserialize each element as Question.
     */
    class QuestionListType extends TypeToken<List<Question>> {
    }

    /**
     * Keeps the runtime type List<String> so Gson yields String elements.
     */
    class StringListType extends TypeToken<List<String>> {
    }

    /**
     * Keeps the runtime type List<Bookmark> so Gson can deserialize each element as Bookmark.
     */
    class BookmarkListType extends TypeToken<List<Bookmark>> {
    }

    /**
     * Keeps the runtime type List<Qbank> so Gson can deserialize its elements.
     */
    class QbankListType extends TypeToken<List<Qbank>> {
    }

    /**
     * Keeps the runtime type List<Phase> so Gson can deserialize each element as Phase.
     */
    class PhaseListType extends TypeToken<List<Phase>> {
    }

    /**
     * Keeps the runtime type List<Catalog> so Gson can deserialize each element as Catalog.
     */
    class CatalogListType extends TypeToken<List<Catalog>> {
    }

    /**
     * Keeps the runtime type List<Category> so Gson can deserialize each element as Category.
     */
    class CategoryListType extends TypeToken<List<Category>> {
    }

    /**
     * Keeps the runtime type List<Note> so Gson can deserialize each element as Note.
     */
    class NoteListType extends TypeToken<List<Note>> {
    }

    /**
     * Keeps the runtime type List<LearningObjective> so Gson can deserialize its elements.
     */
    class LearningObjectiveListType extends TypeToken<List<LearningObjective>> {
    }

    /**
     * Keeps the runtime type List<CategoryItem> so Gson can deserialize each element.
     */
    class CategoryItemListType extends TypeToken<List<CategoryItem>> {
    }
}
