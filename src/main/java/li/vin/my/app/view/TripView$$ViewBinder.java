/*
 * Binds TripView's layout. bind looks up twenty-two child views by resource id and writes each
 * into the matching TripView field, and unbind clears all twenty-two. No click listeners are
 * attached, unlike the terms binder.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify; changes will be undone the next time the
 * annotation processor is run by your build system.
 */
public class TripView$$ViewBinder<T extends TripView> implements ViewBinder<T> {
  /**
   * Each lookup throws when its id is missing under source, so bind stops at the first absent view
   * and the fields after it stay unset.
   */
  @Override public void bind(final Finder finder, final T t, Object source) {
    View view;
    // Fields typed as plain View skip castView, since the found View already fits; every other
    // field is cast and fails with the field's name if the layout holds a different view type
    // there.
    view = finder.findRequiredView(source, 2131559395, "field 'linearLayout'");
    t.linearLayout = view;
    view = finder.findRequiredView(source, 2131559393, "field 'mapFadeOver'");
    t.mapFadeOver = view;
    view = finder.findRequiredView(source, 2131559394, "field 'mapFadeOut'");
    t.mapFadeOut = view;
    view = finder.findRequiredView(source, 2131559391, "field 'mapOuter'");
    t.mapOuter = finder.castView(view, 2131559391, "field 'mapOuter'");
    view = finder.findRequiredView(source, 2131559392, "field 'map'");
    t.map = finder.castView(view, 2131559392, "field 'map'");
    view = finder.findRequiredView(source, 2131559396, "field 'start'");
    t.start = finder.castView(view, 2131559396, "field 'start'");
    view = finder.findRequiredView(source, 2131559397, "field 'end'");
    t.end = finder.castView(view, 2131559397, "field 'end'");
    view = finder.findRequiredView(source, 2131559384, "field 'statDist'");
    t.statDist = finder.castView(view, 2131559384, "field 'statDist'");
    view = finder.findRequiredView(source, 2131559385, "field 'statTime'");
    t.statTime = finder.castView(view, 2131559385, "field 'statTime'");
    view = finder.findRequiredView(source, 2131559389, "field 'statFuelUsed'");
    t.statFuelUsed = finder.castView(view, 2131559389, "field 'statFuelUsed'");
    view = finder.findRequiredView(source, 2131559387, "field 'statAvgSpeed'");
    t.statAvgSpeed = finder.castView(view, 2131559387, "field 'statAvgSpeed'");
    view = finder.findRequiredView(source, 2131559388, "field 'statMaxSpeed'");
    t.statMaxSpeed = finder.castView(view, 2131559388, "field 'statMaxSpeed'");
    view = finder.findRequiredView(source, 2131559386, "field 'statStopBrake'");
    t.statStopBrake = finder.castView(view, 2131559386, "field 'statStopBrake'");
    // From here on the views belong to the performance block; in TripView the last five are bound
    // through ids named for a dashboard driving-performance panel, so those views must also be
    // present under source.
    view = finder.findRequiredView(source, 2131558786, "field 'perf'");
    t.perf = finder.castView(view, 2131558786, "field 'perf'");
    view = finder.findRequiredView(source, 2131558787, "field 'perfBgClr'");
    t.perfBgClr = view;
    view = finder.findRequiredView(source, 2131558788, "field 'perfTitle'");
    t.perfTitle = finder.castView(view, 2131558788, "field 'perfTitle'");
    view = finder.findRequiredView(source, 2131558794, "field 'perfPastWeek'");
    t.perfPastWeek = finder.castView(view, 2131558794, "field 'perfPastWeek'");
    // perfScoreProg is cast to ArcProgressView; castView fails if the layout places another view
    // type under that id.
    view = finder.findRequiredView(source, 2131558795, "field 'perfScoreProg'");
    t.perfScoreProg = finder.castView(view, 2131558795, "field 'perfScoreProg'");
    view = finder.findRequiredView(source, 2131558796, "field 'perfScore'");
    t.perfScore = finder.castView(view, 2131558796, "field 'perfScore'");
    view = finder.findRequiredView(source, 2131558797, "field 'perfHardBrakes'");
    t.perfHardBrakes = finder.castView(view, 2131558797, "field 'perfHardBrakes'");
    view = finder.findRequiredView(source, 2131558798, "field 'perfHardAccels'");
    t.perfHardAccels = finder.castView(view, 2131558798, "field 'perfHardAccels'");
    view = finder.findRequiredView(source, 2131558799, "field 'perfLoad'");
    t.perfLoad = finder.castView(view, 2131558799, "field 'perfLoad'");
  }

  /**
   * Nulls every field set in bind, so TripView code that touches these views after unbind, such as
   * the getters or onScrollChanged, meets null.
   */
  @Override public void unbind(T t) {
    t.linearLayout = null;
    t.mapFadeOver = null;
    t.mapFadeOut = null;
    t.mapOuter = null;
    t.map = null;
    t.start = null;
    t.end = null;
    t.statDist = null;
    t.statTime = null;
    t.statFuelUsed = null;
    t.statAvgSpeed = null;
    t.statMaxSpeed = null;
    t.statStopBrake = null;
    t.perf = null;
    t.perfBgClr = null;
    t.perfTitle = null;
    t.perfPastWeek = null;
    t.perfScoreProg = null;
    t.perfScore = null;
    t.perfHardBrakes = null;
    t.perfHardAccels = null;
    t.perfLoad = null;
  }
}
