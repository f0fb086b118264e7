/*
 * Shows library entries as cards and turns a tap into navigation. onBindViewHolder shows the plain
 * icon for category and catalog items, and for every other type an SVG logo or, without one, a
 * default playlist drawable. Tapping a category or catalog stores it in Realm, saves its id in
 * preferences and posts SelectLibraryTab. Tapping a course stores a Course built from the item and
 * opens it through the module mediator.
 */
package de.selvivo.android.module.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.R;
import de.selvivo.android.dao.model.courses.Item;
import de.selvivo.android.model.Catalog;
import de.selvivo.android.model.Category;
import de.selvivo.android.model.Course;
import de.selvivo.android.service.api.events.SelectLibraryTab;
import de.selvivo.android.ui.image.ImageWrapper;
import de.selvivo.android.utils.AppSharedPreferences;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

public class LibraryContentCardAdapter extends RecyclerView.Adapter<CurriculumViewHolder> {
    @Inject
    SelvivoApplication application;
    /**
     * Kept as the list passed in; getItemCount treats a null list as empty.
     */
    private final List<Item> items;
    private Context context;
    @Inject
    @Named("b2b")
    ModuleMediator moduleMediator;

    @Inject
    @Named("glide")
    ImageWrapper imageWrapper;

    @Inject
    AppSharedPreferences preferences;

    /**
     * Injection runs in the constructor, so the injected fields are set before the first bind. The
     * application context must be a SelvivoApplication.
     */
    public LibraryContentCardAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
        ((SelvivoApplication) context.getApplicationContext()).component().inject(this);
    }

    @NonNull
    @Override
    public CurriculumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_library, parent, false);
        return new CurriculumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurriculumViewHolder holder, int position) {

        final Item item = items.get(position);
        holder.curriculumTitleTextView.setText(item.getTitle());
        // The type string decides both the image shown here and the click action below. Types
        // other than category, catalog and course get an SVG image but no click action.
        switch (item.getType()) {
            case "category":
            case "catalog":
                holder.iconImageView.setVisibility(View.VISIBLE);
                holder.svgImageview.setVisibility(View.GONE);
                break;
            default:
                holder.svgImageview.setVisibility(View.VISIBLE);
                holder.iconImageView.setVisibility(View.GONE);
                if (item.getLogo() != null && !item.getLogo().isEmpty()) {
                    // A load failure is logged and leaves the image view as it was.
                    try {
                        imageWrapper.loadSvg(holder.svgImageview, item.getLogo());
                    } catch (Exception e) {
                        Log.e(SchedulesAdapter.class.getSimpleName(), e.getLocalizedMessage(), e);
                    }
                } else {
                    holder.svgImageview.setImageResource(R.drawable.ic_playlist_video_24px);
                    // Without a logo, the fallback drawable gets space_extra_small padding on all
                    // four sides.
                    int defaultPadding = context.getResources().getDimensionPixelSize(R.dimen.space_extra_small);
                    holder.svgImageview.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
                }
        }
        holder.lineDivider.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            switch (item.getType()) {
                case "category":
                    // try-with-resources closes each Realm instance after the synchronous
                    // transaction has finished.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(thisRealm ->
                                Category.createCategory(realm,item.getId(),item.getTitle()));
                    }
                    // The id is saved as an int under param_selected_category before the event is
                    // posted, so the preference is already written when the post happens.
                    preferences.writePreference("param_selected_category", item.getId().intValue());
                    EventBus.getDefault().post(new SelectLibraryTab());
                    break;
                case "catalog":
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(thisRealm ->Catalog.createCatalog(realm,item.getId(),item.getTitle()));
                    }
                    preferences.writePreference("param_selected_catalog", item.getId().intValue());
                    EventBus.getDefault().post(new SelectLibraryTab());
                    break;
                case "course":
                    Course course = new Course();
                    course.setNormalizedTitle(item.getNormalizedTitle());
                    course.setTitle(item.getTitle());
                    // The course uid is the item id as a string, so id 42 gives "42". The course
                    // row is written before openCourse receives that uid under arg_course_uid.
                    course.setUId(String.valueOf(item.getId()));
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(r ->Course.updateCourse(course));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_course_uid", course.getUId());
                    moduleMediator.openCourse(bundle);
                    break;
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no rows are bound.
        return items != null ? items.size() : 0;
    }

}
