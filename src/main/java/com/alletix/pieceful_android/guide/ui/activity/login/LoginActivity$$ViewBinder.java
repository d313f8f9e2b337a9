/*
 * Connects LoginActivity's annotated fields and click handlers to views found by id in the given
 * source, and clears them again in unbind. For each id, bind looks up the required view and casts
 * it into the matching field. For the four buttons, it also attaches a DebouncingOnClickListener
 * that calls the target's handler. The description strings name the field and method, so a missing
 * or wrongly typed view is reported against them.
 */
package com.alletix.pieceful_android.guide.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.alletix.pieceful_android.guide.R;

public class LoginActivity$$ViewBinder<T extends com.alletix.pieceful_android.guide.ui.activity.login.LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is a required lookup: an absent id fails here with the description rather than
        // leaving email null.
        view = finder.findRequiredView(source, R.id.email, "field 'email'");
        target.email = finder.castView(view, R.id.email, "field 'email'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.forgotPassword, "field 'forgotPassword' and method 'onForgotPasswordClick'");
        target.forgotPassword = finder.castView(view, R.id.forgotPassword, "field 'forgotPassword'");
        // The listener is set on the view just found and forwards to the handler, ignoring the
        // View argument.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onForgotPasswordClick();
            }
        });
        view = finder.findRequiredView(source, R.id.signup, "field 'signup' and method 'onSignupClick'");
        target.signup = finder.castView(view, R.id.signup, "field 'signup'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSignupClick();
            }
        });
        view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onLoginClick'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        // Debouncing drops a second tap that comes in quick succession, so one gesture does not
        // send two login requests.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onLoginClick();
            }
        });
        // The method named here must match the @OnClick handler in LoginActivity, including its
        // spelling.
        view = finder.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onClickWeichatLogin'");
        target.wechatLogin = finder.castView(view, R.id.wechat_login, "field 'wechatLogin'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClickWeichatLogin();
            }
        });
    }

    /**
     * Only the field references are nulled; the listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.email = null;
        target.password = null;
        target.forgotPassword = null;
        target.signup = null;
        target.login = null;
        target.wechatLogin = null;
    }
}
