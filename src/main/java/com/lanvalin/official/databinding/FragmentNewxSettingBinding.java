package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the fragment_newx_setting.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 * Use this class to get a reference to the views in the layout.
 */
public final class FragmentNewxSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), which returns it as the concrete
     * ConstraintLayout type rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentSettingContainer;

    private FragmentNewxSettingBinding(@NonNull ConstraintLayout rootView,
                             @NonNull androidx.fragment.app.FragmentContainerView fragmentSettingContainer) {
        this.rootView = rootView;
        this.fragmentSettingContainer = fragmentSettingContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the fragment_newx_setting layout.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentNewxSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the fragment_newx_setting layout.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate views.
     * @param parent The parent view to attach the inflated views to.
     * @param attachToParent Whether to attach the inflated views to the parent view.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static FragmentNewxSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the parent only supplies layout params;
        // attaching is done below by addView, so both cases share one path.
        View root = inflater.inflate(R.layout.fragment_newx_setting, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the fragment_newx_setting layout to an existing view.
     *
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    @NonNull
    public static FragmentNewxSettingBinding bind(@NonNull View root) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragment_setting_container;
            FragmentContainerView fragmentSettingContainer = ViewBindings.findChildViewById(root, id);
            if (fragmentSettingContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new FragmentNewxSettingBinding((ConstraintLayout) root, fragmentSettingContainer);
        }
        // Reached only by break: id still holds the lookup that returned null, so the message
        // names that view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
