/*
 * Connects a RegisterCaseIdView to the views found in a source object. bind looks up seven text
 * views and two clickable views through the ButterKnife finder and stores eight of them in the
 * target's fields. It forwards each text change to the target's matching onTextChangedCharN
 * method, and forwards clicks to onContinueClick and onCancelClick. unbind clears those eight
 * fields. bind must run before the target reads any of its view fields.
 */
package li.vin.my.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T lets this binder serve RegisterCaseIdView or any subclass of it, since it only touches fields
 * and methods declared there.
 */
public class RegisterCaseIdView$$ViewBinder<T extends li.vin.my.app.view.RegisterCaseIdView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local variable is reused for every lookup, so each listener below is attached to
    // the view found just before it.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error, so a missing view shows up at bind time rather than as a
    // later null.
    view = (View) finder.findRequiredView(source, 2131559147, "field 'char1' and method 'onTextChangedChar1'");
    // castView checks that the found view really is a TextView, and uses the shorter description
    // if it is not.
    target.char1 = (TextView) finder.castView(view, 2131559147, "field 'char1'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        // Only onTextChanged forwards anything. It passes the full new text and drops the start,
        // before and count arguments, so the target sees only the current contents.
        target.onTextChangedChar1(p1);
      }

      // beforeTextChanged and afterTextChanged are left empty because the target reacts only to
      // the new text.
      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    // char2 through char7 follow the same three steps as char1: find, cast and store, then attach
    // a watcher that calls that box's own handler.
    view = (View) finder.findRequiredView(source, 2131559148, "field 'char2' and method 'onTextChangedChar2'");
    target.char2 = (TextView) finder.castView(view, 2131559148, "field 'char2'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChangedChar2(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    view = (View) finder.findRequiredView(source, 2131559149, "field 'char3' and method 'onTextChangedChar3'");
    target.char3 = (TextView) finder.castView(view, 2131559149, "field 'char3'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChangedChar3(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    view = (View) finder.findRequiredView(source, 2131559150, "field 'char4' and method 'onTextChangedChar4'");
    target.char4 = (TextView) finder.castView(view, 2131559150, "field 'char4'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChangedChar4(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    view = (View) finder.findRequiredView(source, 2131559151, "field 'char5' and method 'onTextChangedChar5'");
    target.char5 = (TextView) finder.castView(view, 2131559151, "field 'char5'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChangedChar5(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    view = (View) finder.findRequiredView(source, 2131559152, "field 'char6' and method 'onTextChangedChar6'");
    target.char6 = (TextView) finder.castView(view, 2131559152, "field 'char6'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChangedChar6(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    view = (View) finder.findRequiredView(source, 2131559153, "field 'char7' and method 'onTextChangedChar7'");
    target.char7 = (TextView) finder.castView(view, 2131559153, "field 'char7'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChangedChar7(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    });
    view = (View) finder.findRequiredView(source, 2131559154, "field 'continueBtn' and method 'onContinueClick'");
    // The continue view is stored as a ViewGroup, not a Button, so any layout container with that
    // id satisfies the cast.
    target.continueBtn = (ViewGroup) finder.castView(view, 2131559154, "field 'continueBtn'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable step it posts
    // after the previous click has run, so a double tap calls onContinueClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onContinueClick(
          );
        }
      });
    // The cancel view gets a click listener only and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, 2131559155, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCancelClick(
          );
        }
      });
  }

  /**
   * Nulling the fields drops the target's references to the views. Reading any of them after
   * unbind gives null.
   */
  @Override
  public void unbind(T target) {
    target.char1 = null;
    target.char2 = null;
    target.char3 = null;
    target.char4 = null;
    target.char5 = null;
    target.char6 = null;
    target.char7 = null;
    target.continueBtn = null;
  }
}
