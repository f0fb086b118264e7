/*
 * Maps a layout id to its data-binding class for DataBindingUtil. Only lobby_fragment is known;
 * the array, tag and BR-id lookups give null or 0 for every input.
 */
package androidx.databinding;

import android.view.View;
import de.selvivo.android.R;
import de.selvivo.android.databinding.LobbyFragmentBinding;

/** Hand-written: DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl by name. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gives null, so no binding object is made for that layout.
        if (layoutId == R.layout.lobby_fragment) return new LobbyFragmentBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
