/*
 * Wires the voucher list screen's views to its fragment. bind stores the recycler view and the two
 * tab buttons in the fragment's fields. It also routes clicks on tab_coming to click() and clicks
 * on tab_done to done(). unbind clears those three fields.
 */
package com.dallevex.allibert.voucher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallevex.allibert.R;

public class PdfDocumentFragment$$ViewBinder<T extends PdfDocumentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tab_coming, "field 'comming' and method 'click'");
    target.comming = finder.castView(view, R.id.tab_coming, "field 'comming'");
    // A DebouncingOnClickListener drops a click that arrives right after one has just been
    // handled, so rapid taps on a tab don't start a stream of reloads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.click();
        }
      });
    view = finder.findRequiredView(source, R.id.tab_done, "field 'done' and method 'done'");
    target.done = finder.castView(view, R.id.tab_done, "field 'done'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.done();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.comming = null;
    target.done = null;
  }
}
