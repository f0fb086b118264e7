package de.selvivo.android.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.selvivo.android.R;

/**
 * Activity with a bottom tab bar. Its layout holds the bar under R.id.bottom_navigation; a
 * subclass binds it with ButterKnife.bind(this).
 */
public abstract class BottomTabBaseActivity extends RequestedOrientationActivity {

    @BindView(R.id.bottom_navigation)
    protected BottomNavigationView bottomNavigationView;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public int getSelectedItem() {
        return bottomNavigationView.getSelectedItemId();
    }
}
