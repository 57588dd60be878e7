/*
 * Binds HelpA's toolbar field to its required view id, failing with the quoted field name if the
 * id is absent. reset sets that field back to null.
 */
package com.fx678.finace.m1011.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.yuanyoudashi.finace.R;

public class HelpA$$ViewInjector<T extends HelpA> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_awesome_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.my_awesome_toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
