/*
 * Fills SignupActivity's three input fields and its signup button from views looked up by id, and
 * sends debounced clicks on the button to onClick. unbind nulls the four fields only.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

public class SignupActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.login.SignupActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.email, "field 'email'");
        target.email = finder.castView(view, R.id.email, "field 'email'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.retryPassword, "field 'retryPassword'");
        target.retryPassword = finder.castView(view, R.id.retryPassword, "field 'retryPassword'");
        // This is a required lookup; if the layout has no signup view, binding fails with this
        // description.
        view = finder.findRequiredView(source, R.id.signup, "field 'signup' and method 'onClick'");
        target.signup = finder.castView(view, R.id.signup, "field 'signup'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // The click always goes through onClick, so checkInput runs before any signup
                // request is sent.
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.email = null;
        target.password = null;
        target.retryPassword = null;
        target.signup = null;
    }
}
