/*
 * Data binding for the lobby layout that holds an optional LobbyViewModel but pushes none of it
 * into views. Setting the model marks the binding dirty and requests a rebind; executeBindings
 * then only clears that flag, which hasPendingBindings reports.
 */
package de.selvivo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.selvivo.android.app.presentation.lobby.LobbyViewModel;

/**
 * Hand-written stand-in for the class the data-binding compiler would generate for
 * lobby_fragment.xml (variable lobbyviewmodel; the layout binds no expressions).
 */
public class LobbyFragmentBinding extends ViewDataBinding {
    @Nullable private LobbyViewModel mLobbyviewmodel;
    /**
     * Starts true, so a fresh binding reports pending bindings until its first executeBindings;
     * every access is guarded by this object's lock.
     */
    private boolean mDirty = true;

    public LobbyFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // Zero local observable fields, which matches onFieldChange always answering false.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setLobbyviewmodel(@Nullable LobbyViewModel lobbyviewmodel) {
        mLobbyviewmodel = lobbyviewmodel;
        synchronized (this) { mDirty = true; }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Nullable public LobbyViewModel getLobbyviewmodel() { return mLobbyviewmodel; }

    @Override protected void executeBindings() { synchronized (this) { mDirty = false; } }
    @Override public void invalidateAll() { synchronized (this) { mDirty = true; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirty; } }
    /**
     * Answers false for every id, so the model can only be set through setLobbyviewmodel.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
