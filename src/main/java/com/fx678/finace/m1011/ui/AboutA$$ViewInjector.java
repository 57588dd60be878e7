/*
 * Binds the about screen's views into an AboutA instance and clears them again. inject looks up
 * each required view by id in source, casts it to the matching field's type and assigns it. reset
 * nulls the same five fields so the activity no longer holds those views.
 */
package com.fx678.finace.m1011.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.yuanyoudashi.finace.R;

public class AboutA$$ViewInjector<T extends AboutA> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.my_awesome_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.my_awesome_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.directions1, "field 'tv_copyrights'");
    target.tv_copyrights = finder.castView(view, R.id.directions1, "field 'tv_copyrights'");
    view = finder.findRequiredView(source, R.id.directions2, "field 'tv_htURL1'");
    target.tv_htURL1 = finder.castView(view, R.id.directions2, "field 'tv_htURL1'");
    view = finder.findRequiredView(source, R.id.directions3, "field 'tv_htURL2'");
    target.tv_htURL2 = finder.castView(view, R.id.directions3, "field 'tv_htURL2'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.tv_copyrights = null;
    target.tv_htURL1 = null;
    target.tv_htURL2 = null;
    target.appVersion = null;
  }
}
