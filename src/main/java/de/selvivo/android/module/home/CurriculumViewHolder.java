/*
 * Caches the title, icon, SVG image and divider views of one library card, found once when the
 * holder is created.
 */
package de.selvivo.android.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.selvivo.android.R;

/**
 * Views of one listitem_library card.
 */
public class CurriculumViewHolder extends RecyclerView.ViewHolder {

    final TextView curriculumTitleTextView;
    final ImageView iconImageView;
    final ImageView svgImageview;
    final View lineDivider;

    /**
     * Ids come from the library card layout; one that is missing there leaves its field null.
     */
    public CurriculumViewHolder(@NonNull View itemView) {
        super(itemView);
        curriculumTitleTextView = itemView.findViewById(R.id.library_title);
        iconImageView = itemView.findViewById(R.id.library_icon);
        svgImageview = itemView.findViewById(R.id.library_svg_image);
        lineDivider = itemView.findViewById(R.id.library_divider);
    }
}
